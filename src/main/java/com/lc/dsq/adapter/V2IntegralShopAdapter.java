/*
 * Multi-section adapter for the integral shop page. The constructor registers nine pairings of
 * item type to view, so each item type added is drawn by its matching view. The views and the page
 * share public fields: the click callback, the current user view and the flash-sale title view.
 * toRushItem converts a flash-sale child entry, together with its time window, into a RushItem for
 * the flash-sale flow.
 */
package com.lc.dsq.adapter;

import android.content.Context;

import com.lc.dsq.recycler.item.ISBannerItem;
import com.lc.dsq.recycler.item.ISExchangeChildItem;
import com.lc.dsq.recycler.item.ISExchangeItem;
import com.lc.dsq.recycler.item.ISExchangeTitleItem;
import com.lc.dsq.recycler.item.ISFlashSaleChildItem;
import com.lc.dsq.recycler.item.ISFlashSaleItem;
import com.lc.dsq.recycler.item.ISFlashSaleTitleItem;
import com.lc.dsq.recycler.item.ISMenuItem;
import com.lc.dsq.recycler.item.ISRecordItem;
import com.lc.dsq.recycler.item.ISUserItem;
import com.lc.dsq.recycler.item.ISWinUsersItem;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.recycler.item.SalesHeadItem;
import com.lc.dsq.recycler.view.ISBannerView;
import com.lc.dsq.recycler.view.ISExchangeTitleView;
import com.lc.dsq.recycler.view.ISExchangeView;
import com.lc.dsq.recycler.view.ISFlashSaleTitleView;
import com.lc.dsq.recycler.view.ISFlashSaleView;
import com.lc.dsq.recycler.view.ISMenuView;
import com.lc.dsq.recycler.view.ISRecordView;
import com.lc.dsq.recycler.view.ISUserView;
import com.lc.dsq.recycler.view.ISWinUsersView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class V2IntegralShopAdapter extends AppRecyclerAdapter {

    /**
     * Both view fields start as null, so any reader must check them before use.
     */
    public ISUserView curISUserView = null;
    public ISFlashSaleTitleView isFlashSaleTitleView = null;
    public Context context;

    /**
     * Stays null until setOnItemClickCallBack is called, so anyone invoking it must guard against
     * null.
     */
    public OnItemClickCallBack onItemClickCallBack;

    public V2IntegralShopAdapter(Context context) {
        super(context);

        this.context = context;

        // Only these nine item classes have views; child, rush and head item classes are not
        // registered as rows here.
        addItemHolder(ISBannerItem.class, ISBannerView.class);
        addItemHolder(ISUserItem.class, ISUserView.class);
        addItemHolder(ISMenuItem.class, ISMenuView.class);
        addItemHolder(ISFlashSaleTitleItem.class, ISFlashSaleTitleView.class);
        addItemHolder(ISFlashSaleItem.class, ISFlashSaleView.class);
        addItemHolder(ISExchangeTitleItem.class, ISExchangeTitleView.class);
        addItemHolder(ISExchangeItem.class, ISExchangeView.class);
        addItemHolder(ISWinUsersItem.class, ISWinUsersView.class);
        addItemHolder(ISRecordItem.class, ISRecordView.class);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Contract for the page hosting the adapter: menu taps report an index, item taps report the
     * tapped child entry, and record taps report a recycler view id together with the record item.
     */
    public static interface OnItemClickCallBack {
        public void onMenuClick(int index);
        public void onFlashSaleItemClick(ISFlashSaleChildItem childItem);
        public void onExchangeItemClick(ISExchangeChildItem childItem);
        public void onFlashSaleTitleMoveClick();
        public void onRecordView(int recyclerViewId, ISRecordItem item);
    }

    /**
     * Copies the display fields directly, parses the counts leniently and the times strictly, and
     * attaches a head item that carries the same time window as strings.
     */
    public RushItem toRushItem(ISFlashSaleChildItem item, String startTime, String endTime) {
        RushItem rushItem = new RushItem();
        rushItem.goods_id = item.goods_id;
        rushItem.title = item.title;
        rushItem.thumb_img = item.thumb_img;
        rushItem.price = item.price;
        rushItem.yuan_price = item.yuan_price;

        // A count that cannot be parsed, including null, is logged and becomes 0: "12" gives 12,
        // while "" or "abc" gives 0.
        try {
            rushItem.number = Long.valueOf(item.number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            rushItem.number = 0L;
        }
        try {
            rushItem.purchase_number = Long.valueOf(item.purchase_number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            rushItem.purchase_number = 0L;
        }

        // Every converted item gets state "0", whatever the source entry held.
        rushItem.state = "0";
        // Unlike the counts, the times are not guarded: startTime and endTime must be numeric, or
        // NumberFormatException leaves the method.
        rushItem.create_time = Long.valueOf(startTime);
        rushItem.end_time = Long.valueOf(endTime);

        // The head item keeps the raw time strings, while the RushItem holds their parsed long
        // values.
        SalesHeadItem headItem = new SalesHeadItem();
        headItem.start_time = startTime;
        headItem.end_time = endTime;
        rushItem.headItem = headItem;

        return rushItem;
    }
}
