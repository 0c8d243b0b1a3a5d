/*
 * Builds a multi-section recycler list in which each section is its own item class drawn by its
 * own view class, fourteen pairs in all. Vouchers, prize, offline prizes, merchants and hot sale
 * each register a parent item and a Sun item, so both render as separate rows. Clicks are reported
 * through one OnItemClickCallBack that the host sets after construction. The adapter itself only
 * stores it.
 */
package com.lc.dsq.adapter;

import android.view.View;

import com.lc.dsq.recycler.item.SnowBearDiscountItem;
import com.lc.dsq.recycler.item.SnowBearDiscountSunItem;
import com.lc.dsq.recycler.item.SnowBearHotSaleItem;
import com.lc.dsq.recycler.item.SnowBearHotSaleSunItem;
import com.lc.dsq.recycler.item.SnowBearIntroduceItem;
import com.lc.dsq.recycler.item.SnowBearMenuItem;
import com.lc.dsq.recycler.item.SnowBearMerchantsItem;
import com.lc.dsq.recycler.item.SnowBearMerchantsSunItem;
import com.lc.dsq.recycler.item.SnowBearOfflinePrizesItem;
import com.lc.dsq.recycler.item.SnowBearOfflinePrizesSunItem;
import com.lc.dsq.recycler.item.SnowBearPrizeItem;
import com.lc.dsq.recycler.item.SnowBearPrizeSunItem;
import com.lc.dsq.recycler.item.SnowBearVouchersItem;
import com.lc.dsq.recycler.item.SnowBearVouchersSunItem;
import com.lc.dsq.recycler.item.SnowBearWebInfoItem;
import com.lc.dsq.recycler.view.SnowBearDiscountView;
import com.lc.dsq.recycler.view.SnowBearHotSaleSunView;
import com.lc.dsq.recycler.view.SnowBearHotSaleView;
import com.lc.dsq.recycler.view.SnowBearIntroduceView;
import com.lc.dsq.recycler.view.SnowBearMenuView;
import com.lc.dsq.recycler.view.SnowBearMerchantsSunView;
import com.lc.dsq.recycler.view.SnowBearMerchantsView;
import com.lc.dsq.recycler.view.SnowBearOfflinePrizesSunView;
import com.lc.dsq.recycler.view.SnowBearOfflinePrizesView;
import com.lc.dsq.recycler.view.SnowBearPrizeSunView;
import com.lc.dsq.recycler.view.SnowBearPrizeView;
import com.lc.dsq.recycler.view.SnowBearVouchersSunView;
import com.lc.dsq.recycler.view.SnowBearVouchersView;
import com.lc.dsq.recycler.view.SnowBearWebInfoView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class SnowBearBeerAdapter extends AppRecyclerAdapter {

    /**
     * Public and null until setOnItemClickCallBack runs, so any code that invokes it must allow
     * for a null value before then.
     */
    public OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {

        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * The constructor argument goes straight to the base class, and all fourteen item-to-view
     * pairs are registered before any item is added.
     */
    public SnowBearBeerAdapter(Object object) {
        super(object);
        addItemHolder(SnowBearMenuItem.class, SnowBearMenuView.class);
        addItemHolder(SnowBearVouchersItem.class, SnowBearVouchersView.class);
        addItemHolder(SnowBearVouchersSunItem.class, SnowBearVouchersSunView.class);
        addItemHolder(SnowBearDiscountItem.class, SnowBearDiscountView.class);
        addItemHolder(SnowBearPrizeItem.class, SnowBearPrizeView.class);
        addItemHolder(SnowBearPrizeSunItem.class, SnowBearPrizeSunView.class);
        addItemHolder(SnowBearOfflinePrizesItem.class, SnowBearOfflinePrizesView.class);
        addItemHolder(SnowBearOfflinePrizesSunItem.class, SnowBearOfflinePrizesSunView.class);
        addItemHolder(SnowBearMerchantsItem.class, SnowBearMerchantsView.class);
        addItemHolder(SnowBearMerchantsSunItem.class, SnowBearMerchantsSunView.class);
        addItemHolder(SnowBearHotSaleItem.class, SnowBearHotSaleView.class);
        addItemHolder(SnowBearHotSaleSunItem.class, SnowBearHotSaleSunView.class);
        addItemHolder(SnowBearIntroduceItem.class, SnowBearIntroduceView.class);
        addItemHolder(SnowBearWebInfoItem.class, SnowBearWebInfoView.class);
    }

    /**
     * One listener interface covers every click kind in the list. Each method receives the item
     * type that was clicked. For example, onClickOfflinePrizesItem receives the nested
     * OfflinePrizesItem entry rather than a registered row item.
     */
    public interface OnItemClickCallBack {

        /**
         * Menu clicks carry the clicked View as well as position, item and an order value.
         */
        void onClickMenu(int position, View v, SnowBearMenuItem item, int order);

        void onClickVouchersItem(int position, SnowBearVouchersSunItem item);

        /**
         * Receives only an id string, with no position or item.
         */
        void onClickVouchersHelp(String id);

        /**
         * The parameter order differs from onClickMenu: here order comes right after position,
         * while onClickMenu passes it last.
         */
        void onClickDiscountItem(int position, int order, SnowBearDiscountSunItem item);

        void onClickPrizeWay(int position, SnowBearPrizeItem item);

        /**
         * Like onClickDiscountItem, this passes position, then order, then the entry.
         */
        void onClickOfflinePrizesItem(int position, int order, SnowBearOfflinePrizesSunItem.OfflinePrizesItem item);

        void onClickMoreMerchants(int position, SnowBearMerchantsItem item);

        void onClickHostSaleItem(int position, SnowBearHotSaleSunItem item);

        /**
         * Receives the parent hot-sale section item, while onClickHostSaleItem receives a single
         * Sun entry.
         */
        void onClickStore(int position, SnowBearHotSaleItem item);
    }
}
