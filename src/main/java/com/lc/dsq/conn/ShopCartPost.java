/*
 * Loads the cart from shop_cart_api/index and flattens it into one list for a recycler adapter:
 * each shop becomes a CarAdapter.ShopItem followed by its CarAdapter.GoodItem rows, each holding a
 * reference to that shop item. parser picks the message text, accepts data only when code is 200
 * and data parses to a JSON array, and otherwise passes null on. parserArray turns a null or empty
 * array into a single EmptyItem, so the returned list is never empty.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.CarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

@HttpInlet("shop_cart_api/index")
public class ShopCartPost extends BaseAsyPost<List<AppRecyclerAdapter.Item>> {
    public String user_id = BaseApplication.BasePreferences.readUid();

    public ShopCartPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        // Falls back to the msg key when message is absent or empty, since optString returns an
        // empty string for a missing key.
        if (TOAST.isEmpty()) {
            TOAST = object.optString("msg");
        }
        JSONArray result = null;
        if (object.optInt("code") == 200 && object.has("data")) {
            Log.e("购物车", object.toString());
            // data is read as text and tokenized again because it can arrive as an object as well
            // as an array; only the array form is used, so an object ends up as the empty
            // placeholder.
            String data1 = object.optString("data");
            Object json1 = new JSONTokener(data1).nextValue();
            //判断json1这个对象属于JSONArray还是JSONObject
            if (json1  instanceof JSONArray){
                result = (JSONArray) json1;
            }
        }
        // result stays null for a non-200 code, a missing data key or non-array data, and
        // parserArray maps all of these to the single empty item.
        return parserArray(result);
    }

    protected List<AppRecyclerAdapter.Item> parserArray(JSONArray jsonArray) {
        List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0) {
            list.add(new CarAdapter.EmptyItem());
        } else {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                CarAdapter.ShopItem s = new CarAdapter.ShopItem();
                s.title = object.optString("title");
                s.shop_id = object.optString("shop_id");
                list.add(s);
                JSONArray goodJsonArray = object.optJSONArray("list");
                if (goodJsonArray != null) {
                    for (int h = 0; h < goodJsonArray.length(); h++) {
                        JSONObject goodsObject = goodJsonArray.optJSONObject(h);
                        // Passing the shop item links each goods row to its shop header, and the
                        // list order stays shop, its goods, then the next shop.
                        CarAdapter.GoodItem goodItem = new CarAdapter.GoodItem(s);
                        goodItem.cart_id = goodsObject.optString("cart_id");
                        goodItem.item_id = goodsObject.optString("item_id");
                        goodItem.parenTid = goodsObject.optString("parenTid");
                        goodItem.goods_id = goodsObject.optString("goods_id");
                        goodItem.attr = goodsObject.optString("attr");
                        goodItem.number = goodsObject.optInt("number");
                        // The price is parsed from its text value into a float, e.g. "12.50"
                        // becomes 12.5f.
                        goodItem.price = Float.valueOf(goodsObject.optString("price"));
                        goodItem.id = goodsObject.optString("id");
                        goodItem.member_id = goodsObject.optString("member_id");
                        goodItem.title = goodsObject.optString("title");
                        // thumb_img is stored as a full address by putting a fixed host prefix in
                        // front of the relative path from the server.
                        goodItem.thumb_img = "http://www.mall.example/" + goodsObject.optString("thumb_img");
                        goodItem.rebate_percentage = goodsObject.optString("rebate_percentage");
                        // An empty or whitespace-only attr, e.g. "  ", is replaced with a fixed
                        // placeholder label.
                        if (goodItem.attr.trim().equals("")){
                            goodItem.attr = "无属性";
                        }
                        list.add(goodItem);
                    }
                }
            }
        }
        return list;
    }

}
