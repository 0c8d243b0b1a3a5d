/*
 * Carries shop header data for one list item: plain fields plus goods info from ShopGoodsViewGet2
 * and shop info from SaleShopInfoGet. There is no constructor, so the caller sets every field.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.conn.SaleShopInfoGet;
import com.lc.dsq.conn.ShopGoodsViewGet2;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

/**
 * 简介: 店铺信息
 */
public class LCSInfoItem extends AppRecyclerAdapter.Item implements Serializable {
    public String member_id;
    public String shop_id;
    public String video_url;
    public String logo;
    public String arrival_time;
    public String collect;
    public String[] banner_app;
    public ShopGoodsViewGet2.Info goodInfo;
    public SaleShopInfoGet.ShopInfo shopInfo;
}
