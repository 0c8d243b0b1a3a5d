/*
 * Shows a sales list in an XRecyclerView backed by a SalesAdapter. A pull-to-refresh passes this
 * fragment's postion to the listener set by the owner, so the owner can reload the data for that
 * position. A load-more only ends both loading indicators and fetches nothing.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SalesAdapter;

import org.jetbrains.annotations.Nullable;

public class SalesFragement extends Fragment {
    /**
     * Stays -1 until the owner assigns the position this fragment shows, and it is passed
     * unchanged to onRefresh.
     */
    public int postion=-1;
    public Context context;
    public SalesAdapter adapter;
    public XRecyclerView recyclerView;
    public onRefreshListener refreshListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sales_fragement, null);
        context = getContext();
        recyclerView = view.findViewById(R.id.sales_recycler_view);

        adapter = new SalesAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With no listener set, a pull-to-refresh does nothing in this class.
                if (refreshListener != null) {
                    refreshListener.onRefresh(postion);
                }
            }

            @Override
            public void onLoadMore() {
                // Ending both states at once stops the load-more footer from spinning, because
                // this list has no further pages to fetch.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        return view;
    }


    public interface onRefreshListener {
        void onRefresh(int postion);
    }

    public void setOnRefreshListener(onRefreshListener listener) {
        this.refreshListener = listener;
    }
}
