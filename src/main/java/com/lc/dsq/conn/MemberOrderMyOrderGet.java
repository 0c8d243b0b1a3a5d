/*
 * Fetches one page of the user's orders and flattens each order into rows for a recycler adapter.
 * Each order becomes a shop header row, one OrderGoodItem row per attached good, and then an
 * OrderBottomItem footer that holds the total quantity. Orders whose memberOrderAttached array is
 * missing or empty add no rows at all. The paging values total, per_page and current_page are
 * copied into Info beside the list. An empty JSON object gives null rather than an empty Info.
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

@HttpInlet("member_order/my_order")
//我的订单
@HttpFinish(true)
public class MemberOrderMyOrderGet extends BaseAsyGet<MemberOrderMyOrderGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page;
    public int integral_order;
    public String title = "";
    public String status = "";//1待付款 2待发货  3待收货  4待评价 5已退货 6已退款 7售后退货
    public MemberOrderMyOrderGet(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected MemberOrderMyOrderGet.Info parserData(JSONObject jsonObject) {
        MemberOrderMyOrderGet.Info info = new MemberOrderMyOrderGet.Info();
        // An empty object returns null. A non-empty object with no usable data array returns an
        // Info with paging values and an empty list.
        if (jsonObject.length() > 0) {
            info.total = jsonObject.optInt("total");
            info.per_page = jsonObject.optInt("per_page");
            info.current_page = jsonObject.optInt("current_page");
            JSONArray data = jsonObject.optJSONArray("data");
            if (null != data && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject itemJb = data.optJSONObject(i);
                    MyOrderAdapter.OrderShopItem orderShopItem = new MyOrderAdapter.OrderShopItem();
                    orderShopItem.isSelect = true;
                    orderShopItem.id = itemJb.optString("id");
                    orderShopItem.member_id = itemJb.optString("member_id");
                    orderShopItem.delivery_method = itemJb.optInt("delivery_method");
                    orderShopItem.shop_id = itemJb.optString("shop_id");
                    orderShopItem.order_number = itemJb.optString("order_number");
                    orderShopItem.shop_order_number = itemJb.optString("shop_order_number");
                    orderShopItem.coupon_price = itemJb.optString("coupon_price");
                    // The order price must be a numeric string. optString gives "" for a missing
                    // key, and Float.valueOf throws NumberFormatException on that, which ends the
                    // whole parse.
                    orderShopItem.price = Float.valueOf(itemJb.optString("price"));
                    orderShopItem.express_number = itemJb.optString("express_number");
                    orderShopItem.express_value = itemJb.optString("express_value");
                    orderShopItem.status = itemJb.optString("status");
                    orderShopItem.status_old = itemJb.optString("status_old");//001:未完全退款 002:已全部退款 0：未退款
                    // Each order must carry a shop object. optJSONObject returns null when it is
                    // absent, and the chained optString call then throws NullPointerException.
                    orderShopItem.shop_title = itemJb.optJSONObject("shop").optString("title");
                    orderShopItem.shenghuo = itemJb.optJSONObject("shop").optString("shenghuo");
                    orderShopItem.integral = itemJb.optDouble("integral");
                    orderShopItem.amount = itemJb.optString("amount");
                    orderShopItem.which_currency = itemJb.optDouble("which_currency");
                    orderShopItem.express_number = itemJb.optString("express_number");
                    orderShopItem.express_value = itemJb.optString("express_value");
                    orderShopItem.is_virtual = itemJb.optInt("is_virtual");
                    orderShopItem.is_under = itemJb.optInt("is_under");
                    orderShopItem.evaluate = itemJb.optInt("evaluate");//是否评价  0否  1是
                    orderShopItem.way = itemJb.optString("way");
                    orderShopItem.is_bargain_thirty = itemJb.optInt("is_bargain_thirty");
                    orderShopItem.is_rainbowcard_pay = itemJb.optInt("is_rainbowcard_pay"); //彩虹卡/彩虹卡消费的金额 0都可用 1彩虹卡支付
                    // is_refuel is read from the same shop object, but behind a null check and a
                    // has check. When the key is absent, is_refuel keeps the item's default value.
                    JSONObject is_refuel_ = itemJb.optJSONObject("shop");
                    if (is_refuel_ != null && is_refuel_.has("is_refuel")) {//是否加油订单 0否 1是
                        orderShopItem.is_refuel = is_refuel_.optInt("is_refuel");
                    }
                    // refuel_amount_money is assigned only when the key exists, so otherwise the
                    // item's default stays in place.
                    if (itemJb.has("refuel_amount_money")) {//加油订单的金额
                        orderShopItem.refuel_amount_money = itemJb.optString("refuel_amount_money");
                    }

                    JSONObject gift_ = itemJb.optJSONObject("gift_bag");
                    // The gift bag is skipped when it is absent or serialises to an empty object
                    // "{}". Any other object is wrapped in a GiftBag.
                    if (gift_ != null && !gift_.toString().equals("{}")) {
                        WinePaySuccessInfoGet.Info.GiftBag gift = new WinePaySuccessInfoGet.Info.GiftBag(gift_);
                        orderShopItem.giftBag = gift;
                    }

                    // The header is added before its goods, so the list keeps the order header,
                    // goods, footer. It can also be taken out again below if no goods follow.
                    info.list.add(orderShopItem);

                    JSONArray good = itemJb.optJSONArray("memberOrderAttached");

                    // The footer is created before the goods loop so that the loop can add each
                    // good's quantity to its count.
                    MyOrderAdapter.OrderBottomItem orderBottomItem = new MyOrderAdapter.OrderBottomItem(orderShopItem);
                    if (null != good && good.length() > 0) {
                        for (int j = 0; j < good.length(); j++) {
                            JSONObject jsonObject1 = good.optJSONObject(j);
                            OrderGoodItem orderGoodItem = new OrderGoodItem(orderShopItem);
                            orderGoodItem.isSelect = true;
                            orderGoodItem.goods_id = jsonObject1.optString("goods_id");
                            orderGoodItem.title = jsonObject1.optString("title");
                            // The image path is prefixed with a fixed host URL. The header's
                            // thumb_img is overwritten on every pass, so it ends up holding the
                            // last good's image.
                            orderGoodItem.thumb_img = "http://www.shop-host.example/" + jsonObject1.optString("thumb_img");
                            orderShopItem.thumb_img = orderGoodItem.thumb_img;
                            int temp = jsonObject1.optInt("number");
                            // The footer count is the sum of all goods' numbers. For example,
                            // goods with numbers 2 and 3 give a count of 5.
                            orderBottomItem.count += temp;
                            orderGoodItem.number = temp;
                            orderGoodItem.price = Float.valueOf(jsonObject1.optString("price"));
                            orderGoodItem.attr = jsonObject1.optString("attr");
                            orderGoodItem.status = jsonObject1.optString("status");//换货状态 ：001退款中
                            orderGoodItem.rebate_percentage = jsonObject1.optString("rebate_percentage");
                            orderGoodItem.evaluate_status = jsonObject1.optString("evaluate_status"); //评价状态 2 已追评 1 已评价 0 未评价
                            // Order-level values (express number and company, is_virtual,
                            // is_under, amount, shenghuo) are copied from the header onto each
                            // good row.
                            orderGoodItem.express_number = orderShopItem.express_number;
                            orderGoodItem.express_value = orderShopItem.express_value;

                            orderGoodItem.is_virtual = orderShopItem.is_virtual;
                            orderGoodItem.is_under = orderShopItem.is_under;
                            orderGoodItem.amount = orderShopItem.amount;
                            orderGoodItem.shenghuo = orderShopItem.shenghuo;
                            orderGoodItem.tourism = jsonObject1.optInt("tourism");   //旅游标识
                            info.list.add(orderGoodItem);
                        }
                        // The footer is added only after at least one good row has been added.
                        info.list.add(orderBottomItem);
                    } else {//减去店铺订单 避免出现空订单
                        // The footer built above is dropped in this branch as well, so such an
                        // order leaves no rows in the list.
                        info.list.remove(orderShopItem);
                    }
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
