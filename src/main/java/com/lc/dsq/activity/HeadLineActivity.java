/*
 * Lists headline articles in one recycler view fed by one of two requests, chosen by the
 * "FromType" intent extra. One is the business-district feed for the stored city; the other is a
 * news list filtered by a title and type passed in. Both requests fill the same adapter and stop
 * the recycler's refresh and load-more spinners when they end. Pull-to-refresh and load-more drive
 * the business-district request, paging from the last response kept in currentInfo. The four tab
 * layouts only restyle themselves when tapped.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.GoodHeadLineAdapter;
import com.lc.dsq.conn.BusinessDistrictGet;
import com.lc.dsq.conn.NewsListGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 商圈头条列表页面
 */
public class HeadLineActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    public static int FT_BUSINESS_DISTRICT = 1;//页面来源：发现商圈
    public static int FT_NEWS_LIST = 2;//页面来源：首页头条新闻

    private int formType = FT_BUSINESS_DISTRICT;

    private String nl_title = "";
    private int nl_type = 0;

    private XRecyclerView recyclerView;
    private GoodHeadLineAdapter adapter;

    private LinearLayout recommond_ll;//推荐
    private LinearLayout consult_ll;//资讯
    private LinearLayout life_ll;//生活
    private LinearLayout video_ll;//视频


    /**
     * Last business-district response, read by load-more for its paging fields. It stays null
     * until the first reply arrives, and until then load-more only stops the spinners.
     */
    private BusinessDistrictGet.Info currentInfo;
    private BusinessDistrictGet businessDistrictGet = new BusinessDistrictGet(new AsyCallBack<BusinessDistrictGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object o, BusinessDistrictGet.Info info) throws Exception {
            currentInfo = info;
            // Any code other than 200 shows the server's message and leaves the current rows as
            // they are.
            if (info.getCode() == 200) {
                // A what of 0, as passed by onRefresh, replaces the rows and shows the empty-state
                // view when there are none. Any other what, such as load-more's 1, appends.
                if (what == 0) {
                    // The adapter now holds the response's own list object, so later appends add
                    // to that same list.
                    adapter.list = info.getData().getData();
                    if (info.getData().getData().size() == 0) {
                        AsyActivityView.nothing(context, BusinessDistrictGet.class);
                    }
                } else {
                    adapter.list.addAll(info.getData().getData());
                }
                adapter.notifyDataSetChanged();
            } else {
                UtilToast.show(info.getMessage());
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both spinners are stopped whichever of refresh or load-more started the request.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
    public NewsListGet newsListGet = new NewsListGet(new AsyCallBack<NewsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, NewsListGet.Info info) throws Exception {
            // News replies are appended to the adapter's list; this callback does not branch on
            // what.
            adapter.list.addAll(info.list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_line);
        initViews();
        // Read after initViews so the adapter already exists when the branches below touch it. A
        // missing extra falls back to the business-district source.
        formType = getIntent().getIntExtra("FromType", FT_BUSINESS_DISTRICT);

        if (formType == FT_NEWS_LIST) {
            nl_title = getIntent().getStringExtra("title");
            nl_type = getIntent().getIntExtra("type", 0);
            setTitleName("文章列表");
            newsListGet.title = nl_title;
            newsListGet.type = nl_type;
            newsListGet.execute();
            adapter.formType = FT_NEWS_LIST;
        } else {
            setTitleName("商圈头条");
            // The city is the one the home keeps (located or picked).
            businessDistrictGet.ciry_name = BaseApplication.BasePreferences.readCity();
            businessDistrictGet.execute();
        }
    }

    private void initViews() {
        adapter = new GoodHeadLineAdapter(context);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recommond_ll = (LinearLayout) findViewById(R.id.recommond_ll);
        recommond_ll.setOnClickListener(this);
        consult_ll = (LinearLayout) findViewById(R.id.consult_ll);
        consult_ll.setOnClickListener(this);
        life_ll = (LinearLayout) findViewById(R.id.life_ll);
        life_ll.setOnClickListener(this);
        video_ll = (LinearLayout) findViewById(R.id.video_ll);
        video_ll.setOnClickListener(this);

        recyclerView.setLoadingListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommond_ll://推荐
                changeView(recommond_ll);
                break;
            case R.id.consult_ll://资讯
                changeView(consult_ll);
                break;
            case R.id.life_ll://生活
                changeView(life_ll);
                break;
            case R.id.video_ll://视频
                changeView(video_ll);
                break;
        }
    }

    /**
     * Resets all four tabs to the plain colour with their second child hidden, then colours the
     * tapped tab's first child and shows its second. Each tab layout must have a TextView at index
     * 0 and a view at index 1, or the casts and calls fail.
     */
    private void changeView(LinearLayout heialight_layout) {
        ((TextView) recommond_ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
        ((TextView) consult_ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
        ((TextView) life_ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
        ((TextView) video_ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));

        recommond_ll.getChildAt(1).setVisibility(View.INVISIBLE);
        consult_ll.getChildAt(1).setVisibility(View.INVISIBLE);
        life_ll.getChildAt(1).setVisibility(View.INVISIBLE);
        video_ll.getChildAt(1).setVisibility(View.INVISIBLE);

        ((TextView) heialight_layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.yellow));
        heialight_layout.getChildAt(1).setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        businessDistrictGet.page = 1;
        // Page 1 with what 0 makes the callback replace the rows instead of appending.
        businessDistrictGet.execute(context, false, 0);
    }

    @Override
    public void onLoadMore() {
        if (currentInfo != null) {
            // More pages exist while total exceeds the rows covered so far. With total 25,
            // per_page 10 and current_page 2, 25 > 20, so page 3 is requested with what 1. At
            // current_page 3, 25 > 30 fails and the spinners just stop.
            if (currentInfo.getData().getTotal() > (currentInfo.getData().getPer_page() * currentInfo.getData().getCurrent_page())) {
                businessDistrictGet.page = currentInfo.getData().getCurrent_page() + 1;
                businessDistrictGet.execute(context, false, 1);
            } else {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        } else {
            // No response yet, so there is no page count to go by.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }
}
