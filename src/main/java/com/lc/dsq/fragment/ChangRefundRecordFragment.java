/*
 * Shows the user's refund and exchange records in a paged XRecyclerView. One
 * MemberOrderOrderRefundRecordGet is reused for every page. Its callback replaces the list for
 * type 0, appends for other types and keeps currentInfo for the next load-more check.
 * onActivityCreated registers a ChangRefundRecordCallBack whose refresh loads page 1. The same
 * callback is later fetched through the app callback lookup, so the apply screen can reload this
 * list after a successful submit.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ChangRefundRecordAdapter;
import com.lc.dsq.conn.MemberOrderOrderRefundRecordGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 *   退换货记录
 */

public class ChangRefundRecordFragment extends BaseFragment {

    @BoundView(R.id.chang_refund_record_recycler_view)
    private XRecyclerView xRecyclerView;

    private ChangRefundRecordAdapter changRefundRecordAdapter;
    private MemberOrderOrderRefundRecordGet.Info currentInfo;

    private MemberOrderOrderRefundRecordGet memberOrderOrderRefundRecordGet = new MemberOrderOrderRefundRecordGet(new AsyCallBack<MemberOrderOrderRefundRecordGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderRefundRecordGet.Info info) throws Exception {

            // Saved on every response so onLoadMore compares against the most recent page's
            // figures.
            currentInfo = info;

            if (type == 0) {

                changRefundRecordAdapter.setList(info.list);

                if (info.list.size() == 0) {
                    AsyActivityView.nothing(getActivity(), MemberOrderOrderRefundRecordGet.class);
                }

            } else {
                changRefundRecordAdapter.addList(info.list);
            }

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops both indicators whichever kind of request finished, since one request object
            // serves refresh and load-more.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });

    @Override
    protected int layoutId() {
        return R.layout.fragment_chang_refund_record;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        xRecyclerView.setAdapter(changRefundRecordAdapter = new ChangRefundRecordAdapter(getActivity()));
        xRecyclerView.setLayoutManager(changRefundRecordAdapter.verticalLayoutManager(getActivity()));

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                //获取退换货记录
                memberOrderOrderRefundRecordGet.page = 1;
                memberOrderOrderRefundRecordGet.execute(getActivity(), false, 0);

            }

            @Override
            public void onLoadMore() {

                // Requests the next page only while rows remain. For example, total 12, per_page
                // 10 and current_page 1 gives 12 > 10, so page 2 is fetched. On page 2 the check
                // is 12 > 20, which fails, and the indicators are simply stopped.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {

                    //获取退换货记录
                    memberOrderOrderRefundRecordGet.page = currentInfo.current_page + 1;
                    memberOrderOrderRefundRecordGet.execute(getActivity(), false, 1);

                } else {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });

        // refresh runs immediately here, which starts the first page-1 load. It returns the
        // callback itself, so that same object is what gets registered.
        setAppCallBack(new ChangRefundRecordCallBack().refresh());

    }

    public class ChangRefundRecordCallBack implements AppCallBack {


        /**
         * Resets to page 1 and runs the request with only the activity passed. The fragment calls
         * this at start-up, and the apply screen calls it after a 200 response.
         */
        public ChangRefundRecordCallBack refresh() {

            memberOrderOrderRefundRecordGet.page = 1;

            memberOrderOrderRefundRecordGet.execute(getActivity());

            return this;
        }


    }
}
