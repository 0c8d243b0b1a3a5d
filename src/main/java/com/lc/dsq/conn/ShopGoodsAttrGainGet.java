/*
 * Fetches the price and inventory for a goods id and attribute combination from
 * shop_goods/attr_gain; the class is marked deprecated and annotated for max-stale caching.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpCache(name = "max-stale")
@HttpInlet("shop_goods/attr_gain")
@Deprecated
public class ShopGoodsAttrGainGet extends BaseAsyGet<ShopGoodsAttrGainGet.Info> {


    public ShopGoodsAttrGainGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject object) {
        Info info = new Info();
        // Both values are read straight from the object given to parserData; an absent inventory
        // becomes 0.
        info.price = object.optString("price");
        info.inventory = object.optInt("inventory");
        return info;
    }

    public String goods_id;
    public String attr;

    public class Info{
        public String price;
        public int inventory;//库存

    }
}
