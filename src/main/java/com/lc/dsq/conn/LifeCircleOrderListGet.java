/*
 * Fetches a page of merchant orders filtered by a title keyword and a status, and flattens each
 * order into three adapter items in a row: a shop header, a goods line and a bottom summary.
 * parserData copies the order fields into the shop item, then derives the goods and bottom items
 * from it, which share its express, virtual and amount values. Pagination totals come from the
 * top-level response.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商家订单列表
 */

@HttpFinish(value = true)
@HttpInlet(value = "shenghuoquan_order/order_list")
public class LifeCircleOrderListGet extends BaseAsyGet<LifeCircleOrderListGet.Info> {

    public LifeCircleOrderListGet(AsyCallBack callBack) {
        super(callBack);
    }

    /**
     * Read from preferences once, when the request object is created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page;
    public String title = ""; //标题关键字
    public String status = ""; // 1 待付款， 2 待发货，3待收货，4待评价

    @Override
    protected Info parserData(JSONObject response) {
        Info info = new Info();
        // An empty response object yields null instead of an empty Info.
        if (response.length() > 0) {
            info.total = response.optInt("total");
            info.per_page = response.optInt("per_page");
            info.current_page = response.optInt("current_page");
            JSONArray dataArray = response.optJSONArray("data");
            // With no data array, the result is an Info with only pagination values and an empty
            // list.
            if (dataArray != null && dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.optJSONObject(i);
                    //店铺处理
                    MyOrderAdapter.OrderShopItem item = new MyOrderAdapter.OrderShopItem();
                    item.isSelect = true;
                    item.id = object.optString("id");
                    item.member_id = object.optString("member_id");
                    item.delivery_method = object.optInt("delivery_method");
                    item.shop_id = object.optString("shop_id");
                    item.order_number = object.optString("order_number");
                    item.shop_order_number = object.optString("shop_order_number");
                    item.coupon_price = object.optString("coupon_price");
                    // A missing or non-numeric price gives Float.valueOf text it cannot parse, and
                    // the NumberFormatException leaves parserData.
                    item.price = Float.valueOf(object.optString("price"));
                    item.express_number = object.optString("express_number");
                    item.express_value = object.optString("express_value");
                    item.status = object.optString("status");
                    item.status_old = object.optString("status_old");
                    item.shop_title = object.optString("shop_title");
                    // optDouble yields NaN when integral or which_currency is missing.
                    item.integral = object.optDouble("integral");
                    item.amount = object.optString("amount");
                    item.which_currency = object.optDouble("which_currency");
                    item.express_number = object.optString("express_number");
                    item.express_value = object.optString("express_value");
                    item.is_virtual = object.optInt("is_virtual");
                    item.is_under = object.optInt("is_under");
                    item.evaluate = object.optInt("evaluate");
                    item.way = object.optString("way");
                    item.is_bargain_thirty = object.optInt("is_bargain_thirty");
                    item.is_rainbowcard_pay = object.optInt("is_rainbowcard_pay");
                    // Always 1 for orders parsed here; it is not read from the response.
                    item.is_life_cricle = 1;


                    item.status_name = object.optString("status_name");

                    // Assigned only when the key exists, so otherwise the item keeps its own
                    // default.
                    if (object.has("refuel_amount_money")) {
                        item.refuel_amount_money = object.optString("refuel_amount_money");
                    }
                    JSONObject jsonObject2 = object.optJSONObject("gift_bag");
                    // An absent gift_bag, or an empty {} object, leaves giftBag unset.
                    if (jsonObject2 != null && !jsonObject2.toString().equals("{}")) {
                        item.giftBag = new WinePaySuccessInfoGet.Info.GiftBag(jsonObject2);
                    }
                    // The shop item is added first, then the goods item, then the bottom item,
                    // even though the bottom item is created before the goods item. Two orders
                    // give six entries: shop, goods, bottom, shop, goods, bottom.
                    info.list.add(item);
                    //底部
                    MyOrderAdapter.LCOrderBottomItem bottomItem = new MyOrderAdapter.LCOrderBottomItem(item);
                    // Takes the request's status filter field, so every bottom item carries the
                    // requested status rather than that order's own status.
                    bottomItem.status = status;
                    // qrcode and goods_thumb_img are stored with a fixed host prefix; a missing
                    // value yields the bare prefix.
                    bottomItem.qrcode = "http://www.mall.example/" + object.optString("qrcode");
                    //内容
                    OrderGoodItem orderGoodItem = new OrderGoodItem(item);
                    orderGoodItem.isSelect = true;
                    orderGoodItem.title = object.optString("goods_title");
                    orderGoodItem.thumb_img = "http://www.mall.example/" + object.optString("goods_thumb_img");
                    // The shop item reuses the goods image URL built just above.
                    item.thumb_img = orderGoodItem.thumb_img;
                    orderGoodItem.number = object.optInt("number");
                    // Adds this order's goods quantity to the bottom item's count; with one goods
                    // line per order, it adds exactly that number.
                    bottomItem.count += orderGoodItem.number;
                    // goods_price goes through the same Float.valueOf parse as price and throws in
                    // the same way.
                    orderGoodItem.price = Float.valueOf(object.optString("goods_price"));
                    orderGoodItem.status = object.optString("status");
                    orderGoodItem.express_number = item.express_number;
                    orderGoodItem.express_value = item.express_value;
                    orderGoodItem.is_virtual = item.is_virtual;
                    orderGoodItem.is_under = item.is_under;
                    orderGoodItem.amount = item.amount;
                    orderGoodItem.shenghuo = item.shenghuo;//是否生活圈商品
                    info.list.add(orderGoodItem);
                    info.list.add(bottomItem);
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        public int total; // 总数量
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
