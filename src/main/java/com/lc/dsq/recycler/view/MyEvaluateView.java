/*
 * Binds one of the user's own product reviews. The reviewer avatar and nickname come from the
 * owning MyEvaluationAdapter; the date, attribute line, text, picture grid, product thumbnail,
 * title, price, star grade and optional shop reply come from the item. The item is stored on each
 * load so a tap on item_layout can pass it to the adapter's onItemClickListener. Every adapter
 * access casts to MyEvaluationAdapter, so this holder works only under that adapter.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.BaskAdapter;
import com.lc.dsq.adapter.MyEvaluationAdapter;
import com.lc.dsq.recycler.item.MyEvaluateItem;
import com.lc.dsq.view.EvaluateStartView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class MyEvaluateView extends AppRecyclerAdapter.ViewHolder<MyEvaluateItem> implements View.OnClickListener {

    private BaskAdapter baskAdapter;

    @BoundView(isClick = true, value = R.id.item_layout)
    public ViewGroup item_layout;

    @BoundView(R.id.ri_avatar)
    public RoundedImageView ri_avatar;

    @BoundView(R.id.tv_username)
    public TextView tv_username;

    @BoundView(R.id.tv_date)
    public TextView tv_date;

    @BoundView(R.id.tv_attr)
    public TextView tv_attr;

    @BoundView(R.id.tv_content)
    public TextView tv_content;

    @BoundView(R.id.rv_picArr)
    public RecyclerView rv_picArr;

    @BoundView(R.id.iv_thumb_img)
    public ImageView iv_thumb_img;

    @BoundView(R.id.es_grade)
    public EvaluateStartView es_grade;

    @BoundView(R.id.tv_title)
    public TextView tv_title;

    @BoundView(R.id.tv_goods_price)
    public TextView tv_goods_price;

    @BoundView(R.id.tv_num)
    public TextView tv_num;

    @BoundView(R.id.ll_reply)
    private ViewGroup ll_reply;

    @BoundView(R.id.reply)
    private TextView reply;

    @BoundView(R.id.reply_time)
    private TextView reply_time;

    public MyEvaluateView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

        // The picture grid is wired once per holder with three columns. An exception here is
        // swallowed and leaves baskAdapter unset.
        try {
            baskAdapter = new BaskAdapter(context);
            rv_picArr.setAdapter(baskAdapter);
            rv_picArr.setLayoutManager(baskAdapter.gridLayoutManager(context, 3));
        } catch (Exception e) {
        }
    }

    public MyEvaluateItem item;

    @Override
    public void load(int position, MyEvaluateItem item) {
        this.item = item;
        // Avatar and nickname are adapter-level values, so every row in the list shows the same
        // reviewer.
        GlideLoader.getInstance().get(object, ((MyEvaluationAdapter) adapter).avatar, ri_avatar);
        tv_username.setText(((MyEvaluationAdapter) adapter).nickname);
        tv_date.setText(item.create_time);

        // A null or empty attr shows the placeholder 无. For example, attr "" gives " 属性类别：无".
        String attr = item.attr == null || item.attr.equals("") ? "无" : item.attr;
        tv_attr.setText(" 属性类别：" + attr);

        tv_content.setText(item.content);
        baskAdapter.setList(item.picArr);
        GlideLoader.getInstance().get(object, item.thumb_img, iv_thumb_img);

        tv_title.setText(item.title);
        tv_goods_price.setText("¥" + item.goods_price);
        // The grade is shifted down by one before setSelect. For example, grade 5 passes 4 and
        // grade 1 passes 0.
        es_grade.setSelect(item.grade - 1);

        // Only reply_status 1 shows the reply block. Any other value hides it with GONE, so it
        // takes no space.
        if (item.reply_status == 1) {
            ll_reply.setVisibility(View.VISIBLE);
            reply.setText(item.reply);
            reply_time.setText(item.reply_time);
        } else {
            ll_reply.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener is null-checked, so taps do nothing when none is set.
            case R.id.item_layout:
                if (((MyEvaluationAdapter) adapter).onItemClickListener != null)
                    ((MyEvaluationAdapter) adapter).onItemClickListener.onItemClick(item);
                break;
        }

    }


    @Override
    public int resourceId() {
        return R.layout.item_myevaluate;
    }
}
