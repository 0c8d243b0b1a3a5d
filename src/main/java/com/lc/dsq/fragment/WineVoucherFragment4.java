/*
 * Lists the wine vouchers with status 3 in a pull-to-refresh, load-more list. onActivityCreated
 * builds the adapter in mode 3 and loads page 1. A refresh resets the page to 1, loading more
 * increments it, and each load sets status and page on the one shared request. The callback
 * replaces or appends rows depending on the page, and onEnd stops the loading indicators.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.WineVoucherListAdapter;
import com.lc.dsq.conn.WineVoucherListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * "退款售后" tab: wine vouchers with request status 3, shown in adapter mode 3, paged like the
 * other tabs. No give action is attached.
 */
public class WineVoucherFragment4 extends BaseFragment {

    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;
    private WineVoucherListAdapter adapter;
    private int page = 1;

    private WineVoucherListGet wineVoucherListGet = new WineVoucherListGet(new AsyCallBack<WineVoucherListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, WineVoucherListGet.Info info) throws Exception {
            // type is the page number from execute, so page 1 replaces the list and later pages
            // append.
            if (type == 1) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String content, int type) throws Exception {
            // The same callback serves both refresh and load-more, so both indicators are stopped,
            // whichever one was running.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    @Override
    protected int layoutId() {
        return R.layout.fragment_winevucher3;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new WineVoucherListAdapter(getActivity(), 3);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                load();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent.
                page++;
                load();
            }
        });
        load();
    }

    private void load() {
        wineVoucherListGet.status = 3;
        wineVoucherListGet.page = page;
        // The page is also passed to execute, and it comes back to onSuccess as type, which
        // decides whether to replace or append.
        wineVoucherListGet.execute(page);
    }
}
