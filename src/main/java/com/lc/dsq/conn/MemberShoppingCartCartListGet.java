/*
 * Deprecated loader for the shopping cart that flattens the reply array into recycler rows: each
 * shop gives a ShopItem followed by one GoodItem per entry in that shop's list. An empty or
 * missing array yields a single EmptyItem. For example, two shops with 2 and 1 goods give five
 * rows in the order shop, good, good, shop, good.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.CarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_shopping_cart/cart_list")
@HttpFinish(true)
@Deprecated
public class MemberShoppingCartCartListGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {
    public MemberShoppingCartCartListGet(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected List<AppRecyclerAdapter.Item> parserData(JSONArray jsonArray) {
        List<AppRecyclerAdapter.Item> items = new ArrayList<>();
        if (null != jsonArray && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                CarAdapter.ShopItem shopItem = new CarAdapter.ShopItem();
                shopItem.title = object.optString("title");
                shopItem.shop_id = object.optString("shop_id");
                // The shop row is added before its goods so that each shop heads its own group.
                items.add(shopItem);

                // A shop with no list still contributes its header row.
                JSONArray list = object.optJSONArray("list");
                if (null != list) {
                    for (int j = 0; j < list.length(); j++) {
                        JSONObject goods = list.optJSONObject(j);

                        // Each goods row keeps a reference to the shop row it belongs to.
                        CarAdapter.GoodItem goodItem = new CarAdapter.GoodItem(shopItem);
                        goodItem.cart_id = goods.optString("cart_id");
                        goodItem.parenTid = goods.optString("parenTid");
                        goodItem.goods_id = goods.optString("goods_id");
                        goodItem.attr = goods.optString("attr");
                        goodItem.number = goods.optInt("number");
                        // price must be numeric text, because Float.valueOf throws
                        // NumberFormatException on the empty string that optString returns for a
                        // missing key.
                        goodItem.price = Float.valueOf(goods.optString("price"));
                        goodItem.id = goods.optString("id");
                        goodItem.member_id = goods.optString("member_id");
                        goodItem.title = goods.optString("title");
                        // The relative image path gets the same fixed base address as the
                        // order-detail goods rows.
                        goodItem.thumb_img = "http://www.shop.example/" + goods.optString("thumb_img");
                        goodItem.rebate_percentage = goods.optString("rebate_percentage");
                        // A blank or whitespace-only attribute is replaced with the fixed
                        // no-attribute label.
                        if (goodItem.attr.trim().equals("")) {
                            goodItem.attr = "无属性";
                        }
                        items.add(goodItem);
                    }
                }
            }
        } else {
            CarAdapter.EmptyItem emptyItem = new CarAdapter.EmptyItem();
            items.add(emptyItem);
        }
        return items;
    }
}
