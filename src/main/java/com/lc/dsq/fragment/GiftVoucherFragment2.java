/*
 * Lists gift vouchers of status 2 with page-by-page loading, in a read-only adapter mode 2 with no
 * give action. GiftVoucherGet fills the list: the first request runs while the view is created,
 * and later ones come from pull-to-refresh or load-more. page holds the last requested page number
 * and is kept in step with fragment1Get.page.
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

public class GiftVoucherFragment2 extends BaseFragment {

    @BoundView(R.id.xrecyclerview)
    private XRecyclerView xrecyclerview;

    /**
     * The last page requested; refresh resets it to 1, and load-more increments it before the
     * request.
     */
    private int page = 1;

    private GiftVoucherAdadpter adadpter;

    private GiftVoucherGet fragment1Get = new GiftVoucherGet(new AsyCallBack<GiftVoucherGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, GiftVoucherGet.Info info) throws Exception {
            // A first-page load installs a new adapter; each success installs the loading listener again.
            if (what == 1 || adadpter == null) {
                adadpter = new GiftVoucherAdadpter(getActivity(),2);
                xrecyclerview.setAdapter(adadpter);
                xrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            // A what of 1 replaces the list, and anything else appends. The calls here pass the
            // page number to execute, so requests from page 2 onward add rows.
            if (what == 1) {
                adadpter.setList(info.list);
            } else {
                adadpter.addList(info.list);
            }
            xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    fragment1Get.status = 2;
                    fragment1Get.page = 1;
                    fragment1Get.execute(1);
                    page = 1;
                }

                @Override
                public void onLoadMore() {
                    // For example, after page 1 has loaded, scrolling down increments page to 2
                    // and requests that page with status 2.
                    page++;
                    fragment1Get.status = 2;
                    fragment1Get.page = page;
                    fragment1Get.execute(page);
                }
            });
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped whenever a request finishes.
            xrecyclerview.loadMoreComplete();
            xrecyclerview.refreshComplete();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            xrecyclerview.loadMoreComplete();
            xrecyclerview.refreshComplete();
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_giftvoucher2, container, false);
        initData();
        return v;
    }

    private void initData() {
        // Unlike the status 1 list, the adapter is not cleared here; a what of 1 on the first
        // reply already builds a new one.
        fragment1Get.status = 2;
        fragment1Get.page = 1;
        fragment1Get.execute(1);
    }


}
