/*
 * Lists the wine vouchers the user has given away, using the same paging as the first wine-voucher
 * tab but with no status filter and no give action. initData requests page 1 from onCreateView.
 * Each result either rebuilds the adapter (type 1) or appends, then re-attaches the loading
 * listener. Refresh reloads page 1, and load-more sends the next page only on every second pull.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.WineVoucherGiveListAdapter;
import com.lc.dsq.conn.WineVoucherGiveListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class WineVoucherFragment2 extends BaseFragment {

    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;
    private WineVoucherGiveListAdapter adapter;
    /**
     * status gates load-more: after a load it is 1, so the first pull only raises it to 2 and
     * stops the spinner; the second raises page, say from 1 to 2, requests it and resets status to
     * 1.
     */
    private int page = 1, status = 1;

    private WineVoucherGiveListGet wineVoucherGiveListGet = new WineVoucherGiveListGet(new AsyCallBack<WineVoucherGiveListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, WineVoucherGiveListGet.Info info) throws Exception {
            if (type == 1) {
                // A type 1 result replaces the adapter with a new one holding that page; other
                // results append to the current adapter.
                adapter = new WineVoucherGiveListAdapter(getActivity());
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }

            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh also resets the fragment's page, so paging restarts after page 1.
                    wineVoucherGiveListGet.page = 1;
                    wineVoucherGiveListGet.execute(1);
                    page = 1;
                }

                @Override
                public void onLoadMore() {
                    if (status == 1) {
                        status++;
                        recyclerView.loadMoreComplete();
                    } else {
                        page++;
                        wineVoucherGiveListGet.page = page;
                        wineVoucherGiveListGet.execute(page);
                        status = 1;
                    }

                }
            });
        }

        @Override
        public void onEnd(String content, int type) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failure stops both spinners too, as onEnd does.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_winevucher2, container, false);
        initData();
        return v;
    }

    private void initData() {
        wineVoucherGiveListGet.page = 1;
        wineVoucherGiveListGet.execute(1);
    }


}
