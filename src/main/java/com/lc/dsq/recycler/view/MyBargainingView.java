/*
 * Binds one of the user's bargaining orders and forwards its three buttons to the owning
 * MyBargainingAdapter's onClickCallback. load fills the thumbnail, title, description, status
 * label, price and formatted date, and keeps the item in a field. onClick later reads that field,
 * so each click reports whichever item was bound most recently. The holder requires a
 * MyBargainingAdapter, since the constructor casts to it.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.MyBargainingAdapter;
import com.lc.dsq.recycler.item.MyBargainingItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.view.RotateTextView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class MyBargainingView extends AppRecyclerAdapter.ViewHolder<MyBargainingItem> implements View.OnClickListener {
    @BoundView(R.id.iv_logo)
    private ImageView iv_logo; //图片
    @BoundView(R.id.tv_logo_mark)
    private TextView tv_logo_mark; //砍价状态
    @BoundView(R.id.tv_discount)
    private RotateTextView tv_discount;

    @BoundView(R.id.tv_title)
    private TextView tv_title; //标题
    @BoundView(R.id.tv_content)
    private TextView tv_content; //详情
    @BoundView(R.id.tv_price)
    private TextView tv_price; //金额
    @BoundView(R.id.tv_date)
    private TextView tv_date; //时间
    @BoundView(isClick = true, value = R.id.tv_pay)
    private TextView tv_pay; //立即支付
    @BoundView(isClick = true, value = R.id.tv_share)
    private TextView tv_share; //立即分享
    @BoundView(isClick = true, value = R.id.tv_show)
    private TextView tv_show; //查看

    private MyBargainingAdapter myAdapter;

    public MyBargainingView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        // The cast throws ClassCastException if this holder is created by any other adapter type.
        this.myAdapter = (MyBargainingAdapter) adapter;
    }

    private MyBargainingItem item;

    @Override
    public void load(int position, MyBargainingItem item) {
        // Kept because onClick receives only the clicked view and needs to know which order the
        // row shows.
        this.item = item;
        // The image and the description both come from the first attached entry. With a null or
        // empty list, both are cleared.
        if (item.memberOrderAttacheds != null && item.memberOrderAttacheds.size() > 0) {
            String thumb_img = item.memberOrderAttacheds.get(0).thumb_img;
            GlideLoader.getInstance().get(object, thumb_img, iv_logo);
        } else {
            iv_logo.setImageDrawable(null);
        }
        // A missing shop clears the title instead of leaving a recycled row's old text.
        if (item.shop != null) {
            tv_title.setText(item.shop.title);
        } else {
            tv_title.setText("");
        }
        if (item.memberOrderAttacheds != null && item.memberOrderAttacheds.size() > 0) {
            tv_content.setText(item.memberOrderAttacheds.get(0).title);
        } else {
            tv_content.setText("");
        }
        // is_share equal to 1 selects the in-progress label. Any other value, including 0, selects
        // the invite-friends-to-help label.
        tv_logo_mark.setText(item.is_share == 1 ? "正在砍价" : "分享好友帮砍价");

        tv_price.setText(item.price);
        tv_date.setText(DSQTimeUtils.strToTime(item.create_time));
    }

    @Override
    public void onClick(View v) {
        // Only the ids tv_show, tv_pay and tv_share are handled. Any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.tv_show://查看某个砍价
                // Each branch checks the callback for null, so clicks are ignored while no
                // callback is registered.
                if (myAdapter.onClickCallback != null) {
                    myAdapter.onClickCallback.onClickShow(item);
                }
                break;
            case R.id.tv_pay://付款
                if (myAdapter.onClickCallback != null) {
                    myAdapter.onClickCallback.onClickPay(item);
                }
                break;
            case R.id.tv_share://分享
                if (myAdapter.onClickCallback != null) {
                    myAdapter.onClickCallback.onClickShare(item);
                }
                break;
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_my_bargaining;
    }
}
