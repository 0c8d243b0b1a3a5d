/*
 * Shows one tab's list of experience coupon records with pull-to-refresh and load-more, but
 * fetches no data itself. Refresh and load-more are handed to an owner-supplied onRefreshListener
 * together with this fragment's tab_index. The owner is expected to set currentInfo and to call
 * recyclerViewComplete when a request ends.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ExperienceCouponRecordListAdapter;
import com.lc.dsq.conn.ExperienceCouponRecordPost;

public class ExperienceCouponRecordFragement extends BaseFragment {
    public Context context;
    public XRecyclerView recyclerView;
    public ExperienceCouponRecordListAdapter adapter;
    /**
     * The latest reply, set from outside; load-more stays off until it is non-null.
     */
    public ExperienceCouponRecordPost.Info currentInfo;
    public onRefreshListener refreshListener;
    /**
     * Passed back to the listener so one listener can serve several tabs; the value stays -1
     * unless the owner assigns it.
     */
    public int tab_index = -1;
    public int current_page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_commission, null);
        context = getContext();
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(adapter = new ExperienceCouponRecordListAdapter(context));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // With no listener set, a refresh is not forwarded and nothing here stops the
                // spinner.
                if (refreshListener != null) {
                    refreshListener.onRefresh(tab_index);
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more is forwarded only if total exceeds current_page × per_page. For
                // example, 15 items with page 1 of 10 forwards, while 10 items does not and stops
                // both indicators.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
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
     * Stops both the load-more and refresh indicators; the owner calls this after its request
     * finishes.
     */
    public void recyclerViewComplete() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    public interface onRefreshListener {
        void onRefresh(int tab_index);

        void onLoadMore(int tab_index);
    }
}
