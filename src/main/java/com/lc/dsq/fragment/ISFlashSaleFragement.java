/*
 * Shows integral-shop flash-sale items in a pull-to-refresh list. Pull-down passes this page's
 * postion to the registered listener, which does the reload; load-more is not paged and only stops
 * the indicators. Tapping a flash-sale item turns it into a RushItem using the start and end times
 * of salesHeadItem, then opens the goods detail activity with a status derived from the same two
 * times. The owner sets postion, salesHeadItem and the listener from outside; the other item
 * callbacks do nothing.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.recycler.item.ISExchangeChildItem;
import com.lc.dsq.recycler.item.ISFlashSaleChildItem;
import com.lc.dsq.recycler.item.ISRecordItem;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.recycler.item.SalesHeadItem;
import com.lc.dsq.utils.DSQUtils;

public class ISFlashSaleFragement extends Fragment{


    public interface onRefreshListener {
        void onRefresh(int index);
    }

    /**
     * Index reported back in refresh callbacks; stays -1 unless the owner sets it.
     */
    public int postion = -1;
    public Context context;
    public XRecyclerView recyclerView;
    public V2IntegralShopAdapter adapter;
    /**
     * Typed as SalesFragement's listener, so an owner can register the same listener it uses for
     * sales pages.
     */
    public SalesFragement.onRefreshListener refreshListener;
    /**
     * Must be set before any flash-sale item is tapped, since the click handler reads its
     * start_time and end_time directly.
     */
    public SalesHeadItem salesHeadItem;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sales_fragement, null);
        context = getContext();
        recyclerView = (XRecyclerView) view.findViewById(R.id.sales_recycler_view);
        adapter = new V2IntegralShopAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is not stopped here; it stays visible until the owner
                // calls refreshComplete on the public recyclerView.
                if (refreshListener != null) {
                    refreshListener.onRefresh(postion);
                }
            }

            @Override
            public void onLoadMore() {
                // No further pages are requested; both indicators are closed straight away so the
                // footer does not keep spinning.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        adapter.setOnItemClickCallBack(new V2IntegralShopAdapter.OnItemClickCallBack() {
            @Override
            public void onMenuClick(int subPostion) {

            }
            @Override
            public void onRecordView(int subPostion, ISRecordItem recordItem) {

            }
            @Override
            public void onFlashSaleItemClick(ISFlashSaleChildItem item) {
                // The same start and end times go into the RushItem and into the status, so the
                // detail page sees a consistent sale window.
                RushItem rushItem = adapter.toRushItem(item, salesHeadItem.start_time, salesHeadItem.end_time);
                String status = DSQUtils.getGoodStatus(salesHeadItem.start_time, salesHeadItem.end_time);
                NormalGoodDetailsActivity.StartActivity(context,rushItem,status);

            }
            @Override
            public void onFlashSaleTitleMoveClick() {

            }
            @Override
            public void onExchangeItemClick(ISExchangeChildItem item) {//兑换点击

            }
        });
        return view;
    }

    /**
     * Replaces any listener set earlier; with none set, pull-down does nothing but show the
     * indicator.
     */
    public void setOnRefreshListener(SalesFragement.onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
