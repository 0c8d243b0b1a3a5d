/*
 * Shows a subsidy zone screen with a header product list, a category tab bar and a paged product
 * list below it. The header request fills the header list and builds the tabs; picking a tab
 * stores its id as category_id and reloads page 1. Pull-to-refresh and load-more wait one second,
 * then set the shared page counter on the list request and run it. A list response of type 1
 * replaces the adapter contents with info.list, and any other type appends info.shopList.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.ProgressStyle;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.HuiminSubsidiesZoneAdapter;
import com.lc.dsq.adapter.HuiminSubsidiesZoneHeaderAdapter;
import com.lc.dsq.conn.HuiminSubsidiesZoneHeaderPost;
import com.lc.dsq.conn.HuiminSubsidiesZonePost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HuiminSubsidiesZoneActivity extends BaseActivity {

    @BoundView(R.id.recyclerview_header)
    private XRecyclerView recyclerview_header;//顶部header商品

    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;//下方各种分类系的商品列表
    @BoundView(R.id.tablayout)
    private TabLayout tablayout;//分类系标签

    public HuiminSubsidiesZoneAdapter adapter;
    public HuiminSubsidiesZoneHeaderAdapter adapterHeader;
    /**
     * Latest list response; refresh empties its lists before the page 1 request is sent.
     */
    private HuiminSubsidiesZonePost.Info currentInfo;

    /**
     * Page to request next. Refresh and tab selection reset it to 1, and load-more increments it.
     * It is copied into huiminSubsidiesZonePost.page before each execute.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huimin_subsidies_zone);
        initData();

    }

    private void initData() {
        setTitleName("惠民补贴专区");

        recyclerview_header.setAdapter(adapterHeader = new HuiminSubsidiesZoneHeaderAdapter(context));
        recyclerview_header.setLayoutManager(new LinearLayoutManager(context));
        recyclerview_header.setNestedScrollingEnabled(false);//禁用嵌套滑动
        recyclerview_header.setPullRefreshEnabled(false);//禁用下拉刷新

        recyclerView.setAdapter(adapter = new HuiminSubsidiesZoneAdapter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);

        // Both requests start together; the tabs exist only after the header request succeeds.
        huiminSubsidiesZoneHeaderPost.execute();
        huiminSubsidiesZonePost.execute(1);

        // recyclerView 加载接口
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The one-second delay runs on a Handler bound to the main thread, so the adapter
                // and list are touched on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentInfo != null) {
                            currentInfo.list.clear();
                            currentInfo.shopList.clear();
                        }
                        adapter.notifyDataSetChanged();
                        page = 1;
                        huiminSubsidiesZonePost.page = page;
                        huiminSubsidiesZonePost.execute(page);
                        // The refresh indicator is stopped as soon as the request is issued, not
                        // when its response arrives.
                        recyclerView.refreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After page 1, load-more requests page 2; because the page number is
                        // passed to execute, the response is not type 1 and its shopList is
                        // appended.
                        page++;
                        huiminSubsidiesZonePost.page = page;
                        huiminSubsidiesZonePost.execute(page);
                        recyclerView.loadMoreComplete();
                    }
                }, 1000);

            }
        });
    }

    private HuiminSubsidiesZoneHeaderPost huiminSubsidiesZoneHeaderPost = new HuiminSubsidiesZoneHeaderPost(new AsyCallBack<HuiminSubsidiesZoneHeaderPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, HuiminSubsidiesZoneHeaderPost.Info info) throws Exception {
            //最上面header数据
            adapterHeader.setList(info.header_list);

            //下方各个分类标签数据
            List<HuiminTabLayout> list = new ArrayList<>();
            // Clearing the tabs first keeps a repeated header response from adding the same
            // categories twice.
            tablayout.removeAllTabs();
            for (int i = 0; i < info.tabLayoutList.size(); i++) {
                HuiminTabLayout tabLayout = new HuiminTabLayout(info.tabLayoutList.get(i));
                list.add(tabLayout);
                tablayout.addTab(tablayout.newTab().setText(tabLayout.title));
            }
            // The first tab gets the selected text style by hand. getTabAt(0) needs at least one
            // category in the response.
            TabLayout.Tab tab = tablayout.getTabAt(0);
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.custom_tab_layout_text);
            }
            TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
            textView.setTextAppearance(context, R.style.TabLayoutTextSize);

            tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.custom_tab_layout_text);
                    }
                    TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                    textView.setTextAppearance(context, R.style.TabLayoutTextSize);
                    int position = tab.getPosition();
                    // The tab position maps to the parsed category whose id filters the list
                    // request.
                    HuiminTabLayout model = list.get(position);
                    //更新数据
                    huiminSubsidiesZonePost.category_id = model.id;
                    page = 1;
                    huiminSubsidiesZonePost.page = 1;
                    // Old products are cleared before the first page of the new category is
                    // requested, so results from two categories never mix.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    huiminSubsidiesZonePost.execute(1);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.custom_tab_layout_text);
                    }
                    TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                    // Deselected tabs switch to the second text style, which pairs with the
                    // selected style set above.
                    textView.setTextAppearance(context, R.style.TabLayoutTextSize_two);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        @Override
        public void onFail(String toast, int type, Object info) throws Exception {
            super.onFail(toast, type, info);

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    private HuiminSubsidiesZonePost huiminSubsidiesZonePost = new HuiminSubsidiesZonePost(new AsyCallBack<HuiminSubsidiesZonePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, HuiminSubsidiesZonePost.Info info) throws Exception {
            currentInfo = info;
            // Type 1, the first page, replaces the adapter list; later pages append shopList
            // instead.
            if (type == 1) {
                adapter.setList(currentInfo.list);
            }else {
                adapter.addList(currentInfo.shopList);
            }
        }

        @Override
        public void onFail(String toast, int type, Object info) throws Exception {
            super.onFail(toast, type, info);

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

/**
 * One category tab parsed from JSON; optString gives an empty string for any missing key, so the
 * fields are never null.
 */
public class HuiminTabLayout{
    public String id;
    public String title;
    public String picUrl;
    public HuiminTabLayout(JSONObject obj) {
        this.id = obj.optString("id");
        this.title = obj.optString("title");
        this.picUrl = obj.optString("picUrl");
    }
}

}
