/*
 * Shows a commission list, but leaves all loading to its owner. onCreateView builds the list and
 * adapter, and refresh and load-more gestures are forwarded to onRefreshListener along with
 * tab_index. The owner is expected to fill adapter and currentInfo and then call
 * recyclerViewComplete to stop the indicators.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.CommissionListAdapter;
import com.lc.dsq.conn.GetConnissionListPost;

public class CommissionFragement extends BaseFragment {
    public Context context;
    public XRecyclerView recyclerView;
    public CommissionListAdapter adapter;
    public GetConnissionListPost.Info currentInfo;
    /**
     * Stays -1 until the owner sets it, and is passed unchanged to every listener call.
     */
    public int tab_index = -1;
    public onRefreshListener refreshListener;

    public int current_page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_commission, null);
        context = getContext();
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(adapter = new CommissionListAdapter(context));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With no listener set, a pull does nothing and its indicator stays on until
                // recyclerViewComplete is called.
                if (refreshListener != null) {
                    refreshListener.onRefresh(tab_index);
                }
            }

            @Override
            public void onLoadMore() {
                // Asks for more only while total exceeds current_page * per_page. A null
                // currentInfo or a full list just stops both indicators.
                if (currentInfo != null && currentInfo.total > (currentInfo.current_page * currentInfo.per_page)) {
                    if (refreshListener != null) {
                        refreshListener.onLoadMore(tab_index);
                    }
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }

            }
        });
        return view;
    }

    public void setOnRefreshListener(onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The owner calls this after each load, because the fragment itself never sees the reply.
     */
    public void recyclerViewComplete() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    public interface onRefreshListener {
        void onRefresh(int tab);

        void onLoadMore(int tab);
    }
}
