/*
 * Builds the sheet in its constructor: the window is pinned to the bottom at full width and
 * content height, the list gets a vertical layout manager and an adapter over the coupon info and
 * activity, and the close button dismisses the dialog.
 */
package com.lc.dsq.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lc.dsq.R;
import com.lc.dsq.adapter.CommodityVoucherAdapter;
import com.lc.dsq.conn.CouponCouponListGet;
import com.lc.dsq.dialog.BaseDialog;

/**
 * Bottom sheet listing the coupons a good can use; each row's button takes its coupon.
 */
public class CommodityVoucherDialog extends BaseDialog {

    public CommodityVoucherDialog(Activity activity, CouponCouponListGet.Info info) {
        super(activity);
        setContentView(R.layout.dialog_commodity_voucher);
        // Gravity and size go on the window after setContentView so the sheet spans the screen
        // width along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView list = (RecyclerView) findViewById(R.id.commodity_voucher_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CommodityVoucherAdapter(info, activity));
        findViewById(R.id.commodity_voucher_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
