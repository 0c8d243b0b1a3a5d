/*
 * Shows the user's lottery draw records in a vertical XRecyclerView. onCreate sets the layout,
 * wires the back button and adapter, and requests page 1. Pull-to-refresh requests page 1 again,
 * while load-more only stops the indicators, so only the first page is ever fetched. The
 * LotteryList callback replaces or appends the list by request type, and shows an empty-state view
 * for an empty first page.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LotteryListAdapter;
import com.lc.dsq.conn.LotteryList;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 抽奖记录界面
 */
public class LotteryListActivity extends BaseActivity {

    @BoundView(R.id.lottery_list_xrecyclerview)
    private XRecyclerView xRecyclerView;

    private LinearLayout mBack;
    private LotteryListAdapter adapter;

    /**
     * Only delegates; this screen sets its layout synchronously in onCreate and does its setup
     * there.
     */
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_list);
        // The back container is looked up directly, not bound like the list, and initClick needs
        // it set first.
        mBack = findViewById(R.id.ll_back);
        initClick();
        //初始化adapter
        adapter = new LotteryListAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(adapter);
        // The first load and every refresh both reset to page 1 before executing.
        myStoredValueCard.page = 1;
        myStoredValueCard.execute(context, false);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                myStoredValueCard.page = 1;
                myStoredValueCard.execute(context, false);
            }

            // Load-more fetches nothing and only clears the indicators so the list does not stay
            // in a loading state.
            @Override
            public void onLoadMore() {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });

    }

    private void initClick(){
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 抽奖记录界面数据请求   type:请求方式（1=更多，0=刷新）
     * info.list:list数据
     */
    private LotteryList.Info currentInfo;
    /**
     * Shared request for the first load and refreshes; page is the only field set here.
     */
    private LotteryList myStoredValueCard = new LotteryList(new AsyCallBack<LotteryList.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object object, LotteryList.Info info) throws Exception {
            currentInfo = info;
            if (type == 0) {
                adapter.setList(info.list);
                // An empty replace-type result passes LotteryList to AsyActivityView.nothing so
                // the screen shows its empty state instead of a blank list.
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, LotteryList.class);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        // Failures are ignored here; onEnd still runs and stops the indicators.
        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });
}
