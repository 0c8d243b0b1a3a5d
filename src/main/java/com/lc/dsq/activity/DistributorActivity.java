/*
 * Lists distribution members under two level tabs, and the title bar's right button toggles a
 * commission flag that filters the list. Tab taps, pull refresh and the right button all go
 * through OnClick. OnClick highlights the chosen tab, records the level and requests page 1 with
 * the current type. Load-more instead requests the next page, using the paging data kept in
 * currentDistributionBean. The single callback fills both tab labels with counts, replaces or
 * appends to the list depending on load, and makes the tab bar visible once a request ends.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.DistributionLsitAdapter;
import com.lc.dsq.conn.MemberDistributionListAsyGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class DistributorActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_distributor);
    }

    /**
     * Made visible in onEnd, so the tab bar appears only after a request finishes, whether it
     * succeeded or failed.
     */
    @BoundView(R.id.distribution_vg)
    private View tabview;
    @BoundView(R.id.distribution_recyclerview)
    private XRecyclerView recyclerView;
    @BoundView(value = R.id.distribution_level_one, isClick = true)
    private ViewGroup levelOne;
    @BoundView(value = R.id.distribution_level_two, isClick = true)
    private ViewGroup levelTwo;
    private String asyType = "1";//获取类型(0:未产生佣金  1:产生佣金)
    /**
     * Mirrors the selected tab so that refresh and load-more ask for the level the user is looking
     * at.
     */
    private String level = "1";//查询级别(1:一级  2:二级)
    /**
     * Paging state from the last successful response. While it is null, load-more only ends the
     * indicators.
     */
    private MemberDistributionListAsyGet.Info.DistributionBean currentDistributionBean;

    private DistributionLsitAdapter distributionLsitAdapter;

    private MemberDistributionListAsyGet distributionListAsyGet = new MemberDistributionListAsyGet(new AsyCallBack<MemberDistributionListAsyGet.Info>() {
        @Override
        public void onSuccess(String t, int load, Object object, MemberDistributionListAsyGet.Info info) throws Exception {
            // Every response carries counts for both levels, so both labels update whichever tab
            // was requested.
            currentDistributionBean = info.distributionBean;
            ((TextView) levelOne.getChildAt(0)).setText("一级(" + info.levelBean.one_level + ")");
            ((TextView) levelTwo.getChildAt(0)).setText("二级(" + info.levelBean.two_level + ")");
            if (load == 0) {
                distributionLsitAdapter.setList(info.distributionBean.list);
                // An empty first page shows the empty-state view for this request class; an empty
                // appended page does not.
                if (info.distributionBean.list.size() == 0) {
                    AsyActivityView.nothing(DistributorActivity.this.context, MemberDistributionListAsyGet.class);
                }
            } else {
                distributionLsitAdapter.addList(info.distributionBean.list);
            }
        }

        @Override
        public void onFail(String t, int load) throws Exception {
            ((TextView) levelOne.getChildAt(0)).setText("一级(0)");
            ((TextView) levelTwo.getChildAt(0)).setText("二级(0)");
        }

        @Override
        public void onEnd(String t, int load) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            tabview.setVisibility(View.VISIBLE);
        }
    });

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销商");
        // Highlights level one and issues the first page-1 request for it.
        onClick(levelOne);

        recyclerView.setAdapter(distributionLsitAdapter = new DistributionLsitAdapter(this));
        recyclerView.setLayoutManager(distributionLsitAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the current tab with user set to false, so OnClick starts the
                // request with execute(this, false).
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
                // Same page test as the order screen. For example, total 15, per_page 10 and
                // current_page 1 gives 15 > 10, so page 2 is requested with load 1 and appended.
                if (currentDistributionBean != null && currentDistributionBean.total > currentDistributionBean.current_page * currentDistributionBean.per_page) {
                    distributionListAsyGet.level = level;
                    distributionListAsyGet.page = "" + (currentDistributionBean.current_page + 1);
                    distributionListAsyGet.type = asyType;
                    distributionListAsyGet.execute(DistributorActivity.this.context, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        // The new type is also given to the adapter, and then page 1 of the current level is
        // reloaded.
        asyType = asyType.equals("0") ? "1" : "0";
        distributionLsitAdapter.setType(asyType);
        setRightName(asyType.equals("0") ? "未产生佣金" : "产生佣金");
        if (level.equals("1")) {
            OnClick(levelOne, true);
        } else {
            OnClick(levelTwo, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.distribution_level_one:
                OnClick(levelOne, true);
                break;

            case R.id.distribution_level_two:
                OnClick(levelTwo, true);
                break;
        }
    }

    /**
     * Unlike the listener's onClick, this method takes a flag: true for taps and the right button,
     * which use plain execute(this), and false for refresh.
     */
    public void OnClick(View v, boolean user) {
        // Both tabs are reset first so that only the chosen one ends up highlighted.
        setTab(levelOne, false);
        setTab(levelTwo, false);

        switch (v.getId()) {
            case R.id.distribution_level_one:
                setTab(levelOne, true);
                distributionListAsyGet.type = asyType;
                distributionListAsyGet.level = "1";
                level = "1";
                distributionListAsyGet.page = "1";
                if (user) {
                    distributionListAsyGet.execute(this);
                } else {
                    distributionListAsyGet.execute(this, false);
                }
                break;

            case R.id.distribution_level_two:
                setTab(levelTwo, true);
                distributionListAsyGet.type = asyType;
                distributionListAsyGet.level = "2";
                level = "2";
                distributionListAsyGet.page = "1";
                if (user) {
                    distributionListAsyGet.execute(this);
                } else {
                    distributionListAsyGet.execute(this, false);
                }
                break;
        }
    }

    /**
     * Expects child 0 to be a TextView and child 1 to be the indicator. Any exception is
     * swallowed, so a mismatched layout leaves the tab unstyled instead of crashing.
     */
    private void setTab(ViewGroup level, boolean on) {
        try {
            if (on) {
                ((TextView) (level.getChildAt(0))).setTextColor(this.getResources().getColor(R.color.e7));
                level.getChildAt(1).setBackgroundColor(this.getResources().getColor(R.color.e7));
            } else {
                ((TextView) (level.getChildAt(0))).setTextColor(this.getResources().getColor(R.color.s72));
                level.getChildAt(1).setBackgroundColor(this.getResources().getColor(R.color.eight0));
            }
        } catch (Exception e) {

        }
    }

}
