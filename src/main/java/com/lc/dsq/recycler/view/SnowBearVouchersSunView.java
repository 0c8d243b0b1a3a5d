/*
 * Shows one voucher image and reports taps on it to the hosting activity's adapter callback. load
 * stores the bound position and item in fields. The holder implements onClick itself, so it
 * reports the row currently shown rather than one captured when a listener was created.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.activity.SnowBearBeerActivity;
import com.lc.dsq.recycler.item.SnowBearVouchersSunItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class SnowBearVouchersSunView extends AppRecyclerAdapter.ViewHolder<SnowBearVouchersSunItem> implements View.OnClickListener {

    @BoundView(isClick = true,value = R.id.iv_vouchers)
    private ImageView iv_vouchers;
    /**
     * Stays -1 until the first load, so a click before any bind would report -1 and a null item.
     */
    private int position = -1;
    private SnowBearVouchersSunItem item;
    private SnowBearBeerActivity activity;
    public SnowBearVouchersSunView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        // The Context must be a SnowBearBeerActivity, or the cast throws ClassCastException.
        activity = (SnowBearBeerActivity)context;
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_vouchers_sun;
    }

    @Override
    public void load(int position, SnowBearVouchersSunItem item) {
        this.position = position;
        this.item = item;
        GlideLoader.getInstance().get(object,item.picUrl,iv_vouchers);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the voucher image id is handled, and clicks from any other view fall through
            // the switch with no effect.
            case R.id.iv_vouchers:
                if (activity.adapter.onItemClickCallBack != null){
                    activity.adapter.onItemClickCallBack.onClickVouchersItem(position,item);
                }
                break;
        }
    }
}
