/*
 * Parses the shop-info response for the discount-checkout shop page into one Info holder, or
 * returns null when the response code is not 200. ShopInfo is built first because each discount
 * item is built with the shop title and each set-meal item with the shop distance. Goods go into
 * two lists: every entry, and the first goods_list_num entries. Evaluations, evaluation tags,
 * branches, recommended goods and recommended stores each fill their own list. Nearly every read
 * uses org.json opt getters, so a missing key gives an empty string, zero, NaN or a skipped
 * section rather than an exception.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.LCSDiscountItem;
import com.lc.dsq.recycler.item.LCSEvaluateItem;
import com.lc.dsq.recycler.item.LCSGoodsItem;
import com.lc.dsq.recycler.item.LCSRecommendItem;
import com.lc.dsq.recycler.item.LCSRecommendStoreItem;
import com.lc.dsq.recycler.item.LCSSetMealItem;
import com.lc.dsq.recycler.item.LCSShopBranchItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠买单商家信息
 **/
@HttpInlet("sale/shop_info")
public class SaleShopInfoGet extends BaseAsyGet<SaleShopInfoGet.Info> {
    public String shop_id;
    /**
     * Read from stored preferences once, when the object is created; a later login change is not
     * picked up unless the field is reassigned.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String lng;
    public String lat;

    public SaleShopInfoGet(AsyCallBack back) {
        super(back);
    }

    /**
     * Builds the Info from the top-level response object, section by section, each section guarded
     * so a missing array simply leaves its list empty.
     */
    @Override
    protected Info parser(JSONObject jsonObjectdata) throws Exception {
        // Stays null unless the code check below passes, so callers receive null for any non-200
        // response.
        Info info = null;
        // Set before the code check, so the server message is stored in the inherited TOAST field
        // on failures as well as on success.
        TOAST = jsonObjectdata.optString("message");
        Log.e("优惠补贴", jsonObjectdata.toString());
        if (jsonObjectdata.optInt("code") == 200) {
            info = new Info();
            JSONObject shopInfo = jsonObjectdata.optJSONObject("shop_info");
            // Must come before the discount and set_meal loops, which read shopInfo.title and
            // shopInfo.distance; if shop_info is absent, the ShopInfo constructor's catch leaves
            // all its fields at their defaults.
            info.shopInfo = new ShopInfo(shopInfo);
            // optInt gives 0 when the key is missing, which makes goodsItems stay empty below.
            info.goods_list_num = jsonObjectdata.optInt("goods_list_num");
            JSONArray goods_list = jsonObjectdata.optJSONArray("goods_list");
            if (goods_list != null) {
                for (int i = 0; i < goods_list.length(); i++) {
                    LCSGoodsItem lcsGoodsItem = new LCSGoodsItem(goods_list.optJSONObject(i));
                    info.showGoodsItems.add(lcsGoodsItem);
                    // Caps goodsItems at goods_list_num; for example, with 5 goods and
                    // goods_list_num 3, showGoodsItems gets all 5 and goodsItems gets the entries
                    // at i = 0, 1, 2, which are the same instances.
                    if (i < info.goods_list_num) {
                        info.goodsItems.add(lcsGoodsItem);
                    }
                }
            }
            JSONArray discount = jsonObjectdata.optJSONArray("discount");
            if (discount != null) {
                for (int i = 0; i < discount.length(); i++) {
                    // Every discount item receives the shop title, which is null if ShopInfo
                    // failed to read it.
                    LCSDiscountItem lcsDiscountItem = new LCSDiscountItem(discount.optJSONObject(i), info.shopInfo.title);
                    info.discounts.add(lcsDiscountItem);
                }
            }

            JSONArray set_meal = jsonObjectdata.optJSONArray("set_meal");
            if (set_meal != null) {
                for (int i = 0; i < set_meal.length(); i++) {
                    // getJSONObject throws a JSONException when an element is not an object, and
                    // that exception leaves parser, unlike the optJSONObject loops around it.
                    LCSSetMealItem lcsSetMealItem = new LCSSetMealItem(set_meal.getJSONObject(i), info.shopInfo.distance);
                    info.setmeals.add(lcsSetMealItem);
                }
            }
            JSONArray shop_recommend_goods = jsonObjectdata.optJSONArray("shop_recommend_goods");
            if (shop_recommend_goods != null) {
                for (int i = 0; i < shop_recommend_goods.length(); i++) {
                    LCSRecommendItem lcsRecommendItem = new LCSRecommendItem(shop_recommend_goods.optJSONObject(i));
                    info.recommendItems.add(lcsRecommendItem);
                }
            }
            // Evaluation entries and evaluation tags are both nested under shop_evaluate, so
            // neither list is filled when that object is missing.
            JSONObject shop_evaluate = jsonObjectdata.optJSONObject("shop_evaluate");
            if (shop_evaluate != null) {
                JSONArray data = shop_evaluate.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        LCSEvaluateItem lcsEvaluateItem = new LCSEvaluateItem(data.optJSONObject(i));
                        info.evaluateItems.add(lcsEvaluateItem);
                    }
                }
                JSONArray tags = shop_evaluate.optJSONArray("tags");
                if (tags != null) {
                    for (int i = 0; i < tags.length(); i++) {
                        EvaluateTag evaluateTag = new EvaluateTag(tags.optJSONObject(i));
                        info.evaluateTags.add(evaluateTag);
                    }
                }
            }
            // The branch count is read separately from the shop_branch array, and the two are not
            // compared.
            info.shop_branch_num = jsonObjectdata.optInt("shop_branch_num");
            JSONArray shop_branch = jsonObjectdata.optJSONArray("shop_branch");
            if (shop_branch != null) {
                for (int i = 0; i < shop_branch.length(); i++) {
                    LCSShopBranchItem item = new LCSShopBranchItem(shop_branch.optJSONObject(i));
                    info.shopBranchItems.add(item);
                }
            }
            JSONArray recommend = jsonObjectdata.optJSONArray("recommend");
            if (recommend != null) {
                for (int i = 0; i < recommend.length(); i++) {
                    LCSRecommendStoreItem item = new LCSRecommendStoreItem(recommend.optJSONObject(i));
                    info.recommendStoreItems.add(item);
                }
            }
        }
        return info;
    }

    /**
     * Result holder whose lists all start empty, so a consumer can iterate any of them even when
     * that section was absent; shopInfo and the two counts are set only on a 200 response.
     */
    public static class Info {

        /**
         * Holds the first goods_list_num entries of showGoodsItems, as the same objects.
         */
        public List<LCSGoodsItem> goodsItems = new ArrayList<>();
        public List<LCSGoodsItem> showGoodsItems = new ArrayList<>();
        public List<LCSRecommendItem> recommendItems = new ArrayList<>();
        public List<LCSEvaluateItem> evaluateItems = new ArrayList<>();
        public List<EvaluateTag> evaluateTags = new ArrayList<>();
        public List<LCSShopBranchItem> shopBranchItems = new ArrayList<>();
        public List<LCSRecommendStoreItem> recommendStoreItems = new ArrayList<>();
        public List<LCSSetMealItem> setmeals = new ArrayList<>();
        public List<LCSDiscountItem> discounts = new ArrayList<>();
        public int goods_list_num;
        public int shop_branch_num;

        public ShopInfo shopInfo;
    }

    /**
     * One evaluation tag; missing keys give an empty id and title and a count of 0.
     */
    public static class EvaluateTag {
        public EvaluateTag(JSONObject object) {
            try {
                id = object.optString("id");
                title = object.optString("title");
                count = object.optInt("count");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String id;
        public String title;
        public int count;
    }

    /**
     * Flat shop detail record; it and BwcBean both implement Serializable, and ArrayList is
     * serializable, so the whole object, including bwcBeans, can be serialized.
     */
    public static class ShopInfo implements Serializable {

        public String[] banner_app;
        public String logo;
        public String phone;
        public String district;  // 商圈名称
        public String company_address; // 公司地址
        public String video_url;
        public double lng;
        public double lat;
        public String business_district_id;
        public String terrace_id; // 平台分销商的 Id
        public String buy_num;  // 购买数量
        public String popularity; // 人气值
        public int grade;     // 星级
        public String avg_price;
        public String business_hours; // 营业时间
        public String distance;
        public String haoping;
        public String evaluation_number;
        public String ranking;
        public String collect;
        public String information_num;
        public String title;
        public String kefu;
        public String share;
        public String arrival_time;
        public String description;
        public String member_id;
        public String remarks;
        public int is_huimin_subsidy; // 是否慧民补贴
        public int queuing_ticket_category;
        /**
         * Starts empty and gets one bean for each entry of bwc_ad.
         */
        public List<BwcBean> bwcBeans = new ArrayList<>();
        public int is_rainbowcard; // 是否彩虹商铺
        public String  show_rainbowcard_discount;// 彩虹商铺折扣
        /**
         * All reads share one try block, so an exception stops parsing at that point and leaves
         * every later field at its default.
         */
        public ShopInfo(JSONObject object) {
            try {
                remarks = object.optString("remarks");
                Log.e("商户信息", object.optString("remarks"));
                member_id = object.optString("member_id");
                title = object.optString("title");
                description = object.optString("description");
                queuing_ticket_category = object.optInt("queuing_ticket_category");
                company_address = object.optString("company_address");
                video_url = object.optString("video_url");
                int banner_app_length;
                JSONArray banner_app_json = object.optJSONArray("banner_app");
                // banner_app stays null, not an empty array, when the key is absent.
                if (banner_app_json != null) {
                    banner_app_length = banner_app_json.length();
                    banner_app = new String[banner_app_length];
                    for (int i = 0; i < banner_app_length; i++) {
                        // Each banner path is prefixed with the fixed server base address; for a
                        // two-element array, banner_app gets two full URLs in the same order.
                        banner_app[i] = "http://www.shop-server.example/" + banner_app_json.optString(i);
                    }
                }
                // The prefix is added even when logo is missing, leaving only the base address.
                logo = "http://www.shop-server.example/" + object.optString("logo");
                phone = object.optString("phone");
                district = object.optString("district");
                // optDouble returns NaN for a missing lng or lat, so a missing coordinate is NaN
                // rather than 0.
                lng = object.optDouble("lng");
                lat = object.optDouble("lat");
                business_district_id = object.optString("business_district_id");
                terrace_id = object.optString("terrace_id");
                buy_num = object.optString("buy_num");
                popularity = object.optString("popularity");
                grade = object.optInt("grade");
                avg_price = object.optString("avg_price");
                business_hours = object.optString("business_hours");
                distance = object.optString("distance");
                haoping = object.optString("haoping");
                evaluation_number = object.optString("evaluation_number");
                ranking = object.optString("ranking");
                collect = object.optString("collect");
                information_num = object.optString("information_num");
                kefu = object.optString("kefu");
                share = object.optString("share");
                arrival_time = object.optString("arrival_time");
                is_huimin_subsidy = object.optInt("is_huimin_subsidy");
                JSONArray bwc_ad = object.optJSONArray("bwc_ad");
                // The null check sits in the loop condition, so a missing bwc_ad leaves bwcBeans
                // empty.
                for (int i = 0; bwc_ad != null && i < bwc_ad.length(); i++) {
                    JSONObject js = bwc_ad.optJSONObject(i);
                    SaleShopInfoGet.BwcBean bwcBean = new SaleShopInfoGet.BwcBean();
                    bwcBean.picUrl = js.optString("picUrl");
                    bwcBeans.add(bwcBean);
                }
                is_rainbowcard = object.optInt("is_rainbowcard");
                show_rainbowcard_discount = object.optString("show_rainbowcard_discount");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wraps a single advert image URL, taken as returned without the server prefix.
     */
    public static class BwcBean implements Serializable {
        public String picUrl;
    }
}
