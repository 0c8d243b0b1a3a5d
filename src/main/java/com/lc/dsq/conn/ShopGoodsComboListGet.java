/*
 * Loads a combo from shop_goods/combo_list into an Info that extends
 * MemberOrderOrderAffirmGet.Info. On code 200 parser copies the three *_max values from res, the
 * combo and total prices, a selected OrderShopItem for the shop, and one selected OrderGoodItem
 * with its attribute groups for each entry in data. Sections missing from the reply are skipped
 * and keep their defaults, and any other code returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.entity.GoodAttributeEntity;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods/combo_list")
@HttpFinish(true)
public class ShopGoodsComboListGet extends BaseAsyGet<ShopGoodsComboListGet.Info> {

    public String combo_id;
    public String shop_title;
    public String shop_id;


    public ShopGoodsComboListGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Java serialization of an Info also needs orderShopItem and the items held in its lists to be
     * serializable, not just the classes marked here.
     */
    public static class Info extends MemberOrderOrderAffirmGet.Info implements Serializable {
        public Price price = new Price();

        public static class Price implements Serializable {
            public float combo_price;
            public float total;
        }
        public OrderShopItem orderShopItem = new OrderShopItem();
        //增加，补贴，道券
        public String integral_max;
        public String subsidy_max;
        public String which_currency_max;
        public int count;
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        if (object.optInt("code") == 200) {
            Info info = new Info();
            // The three *_max values stay null when res is missing, and they are kept as text, not
            // numbers.
            if(object.optJSONObject("res") !=null){
                info.integral_max = object.optJSONObject("res").optString("integral_max");
                info.subsidy_max = object.optJSONObject("res").optString("subsidy_max");
                info.which_currency_max = object.optJSONObject("res").optString("which_currency_max");
            }
            // count is read from the top level of the reply and is 0 when absent.
            info.count = object.optInt("count");

            // combo_price and total are parsed from text into floats, e.g. "99.00" becomes 99.0f;
            // with no combo object both stay at the float default 0.
            JSONObject price = object.optJSONObject("combo");
            if (price != null) {
                info.price.combo_price = Float.valueOf(price.optString("combo_price"));
                info.price.total = Float.valueOf(price.optString("total"));
            }
            JSONObject Shop = object.optJSONObject("shop");
            if (Shop != null) {
                info.orderShopItem.isSelect = true;
                info.orderShopItem.shop_id = Shop.optString("shop_id");
                info.orderShopItem.title = Shop.optString("shop_title");
                info.orderShopItem.shop_address = Shop.optString("ship_address");
            }
            JSONArray data = object.optJSONArray("data");
            if (data != null) {
                for (int a = 0; a < data.length(); a++) {
                    JSONObject g = data.optJSONObject(a);
                    // Every row links to the one shared orderShopItem; if the reply has no shop
                    // object, the rows still point at it, with its fields unset and isSelect
                    // false.
                    OrderGoodItem goodItem = new OrderGoodItem(info.orderShopItem);
                    goodItem.isSelect = true;
                    goodItem.goods_id = g.optString("id");
                    goodItem.title = g.optString("title");
                    // number is fixed at 1 for every combo goods row rather than read from the
                    // reply.
                    goodItem.number = 1;
                    goodItem.price = Float.valueOf(g.optString("price"));
                    // thumb_img gets the fixed host prefix, while order_thumb_img keeps the bare
                    // relative path from the reply.
                    goodItem.thumb_img = "http://www.mall.example/" + g.optString("thumb_img");
                    goodItem.order_thumb_img = g.optString("thumb_img");
                    goodItem.rebate_percentage = g.optString("rebate_percentage");
                    goodItem.attr = g.optString("attr");
                    // goods_attr holds groups, each with a title and a list of plain strings; a
                    // group {"title":"Size","list":["S","M"]} yields one entity with two
                    // attributes.
                    JSONArray goods_attr = g.optJSONArray("goods_attr");
                    if (goods_attr != null) {
                        for (int i = 0; i < goods_attr.length(); i++) {
                            JSONObject goods_attr_object = goods_attr.optJSONObject(i);
                            GoodAttributeEntity goodAttributeEntity = new GoodAttributeEntity();
                            goodAttributeEntity.title = goods_attr_object.optString("title");
                            JSONArray list = goods_attr_object.optJSONArray("list");
                            if (list != null) {
                                for (int j = 0; j < list.length(); j++) {
                                    GoodAttributeEntity.Attribute attribute = new GoodAttributeEntity.Attribute();
                                    attribute.attribute = list.optString(j);
                                    goodAttributeEntity.list.add(attribute);
                                }
                            }
                            goodItem.list.add(goodAttributeEntity);
                        }
                    }

                    // Rows go into the list inherited from MemberOrderOrderAffirmGet.Info, in the
                    // order of the data array.
                    info.list.add(goodItem);
                }
            }
            return info;
        }
        return null;

    }
}
