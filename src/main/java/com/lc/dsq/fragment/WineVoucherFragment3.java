/*
 * Lists wine vouchers with query status 2, shown by the parent under its expired tab. It uses the
 * same adapter class as the first wine-voucher tab but in mode 2, with no give action. initData
 * requests page 1 from onCreateView. Each result either rebuilds the adapter (type 1) or appends,
 * then re-attaches the loading listener. Refresh reloads page 1, and load-more asks for the next
 * page only on every second pull.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.WineVoucherListAdapter;
import com.lc.dsq.conn.WineVoucherListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class WineVoucherFragment3 extends BaseFragment {

    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;
    private WineVoucherListAdapter adapter;
    private int page = 1, status = 1;

    private WineVoucherListGet wineVoucherListGet = new WineVoucherListGet(new AsyCallBack<WineVoucherListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, WineVoucherListGet.Info info) throws Exception {
            if (type == 1) {
                // Mode 2 of the shared adapter; a type 1 result replaces the adapter, and any
                // other result appends to it.
                adapter = new WineVoucherListAdapter(getActivity(), 2);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Every request here sets status 2 first, because the filter is kept on the
                    // request object itself.
                    wineVoucherListGet.status = 2;
                    wineVoucherListGet.page = 1;
                    wineVoucherListGet.execute(1);
                    page = 1;
                }

                @Override
                public void onLoadMore() {
                    // First pull after a load only raises status to 2 and stops the spinner; the
                    // second raises page, say from 1 to 2, requests it and sets status back to 1.
                    if (status == 1) {
                        status++;
                        recyclerView.loadMoreComplete();
                    } else {
                        page++;
                        wineVoucherListGet.status = 2;
                        wineVoucherListGet.page = page;
                        wineVoucherListGet.execute(page);
                        status = 1;
                    }
                }
            });
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failure stops both spinners, as onEnd does.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }

        @Override
        public void onEnd(String content, int type) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_winevucher3, container, false);
        initData();
        return v;
    }

    private void initData() {
        wineVoucherListGet.status = 2;
        wineVoucherListGet.page = 1;
        wineVoucherListGet.execute(1);
    }


}
