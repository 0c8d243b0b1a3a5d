/*
 * Lists the user's wine vouchers with query status 1 and lets one be given to a phone number.
 * initData sends page 1 when the view is created. onSuccess builds a new adapter on a type 1
 * result or appends to the existing one, then re-attaches the give click handler and the loading
 * listener. Giving goes through a dialog that collects the phone number, and a successful give
 * reloads page 1.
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
import com.lc.dsq.conn.WineVoucherGivePost;
import com.lc.dsq.conn.WineVoucherListGet;
import com.lc.dsq.dialog.GiveSuccessDialog;
import com.lc.dsq.dialog.VoucherGivingDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class WineVoucherFragment1 extends BaseFragment {

    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;
    private WineVoucherListAdapter adapter;
    /**
     * page is the last requested page; status is a load-more gate, separate from the request's
     * status filter.
     */
    private int page = 1, status = 1;

    private WineVoucherListGet wineVoucherListGet = new WineVoucherListGet(new AsyCallBack<WineVoucherListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, WineVoucherListGet.Info info) throws Exception {
            // Each load passes its page number to execute, and a type 1 result rebuilds the
            // adapter in mode 1, so the adapter exists only after a first page has arrived.
            if (type == 1) {
                adapter = new WineVoucherListAdapter(getActivity(), 1);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
            // Attached again on every result, replacing the previous handler; the tapped id is
            // kept for the dialog's commit.
            adapter.setOnclickListener(new WineVoucherListAdapter.OnclickListener() {
                @Override
                public void onclick(String id) {
                    new VoucherGivingDialog(getContext(), "酒券赠送") {
                        @Override
                        public void onCommit(String tel) {
                            wineVoucherGivePost.tel = tel;
                            wineVoucherGivePost.id = id;
                            wineVoucherGivePost.execute();
                        }
                    }.show();
                }
            });
            recyclerView.onScrollStateChanged(0);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh reloads page 1 with status 1 and also resets page, so later paging
                    // starts again from page 2.
                    wineVoucherListGet.status = 1;
                    wineVoucherListGet.page = 1;
                    wineVoucherListGet.execute(1);
                    page = 1;
                }

                @Override
                public void onLoadMore() {
                    // Only every second load-more sends a request: after a load status is 1, so
                    // the first pull just raises it to 2 and stops the spinner; the next raises
                    // page, say from 1 to 2, sends it and sets status back to 1.
                    if (status == 1) {
                        status++;
                        recyclerView.loadMoreComplete();
                    } else {
                        page++;
                        wineVoucherListGet.status = 1;
                        wineVoucherListGet.page = page;
                        wineVoucherListGet.execute(page);
                        status = 1;
                    }

                }
            });
        }

        @Override
        public void onEnd(String content, int type) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });

    private WineVoucherGivePost wineVoucherGivePost = new WineVoucherGivePost(new AsyCallBack<WineVoucherGivePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, WineVoucherGivePost.Info info) throws Exception {
            // On code 200 a success dialog is shown and the list is reloaded from page 1 with
            // status 1; any other code shows the server's message.
            if (info.code == 200) {
                new GiveSuccessDialog(getContext(), "酒券赠送成功").show();
                wineVoucherListGet.status = 1;
                wineVoucherListGet.page = 1;
                wineVoucherListGet.execute(1);
            }else
                UtilToast.show(info.message);
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_winevucher1, container, false);
        // Called each time the view is built, so every new view requests page 1 again.
        initData();
        return v;
    }

    private void initData() {
        wineVoucherListGet.status = 1;
        wineVoucherListGet.page = 1;
        wineVoucherListGet.execute(1);
    }


}
