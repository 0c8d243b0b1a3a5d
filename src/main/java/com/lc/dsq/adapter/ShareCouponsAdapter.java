/*
 * Shows share-coupon records, one ShareCouponRecordItem per row, reusing the item_integral_record
 * layout. Each row's title and amount colour depend on the record's status, and its time text
 * comes from create_time as received.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.ShareCouponRecordItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;

public class ShareCouponsAdapter extends AppRecyclerAdapter {

    /**
     * The object is handed unchanged to AppRecyclerAdapter's constructor. Only
     * ShareCouponRecordItem rows are registered, so items of any other class have no holder here.
     */
    public ShareCouponsAdapter(Object object) {
        super(object);
        addItemHolder(ShareCouponRecordItem.class, ShareCouponsView.class);
    }

    /**
     * An abstract AppCallBack; each subclass must supply onSucceed.
     */
    public static abstract class ChangeMoneyCallBack implements AppCallBack {
        public abstract void onSucceed();
    }

    public static class ShareCouponsView extends ViewHolder<ShareCouponRecordItem> {

        public ShareCouponsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, ShareCouponRecordItem item) {
            // Only status "0" is shown as a shared coupon, with its amount in yellow. Any other
            // status is shown as activated, with the amount in green #1eb006. A null status throws
            // NullPointerException on equals.
            if(item.status.equals("0")){
                title.setText("分享体验券");
                budget.setText(item.num);
                budget.setTextColor(context.getResources().getColor(R.color.yellow));
            }else {
                title.setText("激活体验券");
                budget.setTextColor(Color.parseColor("#1eb006"));
                budget.setText(item.num);
            }
            time.setText(item.create_time);
        }

        @BoundView(R.id.time)
        private TextView time;

        @BoundView(R.id.title)
        private TextView title;

        @BoundView(R.id.budget)
        private TextView budget;

        @Override
        public int resourceId() {
            return R.layout.item_integral_record;
        }

    }

}
