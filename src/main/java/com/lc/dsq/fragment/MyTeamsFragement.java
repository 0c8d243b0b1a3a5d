/*
 * Shows one tab of a team member list in an XRecyclerView and leaves all data fetching to an
 * owner. Pull-to-refresh and load-more are forwarded through onRefreshListener together with this
 * fragment's tab index. The owner is expected to fill the adapter, keep currentInfo up to date and
 * call recyclerViewComplete to stop the indicators. Tapping a member opens MyTeamActivity one
 * hierarchy level deeper, up to level 3.
 */
package com.lc.dsq.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.activity.MyTeamActivity;
import com.lc.dsq.adapter.MyTeamsAdapter;
import com.lc.dsq.conn.GetTeamsPost;
import com.zcx.helper.util.UtilToast;

/**
 * Receives its tab index and hierarchy through the constructor, so the ValidFragment lint check is
 * suppressed. The constructor also keeps them in the arguments, from which a fragment that the
 * framework recreates through the no-argument constructor reads them back.
 */
@SuppressLint("ValidFragment")
public class MyTeamsFragement extends BaseFragment {

    public Context context;
    public MyTeamsAdapter adapter;

    public XRecyclerView recyclerView;

    /**
     * Stays -1 when the fragment is built with the no-argument constructor and no arguments are
     * set; it is only passed back to the listener.
     */
    public int tab_index = -1;
    public int current_page = 0;
    /**
     * Depth of the team being shown; it decides whether a tap may drill further down.
     */
    public int cur_hierarchy = 1;

    /**
     * Paging info of the last loaded page. This class never assigns it, so until the owner does,
     * load-more only stops the indicators.
     */
    public GetTeamsPost.Info currentInfo;


    public MyTeamsFragement() {
    }

    public MyTeamsFragement(int index, int hier) {
        this.tab_index = index;
        this.cur_hierarchy = hier;
        Bundle arguments = new Bundle();
        arguments.putInt("tab_index", index);
        arguments.putInt("hierarchy", hier);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            tab_index = getArguments().getInt("tab_index");
            cur_hierarchy = getArguments().getInt("hierarchy");
        }
        View main = inflater.inflate(R.layout.fragement_commission, null);
        context = getContext();
        recyclerView = main.findViewById(R.id.recycler_view);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(adapter = new MyTeamsAdapter(context));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (MyTeamsFragement.this.refreshListener != null) {
                    MyTeamsFragement.this.refreshListener.onRefresh(tab_index);
                }
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds the items shown so far. With total 25 and
                // per_page 10, current_page 2 gives 25 > 20 and asks for more; at current_page 3,
                // 30 is not below 25, so both indicators are stopped instead.
                if (MyTeamsFragement.this.currentInfo != null && MyTeamsFragement.this.currentInfo.total > (MyTeamsFragement.this.currentInfo.current_page * MyTeamsFragement.this.currentInfo.per_page)) {
                    if (MyTeamsFragement.this.refreshListener != null) {
                        MyTeamsFragement.this.refreshListener.onLoadMore(tab_index);
                    }
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        adapter.setOnItemClickListener(new MyTeamsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyTeamsAdapter.TeamItem item) {
                // Drilling down is capped: level 1 opens level 2, level 2 opens level 3, and a tap
                // at level 3 only shows a toast.
                if (cur_hierarchy < 3)
                    context.startActivity(new Intent(context,
                            MyTeamActivity.class)
                            .putExtra("name", item.nickname).
                                    putExtra("member_id", item.member_id)
                            .putExtra("hierarchy", (cur_hierarchy + 1)));
                else
                    UtilToast.show("无权查看");
            }
        });
        return main;
    }

    public onRefreshListener refreshListener;

    public void setOnRefreshListener(onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The owner calls this when its request ends, because the loading listener above does not stop
     * the indicators itself when it forwards a request.
     */
    public void recyclerViewComplete() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    /**
     * Implemented by the owner; index is the tab_index of the fragment that raised the event, so
     * one listener can serve several tabs.
     */
    public static interface onRefreshListener {
        void onRefresh(int index);

        void onLoadMore(int index);
    }

}
