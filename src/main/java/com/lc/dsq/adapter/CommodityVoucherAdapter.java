/*
 * Lists coupons from a CouponCouponListGet.Info and lets the user claim one from its row. Each
 * bind reads info.list by position. A tap on the claim button sets coupon_id on the shared
 * getCouponGet request and then executes it. The reply's message is shown as a toast and logged.
 * The adapter reads the Info it was given, so changes to its list appear only after the usual
 * RecyclerView notify calls.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.dsq.R;
import com.lc.dsq.conn.CouponCouponListGet;
import com.lc.dsq.conn.CouponGetCouponGet;
import com.lc.dsq.recycler.item.CouponItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class CommodityVoucherAdapter extends RecyclerView.Adapter<CommodityVoucherAdapter.MyViewHoder> {

    private CouponCouponListGet.Info info;
    private Context context;
    /**
     * One request object is shared by all rows; each tap overwrites coupon_id just before execute,
     * so the request sends the id from the tap that started it.
     */
    private CouponGetCouponGet getCouponGet = new CouponGetCouponGet(new AsyCallBack<CouponGetCouponGet.Info>() {
        @Override
        public void onSuccess(String method, int type, CouponGetCouponGet.Info info) throws Exception {
            Toast.makeText(context, info.message, Toast.LENGTH_SHORT).show();
            Log.e("message", info.message);

        }

        @Override
        public void onEnd(String toUrl, int what, Object o) throws Exception {
            // The toUrl string passed to onEnd is shown with UtilToast.
            UtilToast.show(toUrl);
        }
    });

    public CommodityVoucherAdapter(CouponCouponListGet.Info info, Context context) {
        this.info = info;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity_voucher, parent, false);
        return new MyViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHoder holder, int position) {
        // Each element of info.list is cast to CouponItem; an element of any other type throws
        // ClassCastException here.
        final CouponItem couponItem = (CouponItem) info.list.get(position);
        holder.tv_title.setText(couponItem.title);
        // The validity range reads as start time, "至", end time and "使用", separated by spaces.
        holder.tv_time.setText(couponItem.start_time + " " + "至" + " " + couponItem.end_time + " " + "使用");
        holder.tv_appellation.setText(couponItem.appellation);
        holder.tv_virtual.setText("¥" + couponItem.virtual_price);
        holder.tv_actual.setText("订单金额满" + couponItem.actual_price + "元可使用");
        // status1 picks the badge image; a value other than 0, 1 or 2 sets no image during this
        // bind.
        if (couponItem.status1 == 0) {
            holder.iv_class.setImageResource(R.mipmap.icon_shopdetails_03);
        } else if (couponItem.status1 == 1) {
            holder.iv_class.setImageResource(R.mipmap.icon_shopdetails_02);
        } else if (couponItem.status1 == 2) {
            holder.iv_class.setImageResource(R.mipmap.icon_shopdetails_01);
        }
        holder.tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // couponItem is a final local captured for each bind, so the listener sends the id
                // of the coupon that this row showed when it was bound.
                getCouponGet.coupon_id = couponItem.id;
                getCouponGet.execute();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null info.list throws here, so the Info passed in must carry a list, even an empty
        // one.
        return info.list.size();
    }

    /**
     * Every child view is looked up once when the holder is created, so each bind only sets
     * values.
     */
    class MyViewHoder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final TextView tv_virtual;
        private final TextView tv_time;
        private final TextView tv_appellation;
        private final TextView tv_actual;
        private final TextView tv_get;
        private final ImageView iv_class;

        public MyViewHoder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_virtual = itemView.findViewById(R.id.tv_virtual);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_appellation = itemView.findViewById(R.id.tv_appellation);
            tv_actual = itemView.findViewById(R.id.tv_actual);
            tv_get = itemView.findViewById(R.id.tv_get);
            iv_class = itemView.findViewById(R.id.iv_class);
        }
    }

}
