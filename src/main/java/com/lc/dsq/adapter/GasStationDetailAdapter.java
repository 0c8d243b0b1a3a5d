/*
 * Binds each station detail record to one detail layout. The layout holds a picture, the text
 * fields and an inner vertical list of nearby stations built from the record's shopListBeans.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.GasStationDetailGet;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

/**
 * 加油站详情: the station's picture, name, address, hours and description, then the stations
 * nearby.
 */
public class GasStationDetailAdapter extends BaseQuickAdapter<GasStationDetailGet.DataBean, BaseViewHolder> {

    public GasStationDetailAdapter(@Nullable List<GasStationDetailGet.DataBean> data) {
        super(R.layout.item_gas_station_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GasStationDetailGet.DataBean item) {
        // Uses the first banner picture when one exists and falls back to the logo when banner_app
        // is empty.
        GlideLoader.getInstance().get(item.banner_app.isEmpty() ? item.logo : item.banner_app.get(0), (ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_title, item.title);
        // Distance is shown as given, e.g. address "X" and distance "1.2" give "X   距您1.2km".
        helper.setText(R.id.tv_address, item.company_address + "   距您" + item.distance + "km");
        helper.setText(R.id.tv_arrival_time, "营业时间：" + item.arrival_time);
        helper.setText(R.id.tv_description, item.description);
        RecyclerView nearby = (RecyclerView) helper.getView(R.id.rv_nearby);
        // A fresh layout manager and nearby adapter are set on every bind, because the holder's
        // RecyclerView may be reused for another record.
        nearby.setLayoutManager(new LinearLayoutManager(mContext));
        nearby.setAdapter(new GasDetailNearbyStastionAdapter(item.shopListBeans));
    }
}
