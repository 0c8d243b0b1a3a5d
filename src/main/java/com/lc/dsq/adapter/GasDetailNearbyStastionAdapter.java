/*
 * Fills a list of gas stations from ShopListBean entries, showing each station's title, logo,
 * address and distance. Tapping a row opens GasStationDetailActivity with the station's member_id
 * as shopId and its title as titleName.
 */
package com.lc.dsq.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.activity.GasStationDetailActivity;
import com.lc.dsq.conn.GasStationDetailGet;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

/**
 * 加油站详情
 */

public class GasDetailNearbyStastionAdapter extends BaseQuickAdapter<GasStationDetailGet.ShopListBean,BaseViewHolder> {
    public GasDetailNearbyStastionAdapter(@Nullable List<GasStationDetailGet.ShopListBean> data) {
        super(R.layout.item_gasdetail_nearbystation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GasStationDetailGet.ShopListBean item) {

        // distance appears twice, once alone and once after the address, separated by three
        // spaces, as "<address>   距您2.5km".
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_distance,"距您"+item.distance+"km");
        helper.setText(R.id.tv_address,item.company_address+"   距您"+item.distance+"km");
        GlideLoader.getInstance().get(item.logo, (ImageView) helper.getView(R.id.iv_img));

        // The listener is set again on each bind and captures the final item, so a recycled row
        // opens the station it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,GasStationDetailActivity.class)
                        .putExtra("shopId",item.member_id)
                        .putExtra("titleName",item.title));
            }
        });
    }
}
