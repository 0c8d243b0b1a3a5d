/*
 * Lists gift vouchers of status 1 with page-by-page loading, and lets the user give a voucher to
 * another phone number. GiftVoucherGet fills the list: the first request runs while the view is
 * created, and later ones come from refresh, load-more or a completed gift. A gift goes through
 * VoucherGivingDialog to GiftGivePost, and success shows a dialog and reloads page 1. page holds
 * the last requested page number and must match fragment1Get.page.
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
import com.lc.dsq.conn.GiftGivePost;
import com.lc.dsq.conn.GiftVoucherGet;
import com.lc.dsq.dialog.GiveSuccessDialog;
import com.lc.dsq.dialog.VoucherGivingDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class GiftVoucherFragment1 extends BaseFragment {

    @BoundView(R.id.xrecyclerview)
    private XRecyclerView xrecyclerview;

    /**
     * The last page requested; refresh and a successful gift reset it to 1, and load-more
     * increments it before requesting.
     */
    private int page = 1;

    private GiftVoucherAdadpter adadpter;

    private GiftVoucherGet fragment1Get = new GiftVoucherGet(new AsyCallBack<GiftVoucherGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, GiftVoucherGet.Info info) throws Exception {
            // The first success creates the adapter in mode 1; each success installs the loading and click
            // listeners again.
            if (adadpter == null) {
                adadpter = new GiftVoucherAdadpter(getActivity(),1);
                xrecyclerview.setAdapter(adadpter);
                xrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            // A what of 1 replaces the list, and any other value appends. The calls here pass the
            // page number to execute, so page 2 onward appends.
            if (what == 1) {
                adadpter.setList(info.list);
            } else {
                adadpter.addList(info.list);
            }
            xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    fragment1Get.status = 1;
                    fragment1Get.page = 1;
                    fragment1Get.execute(1);
                    page = 1;
                }

                @Override
                public void onLoadMore() {
                    // page is raised before the request is built; for example, after page 1 a
                    // scroll asks for page 2.
                    page++;
                    fragment1Get.status = 1;
                    fragment1Get.page = page;
                    fragment1Get.execute(page);
                }
            });
            adadpter.setOnClickListener(new GiftVoucherAdadpter.OnclickListener() {
                @Override
                public void onclick(String id) {
                    VoucherGivingDialog dialog = new VoucherGivingDialog(getContext(),"礼品券赠送"){
                        @Override
                        public void onCommit(String tel) {
                            // The dialog's phone number and the clicked voucher id are set on the
                            // shared GiftGivePost before it is sent.
                            giftGivePost.tel = tel;
                            giftGivePost.id = id;
                            giftGivePost.execute();
                        }
                    };
                    dialog.show();
                }
            });
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped once any request finishes.
            xrecyclerview.loadMoreComplete();
            xrecyclerview.refreshComplete();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            xrecyclerview.loadMoreComplete();
            xrecyclerview.refreshComplete();
        }
    });

    private GiftGivePost giftGivePost = new GiftGivePost(new AsyCallBack<GiftGivePost.Info>() {
        @Override
        public void onSuccess(String toast, int what, GiftGivePost.Info info) throws Exception {
            // Only code 200 counts as a completed gift. Any other code shows the server's toast
            // and leaves the list unchanged.
            if (info.code == 200){
                GiveSuccessDialog dialog = new GiveSuccessDialog(getContext());
                dialog.show();
                // After a gift the list reloads from page 1, so the given voucher's new state
                // appears.
                page = 1;
                fragment1Get.status = 1;
                fragment1Get.page = 1;
                fragment1Get.execute(1);
            }else {
                UtilToast.show(toast);
            }
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_giftvoucher1, container, false);
        initData();
        return v;
    }

    private void initData() {
        // The adapter is cleared so that the first success after the view is created builds a new
        // adapter on this view's list.
        adadpter = null;
        page = 1;
        fragment1Get.status = 1;
        fragment1Get.page = 1;
        fragment1Get.execute(1);
    }


}
