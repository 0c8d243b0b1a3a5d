/*
 * Turns one life-circle order reply into an ordered list of recycler items for the order-detail
 * view, and copies a few summary values onto Info. parserData builds the items in a fixed
 * sequence: shop header, goods line, optional redemption codes, optional small-print text, bottom
 * price summary, time-stamp block, optional gift bag and optional queue ticket. shopItem is
 * shared: it is passed into the goods and bottom items. Chained assignments write shop id, goods
 * id, price, currency and points into both Info and the items. The order of the adds to info.list
 * is the order of the items.
 */
package com.lc.dsq.conn;

import android.text.TextUtils;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.OrderDetailsAdapter;
import com.lc.dsq.recycler.item.OrderLCContentItem;
import com.lc.dsq.recycler.item.OrderLCCouponCodesItem;
import com.lc.dsq.recycler.item.OrderLCGoodItem;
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

/**
 * 订单详情
 */
@HttpFinish(true)
@HttpInlet("shenghuoquan_order/order_detail")
public class ShenghuoquanOrderDetailGet extends BaseAsyGet<ShenghuoquanOrderDetailGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;

    public ShenghuoquanOrderDetailGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject t) {
        Info info = new Info();
        info.status = t.optString("status");

        // shop_goods supplies the goods line below, part of the redemption-codes item and the
        // small-print content.
        JSONObject json = t.optJSONObject("shop_goods");
        OrderShopItem shopItem = new OrderShopItem();
        shopItem.title = t.optString("shop_title");//餐厅名称
        info.shop_id = shopItem.shop_id = t.optString("shop_id");
        shopItem.amount = t.optString("amount");
        shopItem.shop_order_number = t.optString("shop_order_number");
        info.goods_id = shopItem.id = json.optString("goods_id");
        shopItem.status = t.optString("status");//是否可以申请退款
        shopItem.express_number = t.optString("express_number");//物流号
        // Float.valueOf parses the order price, so "12.50" gives 12.5f. An empty or non-numeric
        // price throws NumberFormatException, and this method does not catch it.
        shopItem.price = Float.valueOf(t.optString("price"));
        shopItem.way = t.optString("way");
        // Only shopItem and bottomItem get is_life_cricle = 1 in this method.
        shopItem.is_life_cricle = 1;
        info.list.add(shopItem);

        // The goods item wraps shopItem and then gets its own values; its id and goods_id both end
        // up holding the goods_id value from shop_goods.
        OrderLCGoodItem lcGoodItem = new OrderLCGoodItem(shopItem);
        lcGoodItem.id = info.goods_id;
        lcGoodItem.shop_id = info.shop_id;
        lcGoodItem.goods_id = json.optString("goods_id");
        lcGoodItem.number = json.optInt("number");
        lcGoodItem.price = Float.valueOf(json.optString("price"));
        lcGoodItem.title = json.optString("title");
        // thumb_img and picUrl hold the same full URL: the fixed host prefixed to the relative
        // image path.
        lcGoodItem.thumb_img =lcGoodItem.picUrl= "http://www.mall.example/" + json.optString("thumb_img");
        lcGoodItem.rebate_percentage = json.optString("rebate_percentage");
        lcGoodItem.start_time = json.optString("start_time");
        lcGoodItem.end_time = json.optString("end_time");
        // coupon_type is read from the top level of the order, not from shop_goods.
        lcGoodItem.coupon_type = t.optInt("coupon_type");
        info.list.add(lcGoodItem);

        //核销码
        JSONArray couponCodeArray = t.optJSONArray("coupon_code");
        // The codes item is added only for a non-empty coupon_code array. It also receives
        // shop_goods, the qrcode string and status read as an int, while status is kept as a
        // string everywhere else.
        if (couponCodeArray != null && couponCodeArray.length() > 0) {
            OrderLCCouponCodesItem codesItem = new OrderLCCouponCodesItem(couponCodeArray, json, t.optString("qrcode"), t.optInt("status"));
            info.list.add(codesItem);
        }

        //小字内容
        String content = json.optString("content");
        // The literal text "null" is skipped as well as empty text, because optString returns
        // "null" when the key holds JSON null.
        if (!TextUtils.isEmpty(content) && !content.equals("null")) {
            OrderLCContentItem contentItem = new OrderLCContentItem(content);
            info.list.add(contentItem);
        }

        OrderDetailsAdapter.OrderBottomItem bottomItem = new OrderDetailsAdapter.OrderBottomItem(shopItem);
        bottomItem.is_life_cricle = 1;
        bottomItem.delivery_method = t.optString("delivery_method");
        bottomItem.message = t.optString("message");//留言
        bottomItem.status = t.optString("status");//是否可申请退款
        bottomItem.price = info.price = t.optString("price");//合计支付
        bottomItem.freight = t.optString("freight");//运费
        bottomItem.which_currency_money = t.optString("which_currency_money");//彩啦红包抵用
        bottomItem.integral_money = t.optString("integral_money");//可用积分抵用
        bottomItem.subsidy_money = t.optString("subsidy_money");//可用补助积分抵用
        bottomItem.which_currency = info.which_currency = t.optString("which_currency");//彩啦红包使用数量
        bottomItem.integral = info.integral = t.optString("integral");//可获得积分
        bottomItem.subsidy = t.optString("subsidy");//可获得补助积分
        bottomItem.coupon_price = t.optString("coupon_price");//抵扣优惠券
        bottomItem.red_packet_price = t.optString("red_packet_price");//抵扣红包

        // These four take Info's field defaults (0, 0, "0", "0"), because nothing in this method
        // sets them from the reply before this point.
        bottomItem.is_virtual = info.is_virtual;
        bottomItem.is_under = info.is_under;
        bottomItem.refuel_amount_money = info.refuel_amount_money;
        bottomItem.refuel_amount = info.refuel_amount;
        //酒信息
        JSONObject wineInfoObj = t.optJSONObject("wine_info");
        // The wine code and count are set only when wine_info exists; otherwise bottomItem keeps
        // its own values for them.
        if (wineInfoObj != null) {
            bottomItem.code = wineInfoObj.optString("code");
            bottomItem.num = wineInfoObj.optString("num");
        }

        //是否是彩虹卡支付订单
        bottomItem.is_rainbowcard_pay = info.is_rainbowcard_pay;
        // Info's default of "10" does not survive parsing, because optString returns an empty
        // string for a missing key and overwrites it.
        bottomItem.rainbowcard_discount = info.rainbowcard_discount = t.optString("rainbowcard_discount");
        bottomItem.rainbowcard_discount_amount = info.rainbowcard_discount_amount = t.optString("rainbowcard_discount_amount");
        bottomItem.rainbow_reward_dis_amount = info.rainbow_reward_dis_amount = t.optString("rainbow_reward_dis_amount");
        info.list.add(bottomItem);

        info.order_number = t.optString("order_number");
        info.shop_order_number = t.optString("shop_order_number");
        // The detail block carries the order number and the pay, create and finish times, plus
        // gift info built from gift_info.
        OrderDetailsAdapter.OrderDetailItem detailItem = new OrderDetailsAdapter.OrderDetailItem();
        detailItem.shop_order_number = info.order_number;
        detailItem.pay_time = t.optString("pay_time");
        detailItem.create_time = t.optString("create_time");
        detailItem.finish_time = t.optString("finish_time");

        //赠送信息
        detailItem.gift = new OrderDetailsAdapter.OrderDetailItem.GiftInfo(t.optJSONObject("gift_info"));
        info.list.add(detailItem);

        //礼包
        JSONObject giftBagObj = t.optJSONObject("gift_bag");
        // Comparing the serialized object with "{}" skips an empty gift_bag as well as a missing
        // one. Each string from giftBagToList becomes one child row, so a bag that yields three
        // strings gives three children, and is_gift_bag becomes true.
        if (giftBagObj != null && !giftBagObj.toString().equals("{}")) {
            OrderDetailsAdapter.OrderGiftBagItem bagItem = new OrderDetailsAdapter.OrderGiftBagItem();
            // The bag is parsed with the GiftBag class from WinePaySuccessInfoGet, so this view
            // reads the same field layout.
            WinePaySuccessInfoGet.Info.GiftBag giftBag = new WinePaySuccessInfoGet.Info.GiftBag(giftBagObj);
            List<String> bag = DSQJsonUtil.giftBagToList(giftBag);
            for (int index = 0; index < bag.size(); index++) {
                OrderDetailsAdapter.OrderGiftBagSonItem bagSonItem = new OrderDetailsAdapter.OrderGiftBagSonItem(bag.get(index));
                bagItem.list.add(bagSonItem);
            }
            info.list.add(bagItem);
            info.is_gift_bag = true;
        }
        //慧民排队券信息
        if (t.has("queuing_ticket_info")) {
            // The raw string is stored whenever the key exists, but an item is added only when
            // DSQUtils.isNullStr says it is not null.
            info.queuing_ticket_info = t.optString("queuing_ticket_info");
            if (!DSQUtils.isNullStr(info.queuing_ticket_info)) {
                OrderDetailsAdapter.OrderHuiminItem item = new OrderDetailsAdapter.OrderHuiminItem(info.queuing_ticket_info);
                info.list.add(item);
            }
        }
        return info;
    }


    /**
     * Info's assigned fields repeat values already placed on the items, so callers can read them
     * without walking list.
     */
    public class Info {
        public String status;//申请退款
        public String shop_id;
        public String order_number;
        public String shop_order_number;
        public String price;
        public String which_currency;
        public String integral;
        //虚拟返现产品 0不是 1是
        public int is_virtual = 0;
        //地推商
        public int is_under = 0;
        //是否是彩虹卡支付
        public int is_rainbowcard_pay = 0;
        //彩虹卡优惠
        public String rainbowcard_discount = "10";
        //添加礼包的状态
        public boolean is_gift_bag = false;
        //慧民排队券信息
        public String queuing_ticket_info = "";
        //酒需求
        public List<WineBean> wineBeans = new ArrayList<>();
        public String goods_id;
        //补燃参数
        public String refuel_amount = "0";
        public String refuel_amount_money = "0";
        public String rainbowcard_discount_amount;
        public String rainbow_reward_dis_amount;

        /**
         * Holds the items in exactly the order parserData appends them.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public Info() {

        }
    }

    public class WineBean {
        public String code;
        public String num;
    }
}
