/*
 * Shows a three-column grid of items in an XRecyclerView and leaves loading to an owner.
 * Pull-to-refresh is forwarded through onRefreshListener with tab_index, and the owner calls
 * recyclerViewComplete when it is done. Load-more only stops the indicators, so the listener's
 * onLoadMore is never called from this class.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.QuickArriveListAdapter;
import com.lc.dsq.conn.QuickArrivePostVip;

public class QuickArriveFragement extends BaseFragment {

    public Context context;
    public QuickArriveListAdapter adapter;

    public XRecyclerView recyclerView;

    /**
     * Nothing here sets it, so refresh reports -1 unless the owner assigns this public field
     * first.
     */
    public int tab_index = -1;
    public int current_page = 0;

    public QuickArrivePostVip.Info currentInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragement_commission, null);
        context = getContext();
        recyclerView = main.findViewById(R.id.recycler_view);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(adapter = new QuickArriveListAdapter(context));
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (QuickArriveFragement.this.refreshListener != null) {
                    QuickArriveFragement.this.refreshListener.onRefresh(tab_index);
                }
            }

            @Override
            public void onLoadMore() {
               // No further page is ever requested from this fragment; the indicators are just
               // stopped.
               recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });

        return main;
    }

    public QuickArriveFragement.onRefreshListener refreshListener;

    public void setOnRefreshListener(QuickArriveFragement.onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The owner calls this after handling onRefresh, because the refresh handler above doesn't
     * stop the spinner itself.
     */
    public void recyclerViewComplete() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    public static interface onRefreshListener {
        void onRefresh(int index);

        void onLoadMore(int index);
    }

}
