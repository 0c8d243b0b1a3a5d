/*
 * Shows a member's distributors in two level tabs, filtered by whether they have produced
 * commission, all through one shared MemberDistributionListAsyGet whose level, page and type
 * fields are set before each execute. Tab taps and pull-to-refresh go through OnClick, which
 * highlights the chosen tab, records the level and restarts at page 1. Load-more asks for the next
 * page only while the last response reports more rows. The callback keeps the latest page
 * metadata, updates both tab counts, and replaces or appends the list by request code. The title's
 * right button flips type between "1" and "0" and reloads page 1.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyDistributionLsitAdapter;
import com.lc.dsq.conn.MemberDistributionListAsyGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class MyDistuborActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.mydistribution_level_one)
    private ViewGroup levelOne;
    @BoundView(isClick = true, value = R.id.mydistribution_level_two)
    private ViewGroup levelTwo;
    @BoundView(R.id.mydistribution_recyclerview)
    private XRecyclerView recyclerView;
    @BoundView(R.id.mydistribution_tab)
    private View tabView;

    private MyDistributionLsitAdapter distributionLsitAdapter;

    /**
     * Selected tab, "1" or "2"; refresh and load-more read it so they re-request the level the
     * user is viewing.
     */
    private String level = "1";

    private MemberDistributionListAsyGet distributionListAsyGet = new MemberDistributionListAsyGet(new AsyCallBack<MemberDistributionListAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object rootData, MemberDistributionListAsyGet.Info data) throws Exception {
            // Updated on every success, appended pages included, so onLoadMore always compares
            // against the most recent page.
            currentDistributionBean = data.distributionBean;
            ((TextView) levelOne.getChildAt(0)).setText("一级(" + data.levelBean.one_level + ")");
            ((TextView) levelTwo.getChildAt(0)).setText("二级(" + data.levelBean.two_level + ")");

            // Load-more passes request code 1 and appends, while code 0 replaces the whole list
            // and switches the page state to the empty view or the normal end view.
            if (what == 0) {
                distributionLsitAdapter.setList(data.distributionBean.list);
                if (data.distributionBean.list.size() == 0) {
                    AsyActivityView.nothing(context, MemberDistributionListAsyGet.class);
                } else {
                    AsyActivityView.end(context, MemberDistributionListAsyGet.class);
                }
            } else {
                distributionLsitAdapter.addList(data.distributionBean.list);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // The list is left as it was; only the two tab counts fall back to zero.
            super.onFail(toast, what);
            ((TextView) levelOne.getChildAt(0)).setText("一级(0)");
            ((TextView) levelTwo.getChildAt(0)).setText("二级(0)");
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped whichever gesture started the request, and the tab bar
            // is made visible once a request ends.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

            tabView.setVisibility(View.VISIBLE);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_my_distubor);
    }

    /**
     * Stays null until the first successful response; until then onLoadMore just stops its
     * indicators.
     */
    private MemberDistributionListAsyGet.Info.DistributionBean currentDistributionBean;

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销商");
        setRightName("产生佣金 ▼");

        // The type starts at "1" to match the "产生佣金" right title, and the simulated tab tap issues
        // the first load with a progress indicator.
        distributionListAsyGet.type = "1";
        onClick(levelOne);

        recyclerView.setAdapter(distributionLsitAdapter = new MyDistributionLsitAdapter(this));
        recyclerView.setLayoutManager(distributionLsitAdapter.verticalLayoutManager(this));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                switch (level) {
                    case "1":
                        OnClick(levelOne, false);
                        break;
                    case "2":
                        OnClick(levelTwo, false);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                if (currentDistributionBean != null) {
                    // For example, total 25, current_page 2 and per_page 10 give 25 > 20, so page
                    // 3 is requested with code 1; after page 3, 25 > 30 fails and the indicators
                    // are stopped without a request.
                    if (currentDistributionBean.total > currentDistributionBean.current_page * currentDistributionBean.per_page) {
                        distributionListAsyGet.level = level;
                        distributionListAsyGet.page = (currentDistributionBean.current_page + 1) + "";
                        distributionListAsyGet.execute(context, false, 1);
                    } else {
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                    }
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        // Flipping the filter keeps the current level but sets the page back to 1, so the list
        // starts over.
        if (distributionListAsyGet.type.equals("1")) {
            distributionListAsyGet.type = "0";
            setRightName("未产生佣金 ▼");
        } else {
            setRightName("产生佣金 ▼");
            distributionListAsyGet.type = "1";
        }
        distributionListAsyGet.page = "1";
        distributionListAsyGet.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mydistribution_level_one:
                OnClick(levelOne, true);
                break;
            case R.id.mydistribution_level_two:
                OnClick(levelTwo, true);
                break;
        }
    }

    /**
     * progress chooses execute(this) for tab taps and execute(this, false) for pull-to-refresh. A
     * view with any other id leaves both tabs unhighlighted and sends no request.
     */
    public void OnClick(View v, boolean progress) {
        // Clearing both tabs first keeps exactly one highlighted after a matching id.
        setTab(levelOne, false);
        setTab(levelTwo, false);

        switch (v.getId()) {
            case R.id.mydistribution_level_one:
                setTab(levelOne, true);
                distributionListAsyGet.level = level = "1";
                distributionListAsyGet.page = "1";

                if (progress) {
                    distributionListAsyGet.execute(this);
                } else {
                    distributionListAsyGet.execute(this, false);
                }
                break;
            case R.id.mydistribution_level_two:
                setTab(levelTwo, true);
                distributionListAsyGet.level = level = "2";
                distributionListAsyGet.page = "1";
                if (progress) {
                    distributionListAsyGet.execute(this);
                } else {
                    distributionListAsyGet.execute(this, false);
                }
                break;
        }
    }

    /**
     * Expects child 0 to be the label TextView and child 1 the underline view; any exception, such
     * as a different layout, is swallowed and the styling is skipped.
     */
    private void setTab(ViewGroup root, boolean is) {
        try {
            if (is) {
                ((TextView) root.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
                root.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.e7));
            } else {
                ((TextView) root.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
                root.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception e) {

        }
    }
}
