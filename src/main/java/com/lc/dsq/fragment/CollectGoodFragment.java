/*
 * Lists the goods the user has collected (the list request is built with "1"; the shop page uses
 * "2"), with pull-to-refresh and page-by-page loading. Replies whose what is 0 replace the list,
 * and all other replies append. In delete mode the user selects items and cancels them. Their ids
 * are joined with commas for MemberCollectCollectDelGet, and the selected list is passed through
 * execute so it comes back in onSuccess for removal. After a deletion, MyFragment's registered
 * callback is notified. A CollectGoodCallBack is registered so the host activity gets the adapter
 * and can force a reload.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.MyCollectActivity;
import com.lc.dsq.adapter.CollectGoodAdapter;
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

public class CollectGoodFragment extends BaseFragment {

    @BoundView(R.id.collect_good_recycler_view)
    private XRecyclerView recyclerView;
    private CollectGoodAdapter collectGoodAdapter;

    @BoundView(R.id.collect_good_all_bar)
    private CollectAllBarView collectAllBarView;

    /**
     * Paging data from the latest reply. onLoadMore uses it to decide whether another page exists.
     */
    private MemberCollectCollectListGet.Info currentInfo;

    private MemberCollectCollectListGet memberCollectCollectListGet = new MemberCollectCollectListGet("1", new AsyCallBack<MemberCollectCollectListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberCollectCollectListGet.Info info) throws Exception {
            currentInfo = info;

            if (what == 0) {
                currentInfo = info;
                collectGoodAdapter.setList(info.list);

                // An empty first page shows the placeholder view tied to the request class.
                if (info.list.size() == 0) {
                    AsyFragmentView.nothing(getActivity(), MemberCollectCollectListGet.class);
                }

            } else {
                collectGoodAdapter.addList(info.list);
                // Appended rows would otherwise break the "all selected" state, so the selection
                // is cleared after each append.
                collectGoodAdapter.selectAll(false);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Stops both the refresh and load-more indicators when the request ends, whichever
            // gesture started it.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
    /**
     * o is the selected list given to execute in onCancel, so exactly those rows are removed from
     * the adapter.
     */
    private MemberCollectCollectDelGet memberCollectCollectDelGet = new MemberCollectCollectDelGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object o, Object o2) throws Exception {
            UtilToast.show("取消收藏成功");
            collectGoodAdapter.deleteGood((List<AppCarAdapter.GoodItem>) o);

            try {
                // The cast or call throws if MyFragment has no registered callback of this type,
                // and the exception is swallowed.
                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                callBakc.onMyCollectionGoods();
            } catch (Exception e) {
            }
        }
    });

    private MyCollectActivity.MyCollectCallBack myCollectCallBack;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        collectAllBarView.setOnCollectAllCallBack(new CollectAllBarView.OnCollectAllCallBack() {
            @Override
            public void onCheckChange(boolean isAll) {
                collectGoodAdapter.selectAll(isAll);
            }

            @Override
            public void onCancel() {
                collectGoodAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                    @Override
                    public void onSelected(List<AppCarAdapter.GoodItem> list, int value) {
                        if (list.size() == 0) {
                            UtilToast.show("请选择商品");
                            return;
                        }

                        // Example: ids 5 and 9 build "5,9,", and the trailing comma is cut to give
                        // "5,9". The list is known to be non-empty here, so there is always a
                        // comma to cut.
                        String ids = "";
                        for (int i = 0; i < list.size(); i++) {
                            ids += ((CollectGoodAdapter.CollectGoodItem) list.get(i)).id + ",";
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

        recyclerView.setAdapter(collectGoodAdapter = new CollectGoodAdapter(getActivity()));
        recyclerView.setLayoutManager(collectGoodAdapter.verticalLayoutManager(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberCollectCollectListGet.page = 1;
                memberCollectCollectListGet.execute(getActivity());
            }

            @Override
            public void onLoadMore() {
                // Example: total 25, per_page 10. At current_page 2, 25 > 20, so page 3 is
                // requested. At page 3, 25 > 30 is false, so only the indicators are stopped.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    memberCollectCollectListGet.page = currentInfo.current_page + 1;
                    memberCollectCollectListGet.execute(getActivity(), 1, false);

                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        collectGoodAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onDeleteTypeChange(boolean isDelete) {
                try {
                    // The select-all bar shows only in delete mode. myCollectCallBack is null
                    // until onShow succeeds, so the call is guarded.
                    collectAllBarView.setVisibility(isDelete ? View.VISIBLE : View.GONE);
                    myCollectCallBack.onAdapter(collectGoodAdapter);
                } catch (Exception e) {
                }
            }

            @Override
            protected void onSelectAllChange(boolean b) {
                collectAllBarView.setCheck(b);
            }
        });

        memberCollectCollectListGet.execute(getActivity());

        // onShow first hands the adapter to the activity, then returns the instance that is
        // registered as this fragment's callback.
        setAppCallBack(new CollectGoodCallBack().onShow());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_collect_good;
    }

    /**
     * Callback the host activity reaches through the app callback registry. onShow shares the
     * adapter, and refresh reloads from the first page.
     */
    public class CollectGoodCallBack implements AppCallBack {
        public CollectGoodCallBack onShow() {
            try {
                myCollectCallBack = (MyCollectActivity.MyCollectCallBack) getAppCallBack(MyCollectActivity.class);
                myCollectCallBack.onAdapter(collectGoodAdapter);
            } catch (Exception e) {
            }
            return this;
        }

        public void refresh() {
            memberCollectCollectListGet.page = 1;
            memberCollectCollectListGet.execute(getActivity());
        }
    }
}
