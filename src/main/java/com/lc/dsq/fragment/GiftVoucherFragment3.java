/*
 * Loads a paged list from GiftGiveListGet into an XRecyclerView and keeps a local page counter in
 * step with the request's page field. initData asks for page 1. Each success either fills the
 * adapter or appends to it, then installs the pull-to-refresh and load-more listener, which sends
 * further requests. onEnd and onFail both stop the spinners, and onFail also rolls the counter
 * back after a failed load-more.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.GiftGiveListAdapter;
import com.lc.dsq.conn.GiftGiveListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class GiftVoucherFragment3 extends BaseFragment {

    @BoundView(R.id.xrecyclerview)
    private XRecyclerView xrecyclerview;

    private int page = 1;

    private GiftGiveListAdapter giftGiveListAdapter;

    /**
     * The first successful response builds the adapter and each one re-registers the loading listener, so
     * refresh and load-more only work after the first page has arrived.
     */
    private GiftGiveListGet giftGiveListGet = new GiftGiveListGet(new AsyCallBack<GiftGiveListGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, GiftGiveListGet.Info info) throws Exception {

            if (giftGiveListAdapter == null) {
                giftGiveListAdapter = new GiftGiveListAdapter(getActivity());
                xrecyclerview.setAdapter(giftGiveListAdapter);
                xrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            // The code treats what as the page number handed to execute, so page 1 replaces the
            // list and any later page appends to it.
            if (what == 1) {
                giftGiveListAdapter.setList(info.list);
            } else {
                giftGiveListAdapter.addList(info.list);
            }
            xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    giftGiveListGet.page = 1;
                    giftGiveListGet.execute(1);
                    page = 1;
                }

                @Override
                public void onLoadMore() {
                    // The counter moves forward before the request so that the request and page
                    // agree; onFail undoes the step if that page fails.
                    page++;
                    giftGiveListGet.page = page;
                    giftGiveListGet.execute(page);
                }
            });

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            xrecyclerview.loadMoreComplete();
            xrecyclerview.refreshComplete();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // Only a failure of the latest later page rolls back. With page at 3 and the request
            // for page 3 failing, page drops to 2, so the next load-more asks for 3 again. A
            // failed refresh (what 1) leaves page alone.
            if (what > 1 && what == page) {
                page--;
            }
            xrecyclerview.loadMoreComplete();
            xrecyclerview.refreshComplete();
        }
    });


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_giftvoucher3, container, false);
        initData();
        return view;
    }

    private void initData() {
        // Clearing the adapter makes the next success build a new one and attach it to the list
        // together with a layout manager.
        giftGiveListAdapter = null;
        giftGiveListGet.page=1;
        giftGiveListGet.execute(1);

    }

}
