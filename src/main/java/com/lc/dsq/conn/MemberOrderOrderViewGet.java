/*
 * Turns the order-detail reply of the member_order/order_view endpoint into an Info whose list
 * holds the rows of an order-detail recycler view, in display order. The rows are a logistics row,
 * the shop row and one row per goods entry, then an optional consignee row and an optional code
 * row. After those come the bottom price row, the detail row, an optional gift-bag row and an
 * optional queuing-ticket row. parserData reads every value from the one top-level JSON object,
 * and the goods, code and bottom rows all share the same shop item. Summary values such as status,
 * price, shop_id and shop_order_number are also copied onto Info, so callers need not search the
 * list.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.OrderDetailsAdapter;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.utils.DSQJsonUtil;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/order_view")
@HttpFinish(true)
public class MemberOrderOrderViewGet extends BaseAsyGet<MemberOrderOrderViewGet.Info> {
    public MemberOrderOrderViewGet(AsyCallBack<MemberOrderOrderViewGet.Info> back) {
        super(back);
    }

    /**
     * Read from stored preferences when the request object is constructed, so it holds whatever id
     * was stored at that moment.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * 订单id
     */
    public String order_number;

    @Override
    protected MemberOrderOrderViewGet.Info parserData(JSONObject jsonObject) {
        // Logs the whole reply at error level on every parse.
        Log.e("订单信息", jsonObject.toString());
        MemberOrderOrderViewGet.Info info = new MemberOrderOrderViewGet.Info();
        // optInt gives 0 when a flag is missing or not numeric; both is_virtual and is_under at 0
        // is the case that later adds the consignee row.
        info.status = jsonObject.optString("status");
        info.is_virtual = jsonObject.optInt("is_virtual");
        info.is_under = jsonObject.optInt("is_under");
        info.is_rainbowcard_pay = jsonObject.optInt("is_rainbowcard_pay");
        // The has() checks keep the "0" defaults when a key is absent, because optString would
        // otherwise store an empty string.
        if (jsonObject.has("refuel_amount")) {
            info.refuel_amount = jsonObject.optString("refuel_amount");
        }
        if (jsonObject.has("refuel_amount_money")) {
            info.refuel_amount_money = jsonObject.optString("refuel_amount_money");
        }

        // The logistics row copies the order flags read above, so info must be filled before this
        // point.
        OrderDetailsAdapter.OrderLogisticsItem orderLogisticsItem = new OrderDetailsAdapter.OrderLogisticsItem();
        orderLogisticsItem.status = jsonObject.optString("status");

        orderLogisticsItem.express_name = jsonObject.optString("express_name");
        orderLogisticsItem.pay_time = jsonObject.optString("pay_time");

        orderLogisticsItem.delivery_method = jsonObject.optString("delivery_method");//配送方式

        orderLogisticsItem.express_number = jsonObject.optString("express_number");
        orderLogisticsItem.express_name = jsonObject.optString("express_name");
        orderLogisticsItem.express_value = jsonObject.optString("express_value");
        orderLogisticsItem.shop_order_number = jsonObject.optString("shop_order_number");
        orderLogisticsItem.is_virtual = info.is_virtual;
        orderLogisticsItem.is_under = info.is_under;

        // List order is display order, so the logistics row always comes first.
        info.list.add(orderLogisticsItem);

        // shop_order_number is taken from the logistics row, so that row must be built first;
        // shop_id is written to the row and to info in one chained assignment.
        OrderShopItem orderShopItem = new OrderShopItem();
        orderShopItem.title = jsonObject.optString("shop_title");
        orderShopItem.shop_id = info.shop_id = jsonObject.optString("shop_id");
        orderShopItem.shenghuo = jsonObject.optString("shenghuo");
        orderShopItem.amount = jsonObject.optString("amount");
        orderShopItem.shop_order_number = orderLogisticsItem.shop_order_number;
        orderShopItem.id = jsonObject.optString("id");
        orderShopItem.status = jsonObject.optString("status");
        orderShopItem.express_number = jsonObject.optString("express_number");
        // price must be a numeric string: optString yields "" for a missing key, and Float.valueOf
        // throws NumberFormatException on an empty or non-numeric value.
        orderShopItem.price = Float.valueOf(jsonObject.optString("price"));
        orderShopItem.way = jsonObject.optString("way");

        info.list.add(orderShopItem);

        // Set only after both rows exist, so the logistics row can reach the shop row.
        orderLogisticsItem.orderShopItem = orderShopItem;

        JSONArray goods = jsonObject.optJSONArray("goods");
        // A missing goods array adds no goods rows and leaves the logistics quantity unchanged.
        if (null != goods) {
            for (int i = 0; i < goods.length(); i++) {
                JSONObject good = goods.optJSONObject(i);

                OrderGoodItem orderGoodItem = new OrderGoodItem(orderShopItem);
                orderGoodItem.goods_id = good.optString("goods_id");
                orderGoodItem.attr = good.optString("attr");
                orderGoodItem.number = good.optInt("number");
                // Each quantity is added to the logistics row, so goods with quantities 2 and 3
                // raise its number by 5.
                orderLogisticsItem.number += orderGoodItem.number;
                orderGoodItem.price = Float.valueOf(good.optString("price"));
                orderGoodItem.title = good.optString("title");
                // The relative image path gets a fixed base address in front, and thumb_img and
                // picUrl receive the same string.
                orderGoodItem.thumb_img = orderGoodItem.picUrl = "http://www.shop.example/" + good.optString("thumb_img");
                // This is overwritten on each pass, so the logistics row ends up with the image of
                // the last goods entry.
                orderLogisticsItem.thumb_img = orderGoodItem.picUrl;
                orderGoodItem.rebate_percentage = good.optString("rebate_percentage");
                orderGoodItem.is_virtual = info.is_virtual;
                orderGoodItem.is_under = info.is_under;

                orderGoodItem.tourism = good.optInt("tourism");
                orderGoodItem.start_time = good.optString("start_time");
                orderGoodItem.end_time = good.optString("end_time");

                info.list.add(orderGoodItem);
            }
        }


        OrderDetailsAdapter.OrderConsigneeItem orderConsigneeItem = new OrderDetailsAdapter.OrderConsigneeItem();
        orderConsigneeItem.is_offline=jsonObject.optString("is_offline");//是否为线下门店0-否1-是
        orderConsigneeItem.phone = jsonObject.optString("address_phone");
        orderConsigneeItem.name = jsonObject.optString("address_name");
        orderConsigneeItem.address = jsonObject.optString("address_site");
        orderConsigneeItem.area_info = jsonObject.optString("address_area");
        // The consignee row is always built but added only when both flags are 0; an order with
        // is_virtual 1 shows no address row.
        if (info.is_virtual == 0 && info.is_under == 0) {
            info.list.add(orderConsigneeItem);
        }
        List<WineBean> wineBeans = new ArrayList<>();
        JSONArray wineArray = jsonObject.optJSONArray("wine_code_list");
        JSONArray virtualArray = jsonObject.optJSONArray("order_virtual_list");
        // A code row is added when either array is present and non-empty; both arrays, one of
        // which may be null, go to its parser.
        if ((null != wineArray && wineArray.length() > 0) || (null != virtualArray && virtualArray.length() > 0)) {
            OrderDetailsAdapter.OrderCouponCodeItem codeItem = new OrderDetailsAdapter.OrderCouponCodeItem(orderShopItem);
            codeItem.parserData(virtualArray, wineArray);
            info.list.add(codeItem);
        }

        OrderDetailsAdapter.OrderBottomItem orderBottomItem = new OrderDetailsAdapter.OrderBottomItem(orderShopItem);
        orderBottomItem.delivery_method = jsonObject.optString("delivery_method");
        orderBottomItem.message = jsonObject.optString("message");
        orderBottomItem.status = jsonObject.optString("status");
        orderBottomItem.price = info.price = jsonObject.optString("price");
        orderBottomItem.freight = jsonObject.optString("freight");
        orderBottomItem.which_currency_money = jsonObject.optString("which_currency_money");
        orderBottomItem.integral_money = jsonObject.optString("integral_money");
        orderBottomItem.subsidy_money = jsonObject.optString("subsidy_money");
        orderBottomItem.which_currency = jsonObject.optString("which_currency");
        orderBottomItem.integral = jsonObject.optString("integral");
        orderBottomItem.subsidy = jsonObject.optString("subsidy");
        orderBottomItem.coupon_price = jsonObject.optString("coupon_price");
        orderBottomItem.red_packet_price = jsonObject.optString("red_packet_price");
        orderBottomItem.is_virtual = info.is_virtual;
        orderBottomItem.is_under = info.is_under;
        orderBottomItem.refuel_amount_money = info.refuel_amount_money;
        orderBottomItem.refuel_amount = info.refuel_amount;

        // Without a wine_info object, code and num on the bottom row are left unset.
        JSONObject wine_info = jsonObject.optJSONObject("wine_info");
        if (wine_info != null) {
            orderBottomItem.code = wine_info.optString("code");
            orderBottomItem.num = wine_info.optString("num");
        }
        orderBottomItem.is_rainbowcard_pay = info.is_rainbowcard_pay;
        // The chained assignment always runs, so a missing rainbowcard_discount key replaces the
        // "10" default on info with an empty string.
        orderBottomItem.rainbowcard_discount = info.rainbowcard_discount = jsonObject.optString("rainbowcard_discount");
        orderBottomItem.rainbowcard_discount_amount = info.rainbowcard_discount_amount = jsonObject.optString("rainbowcard_discount_amount");
        orderBottomItem.rainbow_reward_dis_amount = info.rainbow_reward_dis_amount = jsonObject.optString("rainbow_reward_dis_amount");
        info.list.add(orderBottomItem);

        OrderDetailsAdapter.OrderDetailItem orderDetailItem = new OrderDetailsAdapter.OrderDetailItem();
        info.shop_order_number = orderDetailItem.shop_order_number = jsonObject.optString("shop_order_number");
        orderDetailItem.pay_time = jsonObject.optString("pay_time");
        orderDetailItem.shipments_time = jsonObject.optString("shipments_time");
        orderDetailItem.create_time = jsonObject.optString("create_time");
        orderDetailItem.finish_time = jsonObject.optString("finish_time");
        // optJSONObject gives null when gift_info is missing or not an object, and that null goes
        // straight to GiftInfo.
        orderDetailItem.gift = new OrderDetailsAdapter.OrderDetailItem.GiftInfo(jsonObject.optJSONObject("gift_info"));
        info.list.add(orderDetailItem);


        JSONObject giftBag = jsonObject.optJSONObject("gift_bag");
        // An object that serializes to "{}" counts as no gift bag, so it adds no row and leaves
        // is_gift_bag false.
        if (giftBag != null && !giftBag.toString().equals("{}")) {
            OrderDetailsAdapter.OrderGiftBagItem orderGiftBagItem = new OrderDetailsAdapter.OrderGiftBagItem();
            // The bag is read through another request's GiftBag type and flattened to strings, and
            // each string becomes one child row.
            List<String> giftBagSon = DSQJsonUtil.giftBagToList(new WinePaySuccessInfoGet.Info.GiftBag(giftBag));
            for (int j = 0; j < giftBagSon.size(); j++) {
                OrderDetailsAdapter.OrderGiftBagSonItem sonItem = new OrderDetailsAdapter.OrderGiftBagSonItem(giftBagSon.get(j));
                orderGiftBagItem.list.add(sonItem);
            }
            info.list.add(orderGiftBagItem);
            info.is_gift_bag = true;
        }

        if (jsonObject.has("queuing_ticket_info")) {
            info.queuing_ticket_info = jsonObject.optString("queuing_ticket_info");
            // Only a non-empty ticket string adds a row, but info keeps the value either way.
            if (!DSQUtils.isNullStr(info.queuing_ticket_info)) {
                OrderDetailsAdapter.OrderHuiminItem huiminItem = new OrderDetailsAdapter.OrderHuiminItem(info.queuing_ticket_info);
                info.list.add(huiminItem);
            }
        }


        return info;
    }


    /**
     * This is an inner (non-static) class, so an instance needs an enclosing request object;
     * parserData creates it from one.
     */
    public class Info {
        public String status;
        public String shop_id;
        public String price;
        public String shop_order_number;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public List<WineBean> wineBeans = new ArrayList<>();
        public int is_virtual = 0;//	是否虚拟产品:1是 0否
        public int is_under = 0;
        public int is_rainbowcard_pay = 0;//是否彩虹贝支付1是 0否
        public String rainbowcard_discount = "10";//彩虹卡优惠
        public String rainbowcard_discount_amount;//彩虹卡优惠券抵扣金额
        public String rainbow_reward_dis_amount;//彩虹卡奖励金额抵扣额
        public boolean is_gift_bag = false;

        public String queuing_ticket_info = "";// 该订单已生成到号纸记录的字符串

        public String refuel_amount = "0";//加油比例
        public String refuel_amount_money = "0";//加油奖励
    }

    public class WineBean {
        public String code;
        public String num;
    }
}
