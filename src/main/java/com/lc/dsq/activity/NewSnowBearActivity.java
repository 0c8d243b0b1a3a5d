/*
 * Sends one request from onCreate, and its success callback fills every section. The callback
 * collects the banner pictures, renders the two HTML texts, and creates new layout managers and
 * adapters for the four lists. The click handlers read from the final info captured by that
 * callback, so a position indexes the same list the adapter shows.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dsq.R;
import com.lc.dsq.adapter.NewSnowBear1Adapter;
import com.lc.dsq.adapter.NewSnowBear2Adapter;
import com.lc.dsq.adapter.NewSnowBear3Adapter;
import com.lc.dsq.adapter.NewSnowBear4Adapter;
import com.lc.dsq.conn.NewSnowBearPost;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.CycleTourismCircleDetailBanner;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The snow-bear beer promotion page: banner, introduction, the prizes for activating, the lottery
 * prizes, the places taking part (a tap opens the shop) and the hot sellers (a tap opens the link
 * by its skip_type), then the activity flow.
 */
public class NewSnowBearActivity extends BaseActivity {

    @BoundView(R.id.banner)
    private CycleTourismCircleDetailBanner banner;
    @BoundView(R.id.tv_introduce)
    private TextView tv_introduce;
    @BoundView(R.id.tv_flow)
    private TextView tv_flow;
    @BoundView(R.id.rv_prizes)
    private RecyclerView rv_prizes;
    @BoundView(R.id.rv_lottery)
    private RecyclerView rv_lottery;
    @BoundView(R.id.rv_place)
    private RecyclerView rv_place;
    @BoundView(R.id.rv_hot)
    private RecyclerView rv_hot;

    /**
     * Created once with the screen; the only execute is in onCreate, so the page does not reload
     * on resume.
     */
    private NewSnowBearPost newSnowBearPost = new NewSnowBearPost(new AsyCallBack<NewSnowBearPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, final NewSnowBearPost.Info info) throws Exception {
            List<String> pictures = new ArrayList<>();
            for (NewSnowBearPost.BannerBean bannerBean : info.bannerBeans) {
                pictures.add(bannerBean.picUrl);
            }
            // Standard platform drawables serve as the banner's selected and unselected dots.
            banner.setIndicators(android.R.drawable.presence_online, android.R.drawable.presence_invisible);
            banner.setDelay(4000);
            // Picture URLs are passed in the order the server sent the banners.
            banner.setData(pictures, null);
            // The null checks keep the layout's own text when a field is absent; Html.fromHtml
            // renders the markup the server sends.
            if (info.introduce != null) tv_introduce.setText(Html.fromHtml(info.introduce));
            if (info.activity_flow != null) tv_flow.setText(Html.fromHtml(info.activity_flow));

            // The prize list and the lottery list each use a three-column grid.
            rv_prizes.setLayoutManager(new GridLayoutManager(context, 3));
            rv_prizes.setAdapter(new NewSnowBear1Adapter(info.activatePrizesBeans));
            rv_lottery.setLayoutManager(new GridLayoutManager(context, 3));
            rv_lottery.setAdapter(new NewSnowBear2Adapter(info.lotteryBeans));
            // The places list gets an adapter and a layout manager only when it has entries;
            // otherwise it stays empty.
            if (!info.activityPlaceBeans.isEmpty()) {
                NewSnowBear3Adapter placeAdapter = new NewSnowBear3Adapter(info.activityPlaceBeans);
                placeAdapter.onclick(new NewSnowBear3Adapter.setOnitemViewClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        // Appending "" turns member_id into the string that the shop_id extra
                        // takes.
                        startActivity(new Intent(context, LifeCircleStoreActivity.class)
                                .putExtra("shop_id", info.activityPlaceBeans.get(position).member_id + ""));
                    }
                });
                // Places scroll in a single horizontal row.
                rv_place.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                rv_place.setAdapter(placeAdapter);
            }
            NewSnowBear4Adapter hotAdapter = new NewSnowBear4Adapter(info.hotSaleBeans);
            hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NewSnowBearPost.HotSaleBean bean = info.hotSaleBeans.get(position);
                    // Hot-sale items are routed through the same skip_type and linkUrl helper as
                    // banner taps.
                    DsqAdapterUtil.onClickBanner(context, bean.skip_type, bean.linkUrl);
                }
            });
            // Hot sellers use a two-column grid.
            rv_hot.setLayoutManager(new GridLayoutManager(context, 2));
            rv_hot.setAdapter(hotAdapter);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_snow_bear);
        setTitleName("雪熊");
        newSnowBearPost.execute(context);
    }
}
