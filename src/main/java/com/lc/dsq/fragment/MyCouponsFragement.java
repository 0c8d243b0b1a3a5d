/*
 * Shows one tab of the user's coupons in a paged list, leaving every request to an owner
 * registered through setOnRefreshListener. Pull-down asks the owner to refresh tab_index; the
 * adapter's load trigger and the list's load-more both ask it for the next page, guarded by
 * currentInfo, which the owner sets after each response. The owner stops the indicators with
 * recyclerViewComplete when its request is done.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyCouponsListAdapter;
import com.lc.dsq.conn.MyCouponsPost;

/**
 * Title: 我的优惠券Fragement
 */

public class MyCouponsFragement extends BaseFragment{


    public interface onRefreshListener{
        void onLoadMore(int index);
        void onRefresh(int index);
    }

    /**
     * tab_index identifies this tab in callbacks and stays -1 until set; current_page is not read
     * in this class.
     */
    public int tab_index = -1,current_page = 0;
    public MyCouponsPost.Info currentInfo;
    public Context context;
    public XRecyclerView recyclerView;
    public MyCouponsListAdapter adapter;
    public onRefreshListener refreshListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_commission, null);
        context = getContext();
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLoadingMoreEnabled(true);
        adapter = new MyCouponsListAdapter(context) {
            @Override
            public void onLoad() {
                // More pages exist while total exceeds current_page times per_page: total 23, page
                // 2, per_page 10 gives 23 > 20, so page 3 is asked for; on page 3, 23 > 30 fails
                // and loading stops.
                if (currentInfo!=null)Log.e("加载更多",currentInfo.total+"///"+currentInfo.current_page*currentInfo.per_page);
                if (currentInfo!=null&&currentInfo.total>currentInfo.current_page*currentInfo.per_page){
                    if (refreshListener!=null)refreshListener.onLoadMore(tab_index);
                    adapter.dismissLoad();
                }else {
                    adapter.dismissLoad();
                    recyclerView.refreshComplete();
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setLoad(true);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (refreshListener!=null)refreshListener.onRefresh(tab_index);
            }

            @Override
            public void onLoadMore() {
                // This check differs from onLoad above: another page is asked for only when the
                // last response held exactly 5 coupons; 3 items ends paging.
                if (currentInfo!=null&&currentInfo.list.size()==5){
                    if (refreshListener!=null)refreshListener.onLoadMore(tab_index);
                }else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        return view;
    }

    public void setOnRefreshListener(onRefreshListener onRefreshListener) {
        this.refreshListener = onRefreshListener;
    }

    /**
     * Stops both the load-more footer and the pull-down indicator.
     */
    public void recyclerViewComplete(){
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }
}
