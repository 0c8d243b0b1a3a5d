/*
 * Lists the shops the user has collected (the list request is built with "2"), with
 * pull-to-refresh, paging and multi-select removal. It mirrors the goods page: replies with what 0
 * replace the list and other replies append. The selected rows go through
 * MemberCollectCollectDelGet as comma-joined ids, and the list passed to execute returns in
 * onSuccess for removal. After a deletion, MyFragment's registered callback is notified. A
 * CollectShopCallBack gives the host activity the adapter and a way to reload.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.MyCollectActivity;
import com.lc.dsq.adapter.CollectShopAdapter;
import com.lc.dsq.conn.MemberCollectCollectDelGet;
import com.lc.dsq.conn.MemberCollectCollectListGet;
import com.lc.dsq.view.AsyFragmentView;
import com.lc.dsq.view.CollectAllBarView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class CollectShopFragment extends BaseFragment {

    @BoundView(R.id.collect_shop_recycler_view)
    private XRecyclerView recyclerView;
    private CollectShopAdapter collectShopAdapter;

    /**
     * The last reply's paging numbers. A null value means no page has loaded yet, so load-more
     * just stops its indicator.
     */
    private MemberCollectCollectListGet.Info currentInfo;

    private MemberCollectCollectListGet memberCollectCollectListGet = new MemberCollectCollectListGet("2", new AsyCallBack<MemberCollectCollectListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberCollectCollectListGet.Info info) throws Exception {
            currentInfo = info;
            if (what == 0) {
                collectShopAdapter.setList(info.list);

                // No shops on the first page: the shared nothing view for the list request is
                // shown.
                if (info.list.size() == 0) {
                    AsyFragmentView.nothing(getActivity(), MemberCollectCollectListGet.class);
                }

            } else {
                // Unlike the goods page, the selection is not cleared after appending.
                collectShopAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Ends both indicators however the request finished, so the spinner never stays on.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
    /**
     * The list handed to execute comes back as o and decides which rows deleteGood drops.
     */
    private MemberCollectCollectDelGet memberCollectCollectDelGet = new MemberCollectCollectDelGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object o, Object o2) throws Exception {
            UtilToast.show("取消收藏成功");
            collectShopAdapter.deleteGood((List<AppCarAdapter.GoodItem>) o);

            try {
                // If MyFragment has not registered a callback, the failure is swallowed and only
                // the local list changes.
                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                callBakc.onMyCollectionGoods();
            } catch (Exception e) {
            }
        }
    });

    private MyCollectActivity.MyCollectCallBack myCollectCallBack;

    @BoundView(R.id.collect_shop_all_bar)
    private CollectAllBarView collectAllBarView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        collectAllBarView.setOnCollectAllCallBack(new CollectAllBarView.OnCollectAllCallBack() {
            @Override
            public void onCheckChange(boolean isAll) {
                collectShopAdapter.selectAll(isAll);
            }

            @Override
            public void onCancel() {
                collectShopAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                    @Override
                    public void onSelected(List<AppCarAdapter.GoodItem> list, int value) {
                        if (list.size() == 0) {
                            // Nothing selected: show a prompt and send no request.
                            UtilToast.show("请选择店铺");
                            return;
                        }

                        // Comma-joins the shop ids. For example, 3, 7 and 12 become "3,7,12" once
                        // the trailing comma is removed.
                        String ids = "";
                        for (int i = 0; i < list.size(); i++) {
                            ids += ((CollectShopAdapter.CollectShopItem) list.get(i)).id + ",";
                        }

                        if (ids.length() > 1) {
                            ids = ids.substring(0, ids.length() - 1);
                        }

                        memberCollectCollectDelGet.id = ids;

                        memberCollectCollectDelGet.execute(getActivity(), list);
                    }
                });
            }
        });

        recyclerView.setAdapter(collectShopAdapter = new CollectShopAdapter(getActivity()));
        recyclerView.setLayoutManager(collectShopAdapter.verticalLayoutManager(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberCollectCollectListGet.page = 1;
                memberCollectCollectListGet.execute(getActivity(), false, 0);

            }

            @Override
            public void onLoadMore() {
                // More pages exist only while total exceeds per_page * current_page. For example,
                // total 12 with per_page 10 allows page 2, but not page 3.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    memberCollectCollectListGet.page = currentInfo.current_page + 1;
                    memberCollectCollectListGet.execute(getActivity(), false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        collectShopAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onDeleteTypeChange(boolean isDelete) {
                try {
                    // The bar is visible only while the adapter is in delete mode. The activity is
                    // told so it can update with the adapter's state.
                    collectAllBarView.setVisibility(isDelete ? View.VISIBLE : View.GONE);
                    myCollectCallBack.onAdapter(collectShopAdapter);
                } catch (Exception e) {
                }
            }

            @Override
            protected void onSelectAllChange(boolean b) {
                collectAllBarView.setCheck(b);
            }
        });

        memberCollectCollectListGet.execute(getActivity());

        // Registers the callback only after onShow has tried to fetch the activity's callback.
        setAppCallBack(new CollectShopCallBack().onShow());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_collect_shop;
    }

    public class CollectShopCallBack implements AppCallBack {
        public CollectShopCallBack onShow() {
            try {
                myCollectCallBack = (MyCollectActivity.MyCollectCallBack) getAppCallBack(MyCollectActivity.class);
                myCollectCallBack.onAdapter(collectShopAdapter);
            } catch (Exception e) {
            }

            return this;
        }

        /**
         * Resets to page 1 before reloading, so the reply replaces the list rather than appending
         * to it.
         */
        public void refresh() {
            memberCollectCollectListGet.page = 1;
            memberCollectCollectListGet.execute(getActivity());
        }
    }
}
