/*
 * Turns the JSON answer of the shop_goods_api/detail request into an Info tree for one product's
 * detail page. parser builds the tree only when code is 200 and returns null otherwise. It fills
 * the top-level balance ratios, then reads the data object into SData with its Shop, full-gift
 * rules, sample review and bargain data, and finally the spec, attribute, price-table and share
 * sections. All the nested holders except BargainInfo are inner classes, so parser creates them
 * through the current request instance. BargainInfo is built from bargain_info and offers
 * setTailMoney to derive the remaining payment from an adapter item.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.adapter.GoodEvaluateAdapter;
import com.lc.dsq.utils.FloatCalculator;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Info is the result type that parser hands back through BaseAsyGet; a null result means the
 * response code was not 200.
 */
@HttpInlet ("shop_goods_api/detail")
public class ShopGoodsDetailGet extends BaseAsyGet<ShopGoodsDetailGet.Info> {

    public String good_id;
    // Read from BaseApplication preferences once, when the request object is created, so a later
    // uid change does not reach an instance that already exists.
    public String user_id = BaseApplication.BasePreferences.readUid();

    public ShopGoodsDetailGet(AsyCallBack<Info> back) {
        super(back);
    }

    // Sections are read independently with opt getters, so a missing section leaves defaults
    // rather than failing: missing strings become "", ints 0 and doubles NaN, and the list and map
    // sections are always replaced with fresh, possibly empty collections, never null. Only sData,
    // evaluate and the share fields can be left null.
    @Override
    protected Info parser(JSONObject object) throws Exception {
        // Logs the whole raw response at error level on every call, before the code check.
        Log.e("哈哈坤",object.toString());
        // TOAST is filled from msg only while it is still empty, so a message already held there
        // is kept; because this runs before the code check, failed responses set it too.
        if (TOAST.isEmpty()) {
            TOAST = object.optString("msg");
        }
        // Any code other than 200 skips all parsing and falls through to return null.
        if (object.optInt("code") == 200) {
            Info info = new Info();
            // optDouble gives NaN, not 0, for a missing key, so these ratios and the integral and
            // subsidy amounts can be NaN on an incomplete response, and any arithmetic on them
            // then gives NaN as well.
            info.integral_switch_balance = object.optDouble("integral_switch_balance");
            info.subsidy_switch_balance = object.optDouble("subsidy_switch_balance");
            info.currency_switch_balance = object.optDouble("currency_switch_balance");
            info.bug_which_currency = object.optDouble("bug_which_currency");
            info.Integral_purchase_ratio = object.optDouble("Integral_purchase_ratio");
            info.integral = object.optDouble("integral");
            info.subsidy = object.optDouble("subsidy");
            info.shq_goods = object.optString("shq_goods");

            JSONObject dataObject = object.optJSONObject("data");
            // Inside this branch opt getters never throw on missing keys; the parse can only stop
            // early through the two getString calls below or a non-object entry in one of the
            // rule, spec or price structures.
            if (dataObject != null) {
                SData sData = new SData();
                sData.id = dataObject.optString("id");
                sData.activity = dataObject.optString("activity");
                sData.level_name = dataObject.optString("level_name");
                sData.discount_price = dataObject.optString("discount_price");
                sData.member_id = dataObject.optString("member_id");
                sData.address = dataObject.optString("address");
                sData.goods_attr = dataObject.optString("goods_attr");
                sData.rebate_percentage = dataObject.optString("rebate_percentage");
                sData.goods_id = dataObject.optString("goods_id");
                sData.goods_str = dataObject.optString("goods_str");
                sData.goods_title = dataObject.optString("goods_title");
                sData.parenTid = dataObject.optString("parenTid");
                sData.parentStr = dataObject.optString("parentStr");
                sData.title = dataObject.optString("title");
                sData.describe = dataObject.optString("describe");
                sData.price = dataObject.optString("price");
                sData.market_price = dataObject.optString("market_price");
                sData.is_subsidy = dataObject.optString("is_subsidy");
                sData.send_subsidy = dataObject.optString("send_subsidy");
                sData.subtraction = dataObject.optString("subtraction");
                sData.save_money = dataObject.optString("save_money");
                sData.coupon = dataObject.optString("coupon");
                String solitary = dataObject.optString("solitary");
                String mass = dataObject.optString("mass");
                String group = dataObject.optString("group");
                String goods_attr = dataObject.optString("goods_attr");
                sData.inventory = dataObject.optString("inventory");
                String inventory_hint = dataObject.optString("inventory_hint");
                sData.picUrl = dataObject.optString("picUrl");
                sData.thumb_img = dataObject.optString("thumb_img");
                // picArr keeps the raw path strings in server order with no host prefix, unlike
                // the review pictures further down; a missing array leaves it empty.
                List<String> picArr = new ArrayList<>();
                JSONArray jsonArray = dataObject.optJSONArray("picArr");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        picArr.add(jsonArray.optString(i));
                    }
                }
                sData.picArr = picArr;
                sData.brand_id = dataObject.optString("brand_id");
                sData.content = dataObject.optString("content");
                sData.freight = dataObject.optString("freight");
                String freight_type = dataObject.optString("freight_type");
                String promotion = dataObject.optString("promotion");
                String recommend = dataObject.optString("recommend");
                String shop_recommend = dataObject.optString("shop_recommend");
                sData.status = dataObject.optString("status");
                String related = dataObject.optString("related");
                String state = dataObject.optString("state");
                String cause = dataObject.optString("cause");
                String hits = dataObject.optString("hits");
                String pv = dataObject.optString("pv");
                sData.sale_number = dataObject.optString("sale_number");
                String collect = dataObject.optString("collect");
                sData.evaluate_number = dataObject.optString("evaluate_number");
                String sort = dataObject.optString("sort");
                String shop_sort = dataObject.optString("shop_sort");
                sData.create_time = dataObject.optString("create_time");
                String date_time = dataObject.optString("date_time");
                String update_time = dataObject.optString("update_time");
                String is_treasure = dataObject.optString("is_treasure");
                // integral_max and subsidy_max are doubles, so a missing value becomes NaN, while
                // rebate, tourism, integral_goods and collect_status fall back to 0.
                sData.integral_max = dataObject.optDouble("integral_max");
                sData.subsidy_max = dataObject.optDouble("subsidy_max");
                sData.which_currency_max = dataObject.optString("which_currency_max");
                sData.rebate = dataObject.optInt("rebate");
                sData.promotion_y = dataObject.optString("promotion_y");
                String is_faddish = dataObject.optString("is_faddish");
                String is_find_good = dataObject.optString("is_find_good");
                String motorcycle_type = dataObject.optString("motorcycle_type");
                String location = dataObject.optString("location");
                String vehicle_age = dataObject.optString("vehicle_age");
                String road_haul = dataObject.optString("road_haul");
                String displacement = dataObject.optString("displacement");
                String color = dataObject.optString("color");
                String gear_case = dataObject.optString("gear_case");
                String seating = dataObject.optString("seating");
                String fuel_type = dataObject.optString("fuel_type");
                String nationality = dataObject.optString("nationality");
                String is_car = dataObject.optString("is_car");
                String is_warranty = dataObject.optString("is_warranty");
                String is_quality_certification = dataObject.optString("is_quality_certification");
                String car_city = dataObject.optString("car_city");
                String encrypted_code = dataObject.optString("encrypted_code");
                String is_groupon = dataObject.optString("is_groupon");
                String content_img = dataObject.optString("content_img");
                String picArr_air = dataObject.optString("picArr_air");
                String picArr_details = dataObject.optString("picArr_details");
                String picArr_engine = dataObject.optString("picArr_engine");
                String picArr_more = dataObject.optString("picArr_more");
                String inspection_report = dataObject.optString("inspection_report");
                String is_delete = dataObject.optString("is_delete");
                String home_recommendation = dataObject.optString("home_recommendation");
                String new_product = dataObject.optString("new_product");
                String is_pc = dataObject.optString("is_pc");
                String goods_model = dataObject.optString("goods_model");
                sData.prom_type = dataObject.optString("prom_type");
                sData.prom_id = dataObject.optString("prom_id");
                sData.tourism = dataObject.optInt("tourism");
                sData.integral_goods = dataObject.optInt("integral_goods");
                sData.collection_status = dataObject.optString("collection_status");
                sData.first_ratio = dataObject.optString("first_ratio");
                sData.second_ratio = dataObject.optString("second_ratio");
                sData.collect_status = dataObject.optInt("collect_status");

                // The novice fields are read only when novice_gift is present and equals 1;
                // otherwise they keep their "" defaults. novice_gift_discount and novice_price use
                // getString, which throws JSONException when the key is absent, and that exception
                // leaves parser through its throws clause.
                if (dataObject.has("novice_gift")) {
                    sData.novice_gift = dataObject.optInt("novice_gift");
                    if (sData.novice_gift == 1) {
                        sData.novice_gift_discount = dataObject.getString("novice_gift_discount");
                        sData.novice_price = dataObject.getString("novice_price");
                        sData.integral_price = dataObject.optString("integral_price");
                        sData.buy_status = dataObject.optString("buy_status");

                    }

                }

                // shop stays null on SData when the response has no shop object, so readers of
                // sData.shop need a null check.
                JSONObject shopObject = dataObject.optJSONObject("shop");
                if (shopObject != null) {
                    Shop shop = new Shop();
                    shop.member_id = shopObject.optString("member_id");
                    shop.logo = shopObject.optString("logo");
                    shop.title = shopObject.optString("title");
                    shop.description = shopObject.optString("description");
                    shop.phone = shopObject.optString("phone");
                    shop.type = shopObject.optString("type");
                    shop.ship_address = shopObject.optString("ship_address");

                    sData.shop = shop;
                }

                // At most one FullGift is added per parse, and only when full_gift is an object.
                // The flag is copied onto SData so it can be checked without the list, and the
                // rule text is kept only when the flag is 1, otherwise full_gift_rule_txt stays
                // "".
                JSONObject giftObject = dataObject.optJSONObject("full_gift");
                if (giftObject != null) {
                    FullGift fullGift = new FullGift();
                    fullGift.is_full_gift = giftObject.optInt("is_full_gift");//"1" 存在。
                    sData.is_full_gift = fullGift.is_full_gift;
                    if (sData.is_full_gift == 1) {
                        sData.full_gift_rule_txt = giftObject.optString("full_gift_rule_txt");
                    }

                    // Rules are read whatever the flag says, so a FullGift with flag 0 can still
                    // carry rules; each rule's full and gift amounts are read as ints, 0 when
                    // missing.
                    JSONArray giftRuleArray = giftObject.optJSONArray("full_gift_rule");
                    if (giftRuleArray != null) {
                        FullGiftRule rule;
                        for (int i = 0; i < giftRuleArray.length(); i++) {
                            JSONObject ruleObject = giftRuleArray.optJSONObject(i);
                            rule = new FullGiftRule();
                            rule.full_gift_id = ruleObject.optInt("full_gift_id");
                            rule.full = ruleObject.optInt("full");
                            rule.gift = ruleObject.optInt("gift");

                            fullGift.fullGiftRules.add(rule);
                        }
                    }


                    info.fllGifts.add(fullGift);
                }

                // The plain evaluate field is stored on SData as text, while evaluate_info becomes
                // a structured Evaluate stored on Info rather than on SData.
                sData.evaluate = dataObject.optString("evaluate");
                JSONObject evaluateObject = dataObject.optJSONObject("evaluate_info");
                Evaluate evaluate1;
                if (evaluateObject != null) {
                    evaluate1 = new Evaluate();
                    evaluate1.member_id = evaluateObject.optString("member_id");
                    evaluate1.content = evaluateObject.optString("content");
                    evaluate1.grade = evaluateObject.optInt("grade");
                    evaluate1.attr = evaluateObject.optString("attr");
                    evaluate1.status = evaluateObject.optString("status");
                    evaluate1.create_time = evaluateObject.optString("create_time");
                    evaluate1.reply = evaluateObject.optString("reply");
                    List<AppRecyclerAdapter.Item> picArr1 = new ArrayList<>();
                    JSONArray bashPicArray = evaluateObject.optJSONArray("picArr");
                    if (bashPicArray != null) {
                        GoodEvaluateAdapter.BaskItem item;
                        for (int i = 0; i < bashPicArray.length(); i++) {
                            JSONObject bashItem = bashPicArray.optJSONObject(i);
                            item = new GoodEvaluateAdapter.BaskItem();
                            if (bashItem != null && bashItem.has("path")) {
                                item.image = "http://www.shop.example/" + bashItem.optString("path");
                                picArr1.add(item);
                            }
                        }
                    }

                    evaluate1.picArr = picArr1;
                    evaluate1.reply_time = evaluateObject.optString("reply_time");
                    evaluate1.id = evaluateObject.optString("id");
                    evaluate1.nickname = evaluateObject.optString("nickname");
                    // The avatar is prefixed unconditionally, so a missing avatar still yields the
                    // bare host string rather than "".
                    evaluate1.avatar = "http://www.shop.example/" + evaluateObject.optString("avatar");
                    info.evaluate = evaluate1;
                }

                JSONObject bargain = dataObject.optJSONObject("bargain_info");
                // bargainInfo stays null unless bargain_info exists and contains tail_money_time,
                // so a null check on it tells whether bargain data came back.
                if(bargain != null && bargain.has("tail_money_time")){
                    sData.bargainInfo = new BargainInfo(bargain);
                }
                sData.buy_num = dataObject.optInt("buy_num");
                sData.order_goods_num = dataObject.optInt("order_goods_num");

                // sData is assigned only here; without a data object info.sData stays null, while
                // the spec, attribute, price and share sections below are still parsed.
                info.sData = sData;
            }

            List<GoodsSpec> specList = new ArrayList<>();
            JSONObject goodsSpecObject = object.optJSONObject("goodsSpec");
            if (goodsSpecObject != null) {
                // Each key of goodsSpec names one spec group and becomes one GoodsSpec, in the
                // iteration order of keys(); a key whose value is not an array still yields a
                // GoodsSpec with no items.
                Iterator<String> keys = goodsSpecObject.keys();// 尺码  颜色
                while (keys.hasNext()) {
                    GoodsSpec spec = new GoodsSpec();
                    spec.name = keys.next();
                    JSONArray goodsSpecJsonArray = goodsSpecObject.optJSONArray(spec.name);
                    if (goodsSpecJsonArray != null) {
                        for (int i = 0; i < goodsSpecJsonArray.length(); i++) {
                            JSONObject goodsSpec = goodsSpecJsonArray.optJSONObject(i);
                            GoodsSpecItem item = new GoodsSpecItem();
                            item.item_id = goodsSpec.optInt("item_id");
                            item.item = goodsSpec.optString("item");
                            item.src = goodsSpec.optString("src");
                            spec.goodsSpecItems.add(item);
                        }
                    }
                    specList.add(spec);
                }

            }
            info.goodsSpec = specList;

            List<GoodsAttr> list = new ArrayList<>();
            JSONArray goodsAttrListObject = object.optJSONArray("goodsAttrList");
            if (goodsAttrListObject != null) {
                // Attribute rows keep server order, and every id stays a string.
                for (int i = 0; i < goodsAttrListObject.length(); i++) {
                    JSONObject attrObject = goodsAttrListObject.optJSONObject(i);
                    GoodsAttr goodsAttr = new GoodsAttr();
                    goodsAttr.goods_attr_id = attrObject.optString("goods_attr_id");
                    goodsAttr.goods_id = attrObject.optString("goods_id");
                    goodsAttr.attr_id = attrObject.optString("attr_id");
                    goodsAttr.attr_value = attrObject.optString("attr_value");
                    list.add(goodsAttr);
                }
            }
            info.goodsAttrList = list;

            // goodsAttribute is flattened to a string map; optString turns numbers and other
            // values into their text form, and a duplicate key cannot occur because JSON object
            // keys are unique after parsing.
            HashMap<String, String> attrHashMap = new HashMap<>();
            JSONObject goodsAttrObject = object.optJSONObject("goodsAttribute");
            if (goodsAttrObject != null) {
                Iterator<String> keys = goodsAttrObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String string = goodsAttrObject.optString(key);
                    attrHashMap.put(key, string);
                }
            }
            info.goodsAttribute = attrHashMap;

            List<SpecGoodsPrice> priceList = new ArrayList<>();
            JSONObject specGoodPriceObject = object.optJSONObject("specGoodsPrice");
            if (specGoodPriceObject != null) {
                Iterator<String> keys = specGoodPriceObject.keys();
                while (keys.hasNext()) {
                    // specGoodsPrice is an object of objects: the outer keys are dropped and only
                    // each inner object's own key field is kept, so lookups must go through
                    // SpecGoodsPrice.key.
                    JSONObject specObject = specGoodPriceObject.optJSONObject(keys.next());
                    SpecGoodsPrice price = new SpecGoodsPrice();
                    price.key = specObject.optString("key");
                    price.item_id = specObject.optString("item_id");
                    price.price = specObject.optString("price");
                    price.store_count = specObject.optString("store_count");
                    price.sku = specObject.optString("sku");
                    priceList.add(price);
                }
            }
            info.specGoodsPrice = priceList;

            // dataObject is checked again because the data branch may have been skipped; in that
            // case, or when goods_share is absent, all five share fields stay null.
            JSONObject infoObject = dataObject != null ? dataObject.optJSONObject("goods_share") : null;
            if (infoObject != null) {
                info.share_link = infoObject.optString("share_link");
                info.share_img_url = infoObject.optString("share_img_url");
                info.share_title = infoObject.optString("share_title");
                info.share_desc = infoObject.optString("share_desc");
                info.share_desc_appmessage = infoObject.optString("share_desc_appmessage");
            }
            // is_vip becomes 0 when missing, the same as its field default.
            info.is_vip = object.optInt("is_vip");

            return info;
        }
        return null;
    }

    // Static and Serializable, unlike the other holders, so it can be created without a request
    // instance. The constructor fills only the three strings; tail_money is set only by
    // setTailMoney, and money and bargain_thirty_op_type keep their defaults here.
    public static class BargainInfo implements Serializable {
        public String tail_money_time;
        public String tail_money_mode;
        public String deduction_money;//抵扣金额
        public float tail_money;

        public int bargain_thirty_op_type = 0;
        public float money; //支付面值

        public BargainInfo(JSONObject object){
            if(object != null){
                try {
                    tail_money_time = object.optString("tail_money_time");
                    tail_money_mode = object.optString("tail_money_mode");
                    deduction_money = object.optString("deduction_money");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Parses goodInfo.market_price and goodInfo.bargainInfo.deduction_money with
         * Float.valueOf, which throws NumberFormatException for empty or non-numeric text, and
         * stores the FloatCalculator.subtract result. The deduction is read from goodInfo's own
         * bargainInfo, not from this instance.
         */
        public void setTailMoney(GoodDetailsAdapter.TitleItem goodInfo){
            tail_money = FloatCalculator.subtract(Float.valueOf(goodInfo.market_price) , Float.valueOf(goodInfo.bargainInfo.deduction_money));
            // Clamps to 0, so a deduction larger than the market price, giving for example -20,
            // never leaves a negative tail payment.
            if(tail_money < 0){
                tail_money = 0;
            }
        }
    }

    // Inner class holding everything parser extracts. The list and map fields start empty, and
    // parser always replaces them with non-null collections, so callers can iterate them without
    // null checks.
    public class Info {
        public SData sData;
        public Evaluate evaluate;
        public String share_link;     //分享地址
        public String share_img_url;  //分享图片
        public String share_title;    //分享标题
        public String share_desc;    //分享内容
        public String share_desc_appmessage;

        public List<GoodsSpec> goodsSpec = new ArrayList<>();//商品规格
        public List<GoodsAttr> goodsAttrList = new ArrayList<>();//商品属性列表
        public Map<String, String> goodsAttribute = new HashMap<>();
        public List<SpecGoodsPrice> specGoodsPrice = new ArrayList<>();//商品规格对应的价格库存表
        public double integral_switch_balance;// 积分转化余额比例
        public double subsidy_switch_balance;// 补贴币转化余额比例
        public double currency_switch_balance;// 交易币转化余额比例
        public double bug_which_currency;
        public double Integral_purchase_ratio;// 积分购物比例
        public double integral;// 积分
        public double subsidy;// 补贴

        public String shq_goods;

        public int is_vip = 0;

        /**
         * Holds at most one FullGift per parse, taken from the full_gift object.
         */
        public List<FullGift> fllGifts = new ArrayList<>();

    }

    // Goods record taken from the data object; prices, counts and ids stay as the server's text,
    // so callers convert them as needed, and the novice and full-gift fields keep their defaults
    // unless their flags are 1.
    public class SData {
        public String id;
        public String evaluate;
        public String activity;
        public String level_name;
        public String discount_price;
        public String member_id;
        public String address;
        public String goods_attr;
        public String rebate_percentage;//商品会员返利
        public String goods_id;
        public String goods_str;
        public String goods_title;
        public String parenTid;
        public String parentStr;
        public String title;
        public String describe;
        public String price;
        public String market_price;
        public String is_subsidy;
        public String send_subsidy;

        public String subtraction;
        public String save_money;
        public String coupon;
        public String inventory;
        public String picUrl;
        public String thumb_img;
        public List<String> picArr = new ArrayList<>();
        public String brand_id;
        public String content;
        public String freight;
        public String status;
        public String sale_number;
        public String create_time;
        public double integral_max;// 积分最大抵现
        public double subsidy_max;// 补贴最大抵现
        public String which_currency_max;
        public int rebate;
        public String promotion_y;
        public String prom_type;//活动类型
        public String prom_id;  //活动id
        public int tourism;
        public String evaluate_number;
        public String collection_status;
        public String first_ratio; //一级佣金比例
        public String second_ratio;//二级佣金比例
        public int collect_status = 0;
        public int integral_goods;
        public Shop shop;
        public int is_full_gift = 0; //0 不存在满送 1，存在满送
        public String full_gift_rule_txt = "";

        public int novice_gift = 0;//1-新手有礼，0-非新手有礼
        public String novice_gift_discount = "";//新手专享折扣
        public String novice_price = "";//新手专享价
        public String integral_price = "";
        public String buy_status = "";
        public BargainInfo bargainInfo;

        /**
         * Read with optInt, so missing values stay 0.
         */
        public int buy_num = 0;
        public int order_goods_num = 0;

    }

    public class GoodsAttr {
        public String goods_attr_id;
        public String goods_id;
        public String attr_id;
        public String attr_value;
    }

    // One spec group: the key name from goodsSpec plus its selectable items in the array's order.
    public class GoodsSpec {
        public String name;
        public List<GoodsSpecItem> goodsSpecItems = new ArrayList<>();
    }

    public class GoodsSpecItem {
        public int item_id;
        public String item;
        public String src;
    }

    // One row of the spec price and stock table; price and store_count stay strings as sent.
    public class SpecGoodsPrice {
        public String key;
        public String item_id;
        public String price;
        public String store_count;
        public String sku;
    }

    public class Shop {
        public String member_id;
        public String logo;
        public String title;
        public String description;
        public String phone;
        public String type;
        public String ship_address;
    }

    // is_full_gift repeats the flag also copied onto SData; fullGiftRules holds every full and
    // gift pair in server order, read regardless of the flag.
    public class FullGift {
        public int is_full_gift;
        public List<FullGiftRule> fullGiftRules = new ArrayList<>();
    }

    public class FullGiftRule {
        public int full_gift_id;
        public int full;
        public int gift;
    }

    // picArr is typed as AppRecyclerAdapter.Item and filled with GoodEvaluateAdapter.BaskItem
    // instances whose image already carries the host prefix, as does avatar; grade is 0 when
    // missing.
    public class Evaluate {
        public String id;
        public String member_id;
        public String content;
        public String attr;
        public String status;
        public String create_time;
        public String reply;
        public String nickname;
        public String avatar;
        public String reply_time;
        public List<AppRecyclerAdapter.Item> picArr = new ArrayList<>();
        public int grade;
    }
}
