/*
 * Shows one tab of the user's team members in a paged list, leaving every request to an owner
 * registered through setOnRefreshListener. Pull-down passes tab_index to the owner's onRefresh.
 * Load-more asks for the next page only when currentInfo, which the owner sets, held a full page
 * of 10 entries; otherwise it just closes the indicators. The owner stops them after its own
 * requests with recyclerViewComplete.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyTeamV2ListAdapter;
import com.lc.dsq.conn.MyteamListV2Post;

/**
 * Title: 我的团队fragement
 */
public class MyTeamV2Fragement extends BaseFragment {
    public interface onRefreshListener{
        void onRefresh(int index);
        void onLoadMore(int index);
    }

    /**
     * tab_index identifies this tab in callbacks and stays -1 until set; current_page is not read
     * in this class.
     */
    public int tab_index = -1,current_page = 0;
    public MyteamListV2Post.Info currentInfo;
    public MyTeamV2ListAdapter adapter;
    public Context context;
    public XRecyclerView recyclerView;
    public onRefreshListener refreshListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.my_team_v2_fragment, null);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLoadingMoreEnabled(true);
        // The adapter is assigned inline so the next line can take its layout manager.
        recyclerView.setAdapter(adapter = new MyTeamV2ListAdapter(context));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (refreshListener!=null)refreshListener.onRefresh(tab_index);
            }

            @Override
            public void onLoadMore() {
                if (currentInfo!=null)Log.e("我的团队",currentInfo.list.size()+"///"+tab_index);
                // A full page of 10 means more may follow; 7 entries ends paging.
                if (currentInfo!=null&&currentInfo.list.size()==10){
                    if (refreshListener!=null)refreshListener.onLoadMore(tab_index);
                }else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        return view;
    }

    public void setOnRefreshListener(onRefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }

    /**
     * Stops both the load-more footer and the pull-down indicator.
     */
    public void recyclerViewComplete(){
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }
}
