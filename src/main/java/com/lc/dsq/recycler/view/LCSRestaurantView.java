/*
 * Binds a restaurant row (picture, title, address, distance and opening hours) and offers a
 * confirm-then-call action on the phone icon. load keeps the item in a field so that onClick can
 * later read company_phone from it.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.recycler.item.LCSRestaurantItem;
import com.lc.dsq.view.CustomRoundAngleImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilApp;

public class LCSRestaurantView extends AppRecyclerAdapter.ViewHolder<LCSRestaurantItem> implements View.OnClickListener {

    @BoundView(R.id.iv_img)
    private CustomRoundAngleImageView iv_img;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_address)
    private TextView tv_address;
    @BoundView(R.id.tv_distance)
    private TextView tv_distance;
    @BoundView(R.id.tv_business_hours)
    private TextView tv_business_hours;
    @BoundView(value = R.id.iv_phone, isClick = true)
    private ImageView iv_phone;
    private LCSRestaurantItem item;
    private Context mContext;

    public LCSRestaurantView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        // The context is kept in a field so the click handler can build the dialog.
        mContext = context;
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_restaurant;
    }

    @Override
    public void load(int position, LCSRestaurantItem item) {
        // Stored so that a later phone tap uses the item bound most recently.
        this.item = item;
        GlideLoader.getInstance().get(item.logo, iv_img);
        tv_title.setText(item.title);
        tv_address.setText(item.company_address);
        // The distance is shown as given with "km" appended, so "1.5" shows "1.5km".
        tv_distance.setText(item.distance + "km");
        tv_business_hours.setText("营业时间:" + item.business_hours);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // The prompt puts the number on a second line. The call runs only on confirm, with
                // the phone read from the item bound at that moment.
                new AffirmDialog(mContext, "是否拨打电话\n" + item.company_phone) {
                    @Override
                    public void onAffirm() {
                        UtilApp.call(LCSRestaurantView.this.item.company_phone);
                    }
                }.show();
                break;
        }
    }
}
