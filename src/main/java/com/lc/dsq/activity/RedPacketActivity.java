/*
 * Shows the user's red packets under three tabs (unused, used and expired) in a paged
 * pull-to-refresh list. Tapping a tab restyles all three, switches the adapter's display mode and
 * reloads page 1 with a time and status pair that selects that set. The first tab is selected in
 * code once the layout is ready. One request object serves tab loads, refresh and load-more, so
 * refresh and load-more keep whatever time and status the last tab set. Its callback replaces or
 * appends rows and records paging info, and its end hook stops both spinners and reveals the tab
 * bar.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.RedPacketAdapter;
import com.lc.dsq.conn.MemberMyPocketAsyGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 我的红包
 */
public class RedPacketActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.redpacket_tab_unused, isClick = true)
    private ViewGroup unuse;
    @BoundView(value = R.id.redpacket_tab_used, isClick = true)
    private ViewGroup usedhistory;
    @BoundView(value = R.id.redpacket_tab_stale, isClick = true)
    private ViewGroup stale;
    @BoundView(R.id.redpacket_xrecyclerview)
    private XRecyclerView xRecyclerView;

    /**
     * Tab bar container, made visible from the request's end hook.
     */
    @BoundView(R.id.redpacket_tab)
    private View tabView;

    private RedPacketAdapter adapter;
    /**
     * Paging data from the last successful response. It is null before the first success, which
     * makes load-more stop at once.
     */
    private MemberMyPocketAsyGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_redpacket);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("红包");
        setRightName("使用规则");
        xRecyclerView.setAdapter(adapter = new RedPacketAdapter(this));
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberMyPocketAsyGet.page = 1;
                memberMyPocketAsyGet.execute(RedPacketActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // Stops once the pages loaded so far cover the total. With total 25 and per_page
                // 10, page 2 covers 20, so page 3 is requested; page 3 covers 30, so loading ends.
                if (currentInfo == null || currentInfo.total <= currentInfo.current_page * currentInfo.per_page) {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                    return;
                }
                memberMyPocketAsyGet.page = currentInfo.current_page + 1;
                memberMyPocketAsyGet.execute(RedPacketActivity.this, false, 1);
            }
        });
        // Simulates a tap on the first tab to highlight it and run the initial load.
        onClick(unuse);
    }

    @Override
    public void onRightClick(View v) {
        startVerifyActivity(RedPocketRegulationsActivity.class);
    }

    @Override
    public void onClick(View v) {
        // All tabs are reset first, so only the tapped one ends up highlighted.
        setTab(unuse, false);
        setTab(usedhistory, false);
        setTab(stale, false);
        setTab((ViewGroup) v, true);
        switch (v.getId()) {
            case R.id.redpacket_tab_unused:
                adapter.setUnused(0);
                memberMyPocketAsyGet.page = 1;
                // The chained assignment sets both time and status to "0". Unused is time 0 and
                // status 0, used is time 0 and status 1, and expired is time 1 and status 0.
                memberMyPocketAsyGet.time = memberMyPocketAsyGet.status = 0 + "";
                memberMyPocketAsyGet.execute(this);
                break;
            case R.id.redpacket_tab_used:
                adapter.setUnused(1);
                memberMyPocketAsyGet.page = 1;
                memberMyPocketAsyGet.time = 0 + "";
                memberMyPocketAsyGet.status = 1 + "";
                memberMyPocketAsyGet.execute(this);
                break;
            case R.id.redpacket_tab_stale:
                adapter.setUnused(2);
                memberMyPocketAsyGet.page = 1;
                memberMyPocketAsyGet.time = 1 + "";
                memberMyPocketAsyGet.status = 0 + "";
                memberMyPocketAsyGet.execute(this);
                break;
        }
    }


    /**
     * Expects a text label as the first child and an underline view as the second. Any other
     * layout throws, and the exception is ignored, leaving that tab's style unchanged.
     */
    private void setTab(ViewGroup group, boolean bo) {
        try {
            if (bo) {
                ((TextView) group.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
                group.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.e7));
            } else {
                ((TextView) group.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
                group.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception e) {

        }
    }

    /**
     * The field initialiser runs when the instance is built, before onCreate, so the request is
     * ready even though it is declared below its first use.
     */
    private MemberMyPocketAsyGet memberMyPocketAsyGet = new MemberMyPocketAsyGet(new AsyCallBack<MemberMyPocketAsyGet.Info>() {


        @Override
        public void onSuccess(String toast, int type, Object totalPager, MemberMyPocketAsyGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 replaces the list and shows the no-content view if it is empty, and other
            // types append.
            if (type == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, MemberMyPocketAsyGet.class);
                }
            } else {
                adapter.addList(info.list);
            }
        }


        @Override
        public void onEnd(String toast, int code) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            tabView.setVisibility(View.VISIBLE);
        }
    });

}
