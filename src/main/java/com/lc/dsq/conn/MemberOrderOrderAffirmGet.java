/*
 * Loads the confirm-order screen for the named cart or goods and turns the response into adapter
 * rows. It adds one consignee row, then a header, goods rows and a footer for each shop, and last
 * a public row with the account balance. parser records the message in TOAST and returns null
 * unless code is 200. For each shop it totals price times quantity and picks a freight value. It
 * clears the freight when the total reaches the free-shipping threshold read from preferences.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpEncoder;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpEncoder(false)
@HttpInlet("member_order/order_affirm")
//确认订单
public class MemberOrderOrderAffirmGet extends BaseAsyGet<MemberOrderOrderAffirmGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String cart_id;
    public String goods_id;

    public MemberOrderOrderAffirmGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected MemberOrderOrderAffirmGet.Info parser(JSONObject jsonObject) throws Exception {
        Log.e("订单id", jsonObject.toString());

        jsonObject.toString();
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONObject address = jsonObject.optJSONObject("address");
            // The consignee row is always added first. When the address object is missing, its
            // fields keep their defaults.
            OrderConsigneeItem consigneeItem = new OrderConsigneeItem();
            if (address != null) {
                consigneeItem.id = address.optString("id");
                consigneeItem.name = address.optString("name");
                consigneeItem.phone = address.optString("phone");
                consigneeItem.address = address.optString("address");
                consigneeItem.area_info = address.optString("area_info");
            }
            info.list.add(consigneeItem);

            JSONArray data = jsonObject.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject optJsonObject = data.optJSONObject(i);
                    OrderShopItem orderShopItem = new OrderShopItem();
                    orderShopItem.shop_address = optJsonObject.optString("ship_address");
                    orderShopItem.isSelect = true;
                    orderShopItem.title = optJsonObject.optString("title");
                    orderShopItem.shop_id = optJsonObject.optString("shop_id");
                    orderShopItem.integral_max = optJsonObject.optString("integral_max");
                    orderShopItem.which_currency_max = optJsonObject.optString("which_currency_max");

                    // These currency, integral and subsidy values come from the top-level
                    // response, not from the shop element. Every shop header therefore gets the
                    // same values.
                    orderShopItem.which_currency = jsonObject.optString("which_currency");
                    orderShopItem.integral = jsonObject.optString("integral");
                    orderShopItem.subsidy = jsonObject.optString("subsidy");
                    orderShopItem.currency_switch_balance = jsonObject.optString("currency_switch_balance");
                    orderShopItem.integral_switch_balance = jsonObject.optString("integral_switch_balance");
                    orderShopItem.subsidy_switch_balance = jsonObject.optString("subsidy_switch_balance");

                    info.list.add(orderShopItem);
                    OrderBottomItem orderBottomItem = new OrderBottomItem(orderShopItem);
                    orderBottomItem.shop_id = orderShopItem.shop_id;
                    // The footer reads integral_max and which_currency_max as ints, from the same
                    // keys the header stores as strings.
                    orderBottomItem.integral_max = optJsonObject.optInt("integral_max");
                    orderBottomItem.which_currency_max = optJsonObject.optInt("which_currency_max");
                    JSONArray list = optJsonObject.optJSONArray("list");
                    if (list != null) {
                        // Both running values start again at zero for each shop, so totals never
                        // carry over between shops.
                        float allPrice = 0f;
                        float allFreight = 0f;

                        for (int j = 0; j < list.length(); j++) {
                            JSONObject item = list.optJSONObject(j);
                            OrderGoodItem orderGoodItem = new OrderGoodItem(orderShopItem);
                            orderGoodItem.isSelect = true;
                            // Every good row stores how many goods its shop has in the list.
                            orderGoodItem.length = list.length();
                            orderGoodItem.cart_id = item.optString("cart_id");
                            orderGoodItem.member_id = item.optString("member_id");
                            orderGoodItem.goods_id = item.optString("goods_id");
                            orderGoodItem.parenTid = item.optString("parenTid");
                            orderGoodItem.attr = item.optString("attr");
                            orderGoodItem.number = item.optInt("number");
                            // The goods price must be a numeric string, otherwise Float.valueOf
                            // throws and the parse fails.
                            orderGoodItem.price = Float.valueOf(item.optString("price"));
                            orderGoodItem.limited_status = item.optInt("limited_status");//是否是限购商品  1 是
                            orderGoodItem.id = item.optString("id");//商品id
                            orderGoodItem.spec_key = item.optString("spec_key");
                            orderGoodItem.title = item.optString("title");
                            orderGoodItem.thumb_img = "http://www.shop-host.example/" + item.optString("picUrl");
                            orderGoodItem.rebate_percentage = item.optString("rebate_percentage");
                            orderGoodItem.picUrl = "http://www.shop-host.example/" + item.optString("picUrl");
                            // freight defaults to 0 when the key is missing. The double is turned
                            // into a Float through its string form.
                            orderGoodItem.freight = Float.valueOf("" + item.optDouble("freight", 0));
                            info.list.add(orderGoodItem);
                            // allFreight takes the freight of the last qualifying good; it is not
                            // a sum. For example, goods with freight 5 and 8 give 8.
                            if (orderGoodItem.tourism == 0 && orderGoodItem.freight > 0) {
                                allFreight = orderGoodItem.freight;
                            }
                            // allPrice adds price times quantity. For example, 2 × 10.5 plus 1 × 4
                            // gives 25.
                            allPrice += orderGoodItem.price * orderGoodItem.number;
                        }

                        // When the shop's total reaches the stored threshold, freight becomes 0.
                        // For example, with a threshold of 99, a total of 120 gives free shipping
                        // and 60 keeps the freight.
                        if (allPrice >= BaseApplication.BasePreferences.readFreight()) {//免邮
                            allFreight = 0;
                        }
                        // The footer gets the same computed freight in both fields.
                        orderBottomItem.freight = allFreight;
                        orderBottomItem.const_freight = allFreight;

                    }
                    // The footer is added even when the shop has no list array. In that case its
                    // freight fields are not set here.
                    info.list.add(orderBottomItem);
                }
            }
            ConfirmOrderAdapter.OrderPublicItem publicItem = new ConfirmOrderAdapter.OrderPublicItem();
            // balance defaults to "0" when absent, so Float.valueOf gets a parsable value.
            publicItem.balance = Float.valueOf(jsonObject.optString("balance", "0"));
            info.list.add(publicItem);

            return info;
        }
        return null;
    }

    /**
     * Info implements Serializable so it can travel through Serializable-based channels such as
     * Intent extras. That works only if every item in its list can be serialised too.
     */
    public static class Info implements Serializable {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
