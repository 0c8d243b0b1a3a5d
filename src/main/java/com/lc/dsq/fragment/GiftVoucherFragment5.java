/*
 * Lists vouchers of status 4 in a paged XRecyclerView bound to R.id.recyclerView, using one shared
 * GiftVoucherGet request whose status and page are set before every execute. onSuccess builds a
 * new adapter of type 4 for page 1, fills it or appends to it, and re-registers the refresh and
 * load-more listener. onFail steps the page counter back for any failed later page, and both onEnd
 * and onFail stop the spinners.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.GiftVoucherAdadpter;
import com.lc.dsq.conn.GiftVoucherGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class GiftVoucherFragment5 extends BaseFragment {

    @BoundView(R.id.recyclerView)
    private XRecyclerView xrecyclerview;

    private int page = 1;

    private GiftVoucherAdadpter adadpter;

    private GiftVoucherGet fragment1Get = new GiftVoucherGet(new AsyCallBack<GiftVoucherGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, GiftVoucherGet.Info info) throws Exception {

            // A new adapter on page 1 makes refresh drop earlier rows. The null check covers a
            // later page that arrives before any adapter exists.
            if (what == 1 || adadpter == null) {
                adadpter = new GiftVoucherAdadpter(getActivity(),4);
                xrecyclerview.setAdapter(adadpter);
                xrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            if (what == 1) {
                adadpter.setList(info.list);
            } else {
                adadpter.addList(info.list);
            }
            xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // status is restored on every request so the shared object always asks for the
                    // same voucher group this adapter was built for.
                    fragment1Get.status = 4;
                    fragment1Get.page = 1;
                    fragment1Get.execute(1);
                    page = 1;
                }

                @Override
                public void onLoadMore() {
                    page++;
                    fragment1Get.status = 4;
                    fragment1Get.page = page;
                    fragment1Get.execute(page);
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
            // Every failure other than page 1 steps the counter back by one. After page reached 3
            // and the request for 3 fails, page returns to 2, so the next load-more retries 3.
            if (what != 1) {
                page--;
            }
            xrecyclerview.loadMoreComplete();
            xrecyclerview.refreshComplete();
        }
    });


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_giftvoucher5, container, false);
        initData();
        return view;
    }

    private void initData() {
        fragment1Get.status = 4;
        fragment1Get.page = 1;
        fragment1Get.execute(1);

    }


}
