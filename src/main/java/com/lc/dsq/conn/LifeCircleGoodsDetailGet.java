/*
 * Posts a goods detail request carrying the stored user id and a good_id, and hands the raw JSON
 * response back unchanged after logging it and taking its "msg" as toast text when none is set
 * yet. The nested classes are plain holders for detail data. Of them, only BargainInfo has
 * behaviour: it reads three tail-payment strings from a JSON object and derives the tail payment
 * from an item's market price.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.utils.FloatCalculator;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商家商品详情
 */
@HttpInlet(value = "shop_goods_api/detail")
public class LifeCircleGoodsDetailGet extends BaseAsyPost<JSONObject> {

    public LifeCircleGoodsDetailGet(AsyCallBack<JSONObject> callBack) {
        super(callBack);
    }

    /**
     * Read from preferences once, when the request object is built, so a later change of the
     * stored uid does not reach an existing instance.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Not assigned in this class; the caller fills it in.
     */
    public String good_id;


    @Override
    protected JSONObject parser(JSONObject response) throws Exception {
        Log.e("旅游订单详情", response.toString());

        // TOAST is overwritten only while it is still empty, so a message already set wins over
        // the response's "msg".
        if (TOAST.isEmpty()) {
            TOAST = response.optString("msg");
        }
        // Returns the whole response; callers read the fields themselves, since the result type is
        // JSONObject rather than Info.
        return response;
    }

    /**
     * Inner class holding one detail page's data: product record, spec groups, per-spec prices,
     * attributes, an evaluation, full-gift entries and share and currency values.
     */
    public class Info {
        public SData sData;
        public List<GoodsSpec> goodsSpec = new ArrayList<>();
        public List<GoodsAttr> goodsAttrList = new ArrayList<>();
        public Map<String, String> goodsAttribute = new HashMap<>();
        public List<SpecGoodsPrice> specGoodsPrice = new ArrayList<>();
        public Evaluate evaluate;
        public List<FullGift> fllGifts = new ArrayList<>();
        public int is_vip;
        public String share_desc;
        public String share_title;
        public String share_link;
        public String share_img_url;
        public String share_desc_appmessage;
        public String shq_goods;
        public double integral_switch_balance; // integral switch
        public double bug_which_currency; //which currency
        public double currency_switch_balance; // currency switch
        public double integral;
        public double Integral_purchase_ratio;  //积分购买比例
    }

    /**
     * Static and Serializable, so it can be created without a LifeCircleGoodsDetailGet and passed
     * wherever Serializable objects are accepted.
     */
    public static class BargainInfo implements Serializable {

        /**
         * A null object leaves every string null; optString itself returns an empty string for a
         * missing key rather than throwing.
         */
        public BargainInfo(JSONObject object) {
            if (object != null) {
                try {
                    tail_money_time = object.optString("tail_money_time");
                    tail_money_mode = object.optString("tail_money_mode");
                    deduction_money = object.optString("deduction_money");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void setTailMoney(GoodDetailsAdapter.TitleItem item) {
            // Requires item.bargainInfo to be set and both strings to be numeric; Float.valueOf
            // throws NumberFormatException for empty or non-numeric text.
            tail_money = FloatCalculator.subtract(Float.valueOf(item.market_price), Float.valueOf(item.bargainInfo.deduction_money));
            // Clamped at zero: market_price "100" with deduction_money "30" gives 70, but with
            // "120" the result of -20 becomes 0.
            if (tail_money < 0) tail_money = 0;
        }

        public String tail_money_time;  // 尾款支付时间
        public String tail_money_mode; // 尾款结算方式
        public String deduction_money; // 可抵扣额度

        public int bargain_thirty_op_type = 0;
        public float money; // 支付订金金额
        /**
         * Only setTailMoney assigns it; it stays 0 until that is called.
         */
        public float tail_money; // 计算得出 尾款
    }

    /**
     * 福满天宫活动
     */
    public class FullGift {
        public int is_full_gift;
        public List<FullGiftRule> fullGiftRules = new ArrayList<>();
    }

    public class FullGiftRule {
        public int full_gift_id;
        public int full;
        public int gift;
    }

    /**
     * Core product record; prices and ratios are kept as strings, so any arithmetic needs parsing
     * first, as setTailMoney does.
     */
    public class SData {

        public int tourism = 0; //旅游
        public int integral_goods = 0; //1 积分商品 0 不是
        public String brand_id;
        public String id;
        public String thumb_img;
        public String member_id;
        public int rebate;
        public String rebate_percentage;
        public String price;
        public String discount_price;
        public String market_price;
        public String second_ratio;
        public String first_ratio;
        public String picUrl;
        public String status;
        public String goods_attr;
        public String sale_number;
        public String goods_str;
        public String goods_title;
        public String title;
        public String content;
        public String address;
        public String goods_id;
        public String parenTid;
        public String parentStr;
        public String is_subsidy;
        public String send_subsidy;
        public String save_money;
        public String promotion_y;
        public String describe;
        public String coupon;
        public String subtraction;
        public String prom_id;
        public String prom_type;
        public String which_currency_max;
        public String activity;
        public String create_time;
        public String freight;
        /**
         * 是否有响应的商品
         * 0 不可购买
         * 1 跳转wine版
         */
        public int collect_status = 0;
        /**
         * 是否收藏
         */
        public String collection_status;
        /**
         * 0 无福满天宫, 1 参与福满天宫
         */
        public int is_full_gift = 0;
        /**
         * if is_full_gift is 0, description is empty
         */
        public String full_gift_rule_txt = "";

        public List<String> picArr = new ArrayList<>();
        public String evaluate;
        public String inventory;
        public String level_name;
        public String evaluate_number;
        public Shop shop;
        //新品礼遇
        public int novice_gift = 0; //0 不存在新品礼遇  1 存在
        public String novice_gift_discount = "";   //赠送优惠券
        public String novice_price = "";  //新品礼遇 专享价

        public String integral_price = "";//积分价
        public String buy_status = "";	 //首次购买状态 1 首次 0非首次

        public int buy_num = 0;  //已购买数量
        public int order_goods_num = 0;  //购买数量
        /**
         * Null until assigned; a BargainInfo built from a null JSON object keeps all of its
         * strings null.
         */
        public BargainInfo bargainInfo;

        public double integral_max;
    }

    public class Shop {
        public String member_id;
        public String logo;
        public String title;
        public String description;
        public String phone;
        public String ship_address;
        public String type;
    }

    /**
     * A named spec group and its selectable items, each item with an int item_id, a label and an
     * image source.
     */
    public class GoodsSpec {

        public String name;
        public List<GoodsSpecItem> goodsSpecItems = new ArrayList<>();
    }

    public class GoodsSpecItem {
        public int item_id;
        public String item;
        public String src;
    }

    public class GoodsAttr {
        public String goods_attr_id;
        public String attr_value;
        public String attr_id;
        public String goods_id;
    }

    /**
     * One price row per spec entry; item_id, price and store_count are strings here, unlike the
     * int item_id of GoodsSpecItem.
     */
    public class SpecGoodsPrice {
        public String item_id;
        public String price;
        public String sku;
        public String key;
        public String store_count;
    }

    /**
     * A single evaluation; its pictures are stored as AppRecyclerAdapter items rather than as
     * plain strings.
     */
    public class Evaluate {
        public String id;
        public String content;
        public String attr;
        public int grade;
        public String status;
        public String reply;
        public String reply_time;
        public String member_id;
        public String create_time;
        public String avatar;
        public String nickname;
        public List<AppRecyclerAdapter.Item> picArr = new ArrayList<>();
    }
}
