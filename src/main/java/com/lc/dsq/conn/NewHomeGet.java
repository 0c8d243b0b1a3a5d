/*
 * Parses one JSON response object into MyInfo, a tree of public lists of small value holders.
 * NewHomeGet holds a few public request fields, passes its callback to BaseAsyGet and overrides
 * parser to build a single MyInfo from the response. MyInfo's constructor walks the top-level
 * object and its data child one section at a time, in a fixed order, filling one list per section.
 * All of that parsing runs inside one try block. The first exception stops it: earlier lists keep
 * their items and later sections stay empty.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("index/new_index")
public class NewHomeGet extends BaseAsyGet<NewHomeGet.MyInfo> {

    /**
     * These four public fields start as null and nothing in this class reads or assigns them, so
     * any value they hold comes from a caller setting them after construction.
     */
    public String ciry_name;
    public String ciryname;
    public String lat;
    public String lng;
    /**
     * The field initializer runs when the object is created, before the constructor body, so the
     * uid is read once per instance; a later change in preferences is not seen by an existing
     * NewHomeGet.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    /**
     * Only forwards the callback to the superclass; the request fields above keep their initial
     * values until the caller sets them.
     */
    public NewHomeGet(AsyCallBack<MyInfo> back) {
        super(back);
    }

    @Override
    protected MyInfo parser(JSONObject o) throws Exception {
        return new MyInfo(o);
    }

    /**
     * Holds one parsed response as public lists, each created empty so callers can iterate them
     * even when parsing stops early. Sections that arrive as single JSON objects (limited,
     * shenghuoquan, clothing, farm_product, 3c, car_life, furniture, education, is_show) still go
     * into lists, which then hold zero or one element.
     */
    public static class MyInfo {

        public List<SlipeDownBean> slipeDownBeans = new ArrayList<>();
        public List<BannerBean> bannerBeans = new ArrayList<>();
        public List<Icon_tenBean> icon_tenBeans = new ArrayList<>();
        public List<Business_newsBean> business_newsBeans = new ArrayList<>();
        public List<Carnival_backgroundBean> carnival_backgroundBeans = new ArrayList<>();
        public List<Carnival_topBean> carnival_topBeans = new ArrayList<>();
        public List<Carnival_bottomBean> carnival_bottomBeans = new ArrayList<>();
        public List<Today_shopBean> today_shopBeans = new ArrayList<>();
        public List<LimitedBean> limitedBeans = new ArrayList<>();
        public List<Flash_backgroundBean> flash_backgroundBeans = new ArrayList<>();
        public List<LotteryBean> lotteryBeans = new ArrayList<>();
        public List<GroupBean> groupBeans = new ArrayList<>();
        public List<Middle_bannerBean> middle_bannerBeans = new ArrayList<>();
        public List<Huimin_shoppingBean> huimin_shoppingBeans = new ArrayList<>();
        public List<CouponBean> couponBeans = new ArrayList<>();
        public List<Jifen_listBean> jifen_listBeans = new ArrayList<>();
        public List<ShenghuoquanBean> shenghuoquanBeans = new ArrayList<>();
        public List<ClothingBean> clothingBeans = new ArrayList<>();
        public List<Farm_productBean> farm_productBeans = new ArrayList<>();
        public List<TCBean> tcBeans = new ArrayList<>();
        public List<Car_lifeBean> car_lifeBeans = new ArrayList<>();
        public List<FurnitureBean> furnitureBeans = new ArrayList<>();
        public List<EducationBean> educationBeans = new ArrayList<>();
        public List<Hot_shop_longBean> hot_shop_longBeans = new ArrayList<>();
        public List<Hot_shop_shortBean> hot_shop_shortBeans = new ArrayList<>();
        public List<ShopBean> shopBeans = new ArrayList<>();
        public List<Is_showBean> is_showBeans = new ArrayList<>();
        public List<UpBean> upBeans = new ArrayList<>();
        public List<KoiBean> koiBeans = new ArrayList<>();
        public List<LbBean> lbBeans = new ArrayList<>();
        /**
         * Set to the full response text before any other step, so it is filled even when every
         * list stays empty.
         */
        public String json_data;
        /**
         * Holds the top-level default_search_value; optString gives an empty string when the key
         * is absent, but the field stays null if parsing fails before reaching it, for example
         * when lb or koi is missing.
         */
        public String default_search_value;

        /**
         * Parses in a fixed order with no checks between sections, so the order of steps decides
         * how much survives a bad payload. Example: if data has no shenghuoquan object, the first
         * call on it throws, the catch runs, and clothing through up stay empty while slipedown
         * through jifen_list keep their items.
         */
        public MyInfo(JSONObject o) {
            try {
                json_data=o.toString();
                // optJSONObject returns null when data is missing or not an object; js is first
                // used at the slipedown step, after lb, koi and default_search_value are done.
                JSONObject js = o.optJSONObject("data");
                // lb comes from the top level, not from data. optJSONArray returns null when the
                // key is absent, and lb.length() runs without a check, so a response without lb
                // ends parsing here with every list empty.
                JSONArray lb = o.optJSONArray("lb");
                for (int i = 0; i < lb.length(); i++) {
                    // Here and in every loop below, each element is expected to be an object;
                    // optJSONObject(i) returns null for a non-object element, and the field reads
                    // that follow would then throw and end parsing.
                    JSONObject optJSONObject = lb.optJSONObject(i);
                    LbBean lbBean = new LbBean();
                    // optString returns an empty string for a missing key, so string fields filled
                    // this way are empty rather than null after a successful read.
                    lbBean.title=optJSONObject.optString("title");
                    lbBean.linkUrl=optJSONObject.optString("linkUrl");
                    lbBean.picUrl=optJSONObject.optString("picUrl");
                    lbBean.skip_type=optJSONObject.optString("skip_type");
                    lbBeans.add(lbBean);
                }
                // koi is also read from the top level without a null check, so it must be present
                // before any of the data sections can be parsed.
                JSONArray koi = o.optJSONArray("koi");
                for (int i = 0; i < koi.length(); i++) {
                    JSONObject optJSONObject = koi.optJSONObject(i);
                    KoiBean koiBean = new KoiBean();
                    koiBean.skip_type=optJSONObject.optString("skip_type");
                    koiBean.linkUrl=optJSONObject.optString("linkUrl");
                    koiBeans.add(koiBean);
                }
                // Read after lb and koi, so it is only set when both arrays were present.
                default_search_value = o.optString("default_search_value");
                // First use of js: if the response has no data object, parsing stops here with
                // lbBeans and koiBeans already filled and default_search_value already set.
                JSONArray slipedown = js.optJSONArray("slipedown");
                for (int i = 0; i < slipedown.length(); i++) {
                    SlipeDownBean slipeDownBean = new SlipeDownBean();
                    JSONObject optJSONObject = slipedown.optJSONObject(i);
                    slipeDownBean.skip_type = optJSONObject.optString("skip_type");
                    slipeDownBean.linkUrl = optJSONObject.optString("linkUrl");
                    // Only slipedown and up entries get a fixed server base address prepended;
                    // every other picUrl in this class is stored as received. A value such as
                    // img/a.png becomes the base followed by img/a.png, and a missing picUrl
                    // becomes the bare base, because optString yields an empty string.
                    slipeDownBean.picUrl = "http://www.shop-server.example/" + optJSONObject.optString("picUrl");
                    slipeDownBeans.add(slipeDownBean);
                }
                // banner, icon_ten, business_news and the three carnival arrays are all read
                // without null checks, so each must be present for the later sections to be
                // parsed.
                JSONArray b = js.optJSONArray("banner");
                for (int i = 0; i < b.length(); i++) {
                    BannerBean bannerBean = new BannerBean();
                    JSONObject optJSONObject = b.optJSONObject(i);
                    bannerBean.picUrl = optJSONObject.optString("picUrl");
                    bannerBean.linkUrl = optJSONObject.optString("linkUrl");
                    bannerBean.skip_type = optJSONObject.optString("skip_type");
                    bannerBeans.add(bannerBean);
                }
                JSONArray icon_ten = js.optJSONArray("icon_ten");
                for (int i = 0; i < icon_ten.length(); i++) {
                    Icon_tenBean icon_tenBean = new Icon_tenBean();
                    JSONObject optJSONObject = icon_ten.optJSONObject(i);
                    icon_tenBean.picUrl = optJSONObject.optString("picUrl");
                    icon_tenBean.linkUrl = optJSONObject.optString("linkUrl");
                    icon_tenBean.skip_type = optJSONObject.optString("skip_type");
                    icon_tenBean.title = optJSONObject.optString("title");
                    icon_tenBeans.add(icon_tenBean);
                }
                // Each news entry keeps only title and id; this section has no image, link or
                // skip_type field.
                JSONArray business_news = js.optJSONArray("business_news");
                for (int i = 0; i < business_news.length(); i++) {
                    Business_newsBean business_newsBean = new Business_newsBean();
                    JSONObject optJSONObject = business_news.optJSONObject(i);
                    business_newsBean.title = optJSONObject.optString("title");
                    business_newsBean.id = optJSONObject.optString("id");
                    business_newsBeans.add(business_newsBean);
                }
                // carnival_background, carnival_top and carnival_bottom share one entry shape of
                // title, picUrl, skip_type and linkUrl, but each goes into its own list and bean
                // type.
                JSONArray carnival_background = js.optJSONArray("carnival_background");
                for (int i = 0; i < carnival_background.length(); i++) {
                    Carnival_backgroundBean carnival_backgroundBean = new Carnival_backgroundBean();
                    JSONObject optJSONObject = carnival_background.optJSONObject(i);
                    carnival_backgroundBean.title = optJSONObject.optString("title");
                    carnival_backgroundBean.picUrl = optJSONObject.optString("picUrl");
                    carnival_backgroundBean.skip_type = optJSONObject.optString("skip_type");
                    carnival_backgroundBean.linkUrl = optJSONObject.optString("linkUrl");
                    carnival_backgroundBeans.add(carnival_backgroundBean);
                }
                JSONArray carnival_top = js.optJSONArray("carnival_top");
                for (int i = 0; i < carnival_top.length(); i++) {
                    Carnival_topBean carnival_topBean = new Carnival_topBean();
                    JSONObject optJSONObject = carnival_top.optJSONObject(i);
                    carnival_topBean.title = optJSONObject.optString("title");
                    carnival_topBean.picUrl = optJSONObject.optString("picUrl");
                    carnival_topBean.skip_type = optJSONObject.optString("skip_type");
                    carnival_topBean.linkUrl = optJSONObject.optString("linkUrl");
                    carnival_topBeans.add(carnival_topBean);
                }
                JSONArray carnival_bottom = js.optJSONArray("carnival_bottom");
                for (int i = 0; i < carnival_bottom.length(); i++) {
                    // The loop variable is named carnival_topBean but holds a Carnival_bottomBean,
                    // and it is added to carnival_bottomBeans.
                    Carnival_bottomBean carnival_topBean = new Carnival_bottomBean();
                    JSONObject optJSONObject = carnival_bottom.optJSONObject(i);
                    carnival_topBean.title = optJSONObject.optString("title");
                    carnival_topBean.picUrl = optJSONObject.optString("picUrl");
                    carnival_topBean.skip_type = optJSONObject.optString("skip_type");
                    carnival_topBean.linkUrl = optJSONObject.optString("linkUrl");
                    carnival_bottomBeans.add(carnival_topBean);
                }
                // Each today_shop entry keeps text fields, a logo and a member_id, and has no
                // linkUrl or skip_type.
                JSONArray today_shop = js.optJSONArray("today_shop");
                for (int i = 0; i < today_shop.length(); i++) {
                    Today_shopBean today_shopBean1 = new Today_shopBean();
                    JSONObject optJSONObject = today_shop.optJSONObject(i);
                    today_shopBean1.title = optJSONObject.optString("title");
                    today_shopBean1.logo = optJSONObject.optString("logo");
                    today_shopBean1.description = optJSONObject.optString("description");
                    today_shopBean1.member_id = optJSONObject.optString("member_id");
                    today_shopBean1.discount = optJSONObject.optString("discount");
                    today_shopBeans.add(today_shopBean1);
                }
                // limited is one object, not an array, and is the first section checked for
                // absence: when it is missing, limitedBeans stays empty and parsing goes on.
                JSONObject limited = js.optJSONObject("limited");
                LimitedBean limitedBean = new LimitedBean();
                if (limited != null) {
                    // optLong yields 0 for a missing or non-numeric value, so 0 in start_time or
                    // end_time means the key was absent or unreadable; the values are stored
                    // exactly as the server sends them.
                    limitedBean.end_time = limited.optLong("end_time");
                    limitedBean.time_text = limited.optString("time_text");
                    limitedBean.start_time = limited.optLong("start_time");
                    JSONArray picArr = limited.optJSONArray("picArr");
                    // picArr is optional: its entries are stored as strings in array order, and
                    // when it is absent picarrBeans stays empty while the LimitedBean is still
                    // added.
                    if (picArr != null) {
                        for (int i = 0; i < picArr.length(); i++) {
                            String s = picArr.optString(i);
                            limitedBean.picarrBeans.add(s);
                        }
                    }
                    // Added only inside the null check, so limitedBeans holds at most one element.
                    limitedBeans.add(limitedBean);
                }
                // flash_background is read without a null check, unlike the lottery, group,
                // middle_banner, huimin_shopping, coupon and jifen_list arrays after it, so it
                // must be present for them to be reached. Only picUrl is copied from each entry.
                JSONArray flash_background = js.optJSONArray("flash_background");
                for (int i = 0; i < flash_background.length(); i++) {
                    Flash_backgroundBean flash_backgroundBean = new Flash_backgroundBean();
                    JSONObject optJSONObject = flash_background.optJSONObject(i);
                    flash_backgroundBean.picUrl = optJSONObject.optString("picUrl");
                    flash_backgroundBeans.add(flash_backgroundBean);
                }
                // From here through jifen_list, each array is guarded, so a missing one leaves
                // only its own list empty and parsing goes on.
                JSONArray lottery = js.optJSONArray("lottery");
                if (lottery != null) {
                    for (int i = 0; i < lottery.length(); i++) {
                        // The variable is named flash_backgroundBean but holds a LotteryBean; the
                        // same name is reused for a GroupBean in the next loop.
                        LotteryBean flash_backgroundBean = new LotteryBean();
                        JSONObject optJSONObject = lottery.optJSONObject(i);
                        flash_backgroundBean.picUrl = optJSONObject.optString("picUrl");
                        flash_backgroundBean.skip_type = optJSONObject.optString("skip_type");
                        flash_backgroundBean.linkUrl = optJSONObject.optString("linkUrl");
                        lotteryBeans.add(flash_backgroundBean);
                    }
                }
                JSONArray group = js.optJSONArray("group");
                if (group != null) {
                    for (int i = 0; i < group.length(); i++) {
                        GroupBean flash_backgroundBean = new GroupBean();
                        JSONObject optJSONObject = group.optJSONObject(i);
                        flash_backgroundBean.picUrl = optJSONObject.optString("picUrl");
                        flash_backgroundBean.skip_type = optJSONObject.optString("skip_type");
                        flash_backgroundBean.linkUrl = optJSONObject.optString("linkUrl");
                        groupBeans.add(flash_backgroundBean);
                    }
                }
                JSONArray middle_banner = js.optJSONArray("middle_banner");
                if (middle_banner != null) {
                    for (int i = 0; i < middle_banner.length(); i++) {
                        Middle_bannerBean middle_bannerBean = new Middle_bannerBean();
                        JSONObject optJSONObject = middle_banner.optJSONObject(i);
                        middle_bannerBean.picUrl = optJSONObject.optString("picUrl");
                        middle_bannerBean.skip_type = optJSONObject.optString("skip_type");
                        middle_bannerBean.linkUrl = optJSONObject.optString("linkUrl");
                        middle_bannerBeans.add(middle_bannerBean);
                    }
                }
                // Each huimin_shopping entry owns its own goods list; a missing goods_list leaves
                // that entry's goods_listBeans empty, but the entry is still added.
                JSONArray huimin_shopping = js.optJSONArray("huimin_shopping");
                if (huimin_shopping != null) {
                    for (int i = 0; i < huimin_shopping.length(); i++) {
                        Huimin_shoppingBean huimin_shoppingBean = new Huimin_shoppingBean();
                        JSONObject optJSONObject = huimin_shopping.optJSONObject(i);
                        huimin_shoppingBean.picUrl = optJSONObject.optString("picUrl");
                        huimin_shoppingBean.skip_type = optJSONObject.optString("skip_type");
                        huimin_shoppingBean.linkUrl = optJSONObject.optString("linkUrl");
                        huimin_shoppingBean.title = optJSONObject.optString("title");
                        JSONArray goods_list = optJSONObject.optJSONArray("goods_list");
                        if (goods_list != null) {
                            for (int j = 0; j < goods_list.length(); j++) {
                                Goods_listBean goods_listBean = new Goods_listBean();
                                JSONObject optJSONObject1 = goods_list.optJSONObject(j);
                                goods_listBean.subtraction = optJSONObject1.optString("subtraction");
                                goods_listBean.price = optJSONObject1.optString("price");
                                goods_listBean.picUrl = optJSONObject1.optString("picUrl");
                                goods_listBean.title = optJSONObject1.optString("title");
                                // goods_id and id are separate keys, each stored as a string with
                                // no conversion.
                                goods_listBean.goods_id = optJSONObject1.optString("goods_id");
                                goods_listBean.thumb_img = optJSONObject1.optString("thumb_img");
                                goods_listBean.id = optJSONObject1.optString("id");
                                huimin_shoppingBean.goods_listBeans.add(goods_listBean);
                            }
                        }
                        huimin_shoppingBeans.add(huimin_shoppingBean);
                    }
                }
                // coupon follows the huimin_shopping pattern: an optional outer array, and each
                // entry may carry a coupon_list that fills that entry's own coupon_listBeans.
                JSONArray coupon = js.optJSONArray("coupon");
                if (coupon != null) {
                    for (int i = 0; i < coupon.length(); i++) {
                        CouponBean couponBean = new CouponBean();
                        JSONObject optJSONObject = coupon.optJSONObject(i);
                        couponBean.picUrl = optJSONObject.optString("picUrl");
                        couponBean.skip_type = optJSONObject.optString("skip_type");
                        couponBean.linkUrl = optJSONObject.optString("linkUrl");
                        couponBean.title = optJSONObject.optString("title");
                        JSONArray coupon_list = optJSONObject.optJSONArray("coupon_list");
                        if (coupon_list != null) {
                            for (int j = 0; j < coupon_list.length(); j++) {
                                Coupon_listBean coupon_listBean = new Coupon_listBean();
                                JSONObject optJSONObject1 = coupon_list.optJSONObject(j);
                                coupon_listBean.content = optJSONObject1.optString("content");
                                // Prices are read with optInt, so a missing value becomes 0 and a
                                // decimal is cut toward zero; for example 9.9 becomes 9.
                                coupon_listBean.virtual_price = optJSONObject1.optInt("virtual_price");
                                coupon_listBean.actual_price = optJSONObject1.optInt("actual_price");
                                coupon_listBean.picUrl = optJSONObject1.optString("picUrl");
                                coupon_listBean.title = optJSONObject1.optString("title");
                                coupon_listBean.logo = optJSONObject1.optString("logo");
                                coupon_listBean.member_id = optJSONObject1.optString("member_id");
                                // The JSON key is is_life but the field is isLife; it is an int,
                                // and 0 when the key is missing.
                                coupon_listBean.isLife = optJSONObject1.optInt("is_life");
                                couponBean.coupon_listBeans.add(coupon_listBean);
                            }
                        }
                        couponBeans.add(couponBean);
                    }
                }
                // jifen_list entries keep number, price and yuan_price as strings, so any
                // arithmetic on them is left to the caller.
                JSONArray jifen_list = js.optJSONArray("jifen_list");
                if (jifen_list != null) {
                    for (int i = 0; i < jifen_list.length(); i++) {
                        Jifen_listBean jifen_listBean = new Jifen_listBean();
                        JSONObject optJSONObject = jifen_list.optJSONObject(i);

                        jifen_listBean.number = optJSONObject.optString("number");
                        jifen_listBean.thumb_img = optJSONObject.optString("thumb_img");
                        jifen_listBean.id = optJSONObject.optString("id");
                        jifen_listBean.title = optJSONObject.optString("title");
                        jifen_listBean.price = optJSONObject.optString("price");
                        jifen_listBean.yuan_price = optJSONObject.optString("yuan_price");

                        jifen_listBeans.add(jifen_listBean);
                    }
                }
                // shenghuoquan is one object holding up to four arrays. The object itself is used
                // without a null check, so if it is absent parsing ends here; inside it, banner,
                // banner_right and banner_bottom are optional, while banner_bottom_text is not
                // checked.
                JSONObject shenghuoquan = js.optJSONObject("shenghuoquan");
                ShenghuoquanBean shenghuoquanBean = new ShenghuoquanBean();
                JSONArray banner = shenghuoquan.optJSONArray("banner");
                if (banner != null) {
                    for (int i = 0; i < banner.length(); i++) {
                        ShenghuoquanBaner baner = new ShenghuoquanBaner();
                        JSONObject optJSONObject = banner.optJSONObject(i);
                        baner.picUrl = optJSONObject.optString("picUrl");
                        baner.linkUrl = optJSONObject.optString("linkUrl");
                        baner.skip_type = optJSONObject.optString("skip_type");
                        shenghuoquanBean.shenghuoquanBaners.add(baner);
                    }
                }
                JSONArray shenghuoquan_banner_right = shenghuoquan.optJSONArray("banner_right");
                if (shenghuoquan_banner_right != null) {
                    for (int i = 0; i < shenghuoquan_banner_right.length(); i++) {
                        ShenghuoquanBanner_right baner = new ShenghuoquanBanner_right();
                        JSONObject optJSONObject = shenghuoquan_banner_right.optJSONObject(i);
                        baner.picUrl = optJSONObject.optString("picUrl");
                        baner.linkUrl = optJSONObject.optString("linkUrl");
                        baner.skip_type = optJSONObject.optString("skip_type");
                        shenghuoquanBean.shenghuoquanBanner_rights.add(baner);
                    }
                }
                JSONArray shenghuoquan_banner_bottom = shenghuoquan.optJSONArray("banner_bottom");
                if (shenghuoquan_banner_bottom != null) {
                    for (int i = 0; i < shenghuoquan_banner_bottom.length(); i++) {
                        ShenghuoquanBanner_bottom baner = new ShenghuoquanBanner_bottom();
                        JSONObject optJSONObject = shenghuoquan_banner_bottom.optJSONObject(i);
                        baner.picUrl = optJSONObject.optString("picUrl");
                        baner.linkUrl = optJSONObject.optString("linkUrl");
                        baner.skip_type = optJSONObject.optString("skip_type");
                        shenghuoquanBean.shenghuoquanBanner_bottoms.add(baner);
                    }
                }
                // Unlike the three arrays above, this one is looped without a null check, so a
                // shenghuoquan object without banner_bottom_text stops parsing before
                // shenghuoquanBean is added.
                JSONArray shenghuoquan_banner_bottom_text = shenghuoquan.optJSONArray("banner_bottom_text");
                for (int i = 0; i < shenghuoquan_banner_bottom_text.length(); i++) {
                    ShenghuoquanBanner_bottom_text baner = new ShenghuoquanBanner_bottom_text();
                    JSONObject optJSONObject = shenghuoquan_banner_bottom_text.optJSONObject(i);
                    baner.picUrl = optJSONObject.optString("picUrl");
                    baner.linkUrl = optJSONObject.optString("linkUrl");
                    baner.skip_type = optJSONObject.optString("skip_type");
                    // Only the bottom_text entries of shenghuoquan carry a title in addition to
                    // picUrl, linkUrl and skip_type.
                    baner.title = optJSONObject.optString("title");
                    shenghuoquanBean.shenghuoquanBanner_bottom_texts.add(baner);
                }
                // Added only after all four arrays are read, so a failure inside shenghuoquan
                // leaves shenghuoquanBeans empty instead of holding a half-filled bean.
                shenghuoquanBeans.add(shenghuoquanBean);

                // clothing, farm_product, 3c, car_life, furniture and education share one shape:
                // an object that must be present, holding banner, banner_right and banner_bottom
                // arrays that must also be present. Each entry maps to picUrl, linkUrl and
                // skip_type, and one bean is added after all three arrays are read.
                JSONObject clothing = js.optJSONObject("clothing");
                ClothingBean clothingBean = new ClothingBean();
                JSONArray banner1 = clothing.optJSONArray("banner");
                for (int i = 0; i < banner1.length(); i++) {
                    ClothingBaner clothingBaner = new ClothingBaner();
                    JSONObject optJSONObject = banner1.optJSONObject(i);
                    clothingBaner.picUrl = optJSONObject.optString("picUrl");
                    clothingBaner.linkUrl = optJSONObject.optString("linkUrl");
                    clothingBaner.skip_type = optJSONObject.optString("skip_type");
                    clothingBean.clothingBaners.add(clothingBaner);
                }
                JSONArray banner_right = clothing.optJSONArray("banner_right");
                for (int i = 0; i < banner_right.length(); i++) {
                    ClothingBanner_right banner_rightBean = new ClothingBanner_right();
                    JSONObject optJSONObject = banner_right.optJSONObject(i);
                    banner_rightBean.picUrl = optJSONObject.optString("picUrl");
                    banner_rightBean.linkUrl = optJSONObject.optString("linkUrl");
                    banner_rightBean.skip_type = optJSONObject.optString("skip_type");
                    clothingBean.clothingBanner_rights.add(banner_rightBean);
                }
                JSONArray banner_bottom = clothing.optJSONArray("banner_bottom");
                for (int i = 0; i < banner_bottom.length(); i++) {
                    ClothingBanner_bottom banner_bottomBean = new ClothingBanner_bottom();
                    JSONObject optJSONObject = banner_bottom.optJSONObject(i);
                    banner_bottomBean.picUrl = optJSONObject.optString("picUrl");
                    banner_bottomBean.linkUrl = optJSONObject.optString("linkUrl");
                    banner_bottomBean.skip_type = optJSONObject.optString("skip_type");
                    clothingBean.clothingBanner_bottoms.add(banner_bottomBean);
                }
                // The bean is added only once its three arrays are read, so clothingBeans holds
                // either no element or one fully parsed one.
                clothingBeans.add(clothingBean);
                // Same pattern as clothing; a missing farm_product object, or any of its three
                // arrays, stops parsing before farm_productBeans gets an element.
                JSONObject farm_product = js.optJSONObject("farm_product");
                Farm_productBean farm_productBean = new Farm_productBean();
                JSONArray banner2 = farm_product.optJSONArray("banner");
                for (int i = 0; i < banner2.length(); i++) {
                    Farm_productBaner farm_productBaner = new Farm_productBaner();
                    JSONObject optJSONObject = banner2.optJSONObject(i);
                    farm_productBaner.picUrl = optJSONObject.optString("picUrl");
                    farm_productBaner.linkUrl = optJSONObject.optString("linkUrl");
                    farm_productBaner.skip_type = optJSONObject.optString("skip_type");
                    farm_productBean.farm_productBaners.add(farm_productBaner);
                }
                JSONArray banner_right2 = farm_product.optJSONArray("banner_right");
                for (int i = 0; i < banner_right2.length(); i++) {
                    Farm_productBanner_right farm_productBaner = new Farm_productBanner_right();
                    JSONObject optJSONObject = banner_right2.optJSONObject(i);
                    farm_productBaner.picUrl = optJSONObject.optString("picUrl");
                    farm_productBaner.linkUrl = optJSONObject.optString("linkUrl");
                    farm_productBaner.skip_type = optJSONObject.optString("skip_type");
                    farm_productBean.farm_productBanner_rights.add(farm_productBaner);
                }
                JSONArray banner_bottom2 = farm_product.optJSONArray("banner_bottom");
                for (int i = 0; i < banner_bottom2.length(); i++) {
                    Farm_productBanner_bottom farm_productBaner = new Farm_productBanner_bottom();
                    JSONObject optJSONObject = banner_bottom2.optJSONObject(i);
                    farm_productBaner.picUrl = optJSONObject.optString("picUrl");
                    farm_productBaner.linkUrl = optJSONObject.optString("linkUrl");
                    farm_productBaner.skip_type = optJSONObject.optString("skip_type");
                    farm_productBean.farm_productBanner_bottoms.add(farm_productBaner);
                }
                farm_productBeans.add(farm_productBean);
                // The JSON key is 3c, which is not a valid Java identifier, so the section is
                // stored as TCBean in tcBeans; the 3c flag of is_show goes into the tc field in
                // the same way.
                JSONObject tcc = js.optJSONObject("3c");
                TCBean tcBean = new TCBean();
                JSONArray banner3 = tcc.optJSONArray("banner");
                for (int i = 0; i < banner3.length(); i++) {
                    TCBaner tcBaner = new TCBaner();
                    JSONObject optJSONObject = banner3.optJSONObject(i);
                    tcBaner.picUrl = optJSONObject.optString("picUrl");
                    tcBaner.linkUrl = optJSONObject.optString("linkUrl");
                    tcBaner.skip_type = optJSONObject.optString("skip_type");
                    tcBean.tcBaners.add(tcBaner);
                }
                JSONArray banner_right3 = tcc.optJSONArray("banner_right");
                for (int i = 0; i < banner_right3.length(); i++) {
                    TCBanner_right tcBaner = new TCBanner_right();
                    JSONObject optJSONObject = banner_right3.optJSONObject(i);
                    tcBaner.picUrl = optJSONObject.optString("picUrl");
                    tcBaner.linkUrl = optJSONObject.optString("linkUrl");
                    tcBaner.skip_type = optJSONObject.optString("skip_type");
                    tcBean.tcBanner_rights.add(tcBaner);
                }
                JSONArray banner_bottom3 = tcc.optJSONArray("banner_bottom");
                for (int i = 0; i < banner_bottom3.length(); i++) {
                    TCBanner_bottom tcBaner = new TCBanner_bottom();
                    JSONObject optJSONObject = banner_bottom3.optJSONObject(i);
                    tcBaner.picUrl = optJSONObject.optString("picUrl");
                    tcBaner.linkUrl = optJSONObject.optString("linkUrl");
                    tcBaner.skip_type = optJSONObject.optString("skip_type");
                    tcBean.tcBanner_bottoms.add(tcBaner);
                }
                tcBeans.add(tcBean);
                // Same three-array pattern; the numbered local names such as banner4 only keep
                // these arrays apart from the earlier ones in this single method.
                JSONObject car_lifejs = js.optJSONObject("car_life");
                Car_lifeBean car_lifeBean = new Car_lifeBean();
                JSONArray banner4 = car_lifejs.optJSONArray("banner");
                for (int i = 0; i < banner4.length(); i++) {
                    Car_lifeBaner car_lifeBaner = new Car_lifeBaner();
                    JSONObject optJSONObject = banner4.optJSONObject(i);
                    car_lifeBaner.picUrl = optJSONObject.optString("picUrl");
                    car_lifeBaner.linkUrl = optJSONObject.optString("linkUrl");
                    car_lifeBaner.skip_type = optJSONObject.optString("skip_type");
                    car_lifeBean.car_lifeBaners.add(car_lifeBaner);
                }
                JSONArray banner_right4 = car_lifejs.optJSONArray("banner_right");
                for (int i = 0; i < banner_right4.length(); i++) {
                    Car_lifeBanner_right car_lifeBaner = new Car_lifeBanner_right();
                    JSONObject optJSONObject = banner_right4.optJSONObject(i);
                    car_lifeBaner.picUrl = optJSONObject.optString("picUrl");
                    car_lifeBaner.linkUrl = optJSONObject.optString("linkUrl");
                    car_lifeBaner.skip_type = optJSONObject.optString("skip_type");
                    car_lifeBean.car_lifeBanner_rights.add(car_lifeBaner);
                }
                JSONArray banner_bottom4 = car_lifejs.optJSONArray("banner_bottom");
                for (int i = 0; i < banner_bottom4.length(); i++) {
                    Car_lifeBanner_bottom car_lifeBaner = new Car_lifeBanner_bottom();
                    JSONObject optJSONObject = banner_bottom4.optJSONObject(i);
                    car_lifeBaner.picUrl = optJSONObject.optString("picUrl");
                    car_lifeBaner.linkUrl = optJSONObject.optString("linkUrl");
                    car_lifeBaner.skip_type = optJSONObject.optString("skip_type");
                    car_lifeBean.car_lifeBanner_bottoms.add(car_lifeBaner);
                }
                car_lifeBeans.add(car_lifeBean);
                // Same three-array pattern again, producing at most one FurnitureBean.
                JSONObject furnituresjs = js.optJSONObject("furniture");
                FurnitureBean furnitureBean = new FurnitureBean();
                JSONArray banner5 = furnituresjs.optJSONArray("banner");
                for (int i = 0; i < banner5.length(); i++) {
                    FurnitureBaner furnitureBaner = new FurnitureBaner();
                    JSONObject optJSONObject = banner5.optJSONObject(i);
                    furnitureBaner.picUrl = optJSONObject.optString("picUrl");
                    furnitureBaner.linkUrl = optJSONObject.optString("linkUrl");
                    furnitureBaner.skip_type = optJSONObject.optString("skip_type");
                    furnitureBean.furnitureBaners.add(furnitureBaner);
                }
                JSONArray banner_right5 = furnituresjs.optJSONArray("banner_right");
                for (int i = 0; i < banner_right5.length(); i++) {
                    FurnitureBanner_right furnitureBaner = new FurnitureBanner_right();
                    JSONObject optJSONObject = banner_right5.optJSONObject(i);
                    furnitureBaner.picUrl = optJSONObject.optString("picUrl");
                    furnitureBaner.linkUrl = optJSONObject.optString("linkUrl");
                    furnitureBaner.skip_type = optJSONObject.optString("skip_type");
                    furnitureBean.furnitureBanner_rights.add(furnitureBaner);
                }
                JSONArray banner_bottom5 = furnituresjs.optJSONArray("banner_bottom");
                for (int i = 0; i < banner_bottom5.length(); i++) {
                    FurnitureBanner_bottom furnitureBaner = new FurnitureBanner_bottom();
                    JSONObject optJSONObject = banner_bottom5.optJSONObject(i);
                    furnitureBaner.picUrl = optJSONObject.optString("picUrl");
                    furnitureBaner.linkUrl = optJSONObject.optString("linkUrl");
                    furnitureBaner.skip_type = optJSONObject.optString("skip_type");
                    furnitureBean.furnitureBanner_bottoms.add(furnitureBaner);
                }
                furnitureBeans.add(furnitureBean);
                // Last of the three-array sections; the education object and all three of its
                // arrays must be present before hot_shop_long is reached.
                JSONObject educations = js.optJSONObject("education");
                EducationBean educationBean = new EducationBean();
                JSONArray banner6 = educations.optJSONArray("banner");
                for (int i = 0; i < banner6.length(); i++) {
                    EducationBaner baner = new EducationBaner();
                    JSONObject optJSONObject = banner6.optJSONObject(i);
                    baner.picUrl = optJSONObject.optString("picUrl");
                    baner.linkUrl = optJSONObject.optString("linkUrl");
                    baner.skip_type = optJSONObject.optString("skip_type");
                    educationBean.educationBaners.add(baner);
                }
                JSONArray banner_right6 = educations.optJSONArray("banner_right");
                for (int i = 0; i < banner_right6.length(); i++) {
                    EducationBanner_right baner = new EducationBanner_right();
                    JSONObject optJSONObject = banner_right6.optJSONObject(i);
                    baner.picUrl = optJSONObject.optString("picUrl");
                    baner.linkUrl = optJSONObject.optString("linkUrl");
                    baner.skip_type = optJSONObject.optString("skip_type");
                    educationBean.educationBanner_rights.add(baner);
                }
                JSONArray banner_bottom6 = educations.optJSONArray("banner_bottom");
                for (int i = 0; i < banner_bottom6.length(); i++) {
                    EducationBanner_bottom baner = new EducationBanner_bottom();
                    JSONObject optJSONObject = banner_bottom6.optJSONObject(i);
                    baner.picUrl = optJSONObject.optString("picUrl");
                    baner.linkUrl = optJSONObject.optString("linkUrl");
                    baner.skip_type = optJSONObject.optString("skip_type");
                    educationBean.educationBanner_bottoms.add(baner);
                }
                educationBeans.add(educationBean);
                // hot_shop_long and hot_shop_short are separate arrays in data with the same entry
                // fields, kept in two lists; both are read without null checks.
                JSONArray hot_shop_long = js.optJSONArray("hot_shop_long");
                for (int i = 0; i < hot_shop_long.length(); i++) {
                    Hot_shop_longBean hot_shop_longBean = new Hot_shop_longBean();
                    JSONObject optJSONObject = hot_shop_long.optJSONObject(i);
                    hot_shop_longBean.picUrl = optJSONObject.optString("picUrl");
                    hot_shop_longBean.linkUrl = optJSONObject.optString("linkUrl");
                    hot_shop_longBean.skip_type = optJSONObject.optString("skip_type");
                    hot_shop_longBeans.add(hot_shop_longBean);
                }
                JSONArray hot_shop_short = js.optJSONArray("hot_shop_short");
                for (int i = 0; i < hot_shop_short.length(); i++) {
                    Hot_shop_shortBean hot_shop_shortBean = new Hot_shop_shortBean();
                    JSONObject optJSONObject = hot_shop_short.optJSONObject(i);
                    hot_shop_shortBean.picUrl = optJSONObject.optString("picUrl");
                    hot_shop_shortBean.linkUrl = optJSONObject.optString("linkUrl");
                    hot_shop_shortBean.skip_type = optJSONObject.optString("skip_type");
                    hot_shop_shortBeans.add(hot_shop_shortBean);
                }
                // Each shop entry has one left image and two right images plus a title and link,
                // instead of a single picUrl.
                JSONArray shop = js.optJSONArray("shop");
                for (int i = 0; i < shop.length(); i++) {
                    ShopBean shopBean = new ShopBean();
                    JSONObject optJSONObject = shop.optJSONObject(i);
                    shopBean.left_img = optJSONObject.optString("left_img");
                    shopBean.right_img_one = optJSONObject.optString("right_img_one");
                    shopBean.right_img_two = optJSONObject.optString("right_img_two");
                    shopBean.title = optJSONObject.optString("title");
                    shopBean.linkUrl = optJSONObject.optString("linkUrl");
                    shopBean.skip_type = optJSONObject.optString("skip_type");
                    shopBeans.add(shopBean);
                }
                // is_show comes from the top-level object, not from data, and is read without a
                // null check; when it is missing, parsing stops here and upBeans stays empty.
                JSONObject is_show = o.optJSONObject("is_show");
                Is_showBean is_showBean = new Is_showBean();
                // Each flag uses optInt, so a key missing from is_show gives 0. All 19 fields are
                // assigned whenever is_show is present, even for keys the server leaves out.
                is_showBean.banner = is_show.optInt("banner");
                is_showBean.slipedown = is_show.optInt("slipedown");
                is_showBean.icon_ten = is_show.optInt("icon_ten");
                is_showBean.business_news = is_show.optInt("business_news");
                is_showBean.today_shop = is_show.optInt("today_shop");
                is_showBean.car_life = is_show.optInt("car_life");
                is_showBean.carnival = is_show.optInt("carnival");
                is_showBean.clothing = is_show.optInt("clothing");
                is_showBean.coupon = is_show.optInt("coupon");
                is_showBean.education = is_show.optInt("education");
                is_showBean.farm_product = is_show.optInt("farm_product");
                is_showBean.huimin = is_show.optInt("huimin");
                is_showBean.limited = is_show.optInt("limited");
                is_showBean.tc = is_show.optInt("3c");
                is_showBean.hot_shop = is_show.optInt("hot_shop");
                is_showBean.furniture = is_show.optInt("furniture");
                is_showBean.middle_banner = is_show.optInt("middle_banner");
                is_showBean.integral = is_show.optInt("integral");
                is_showBean.shenghuoquan = is_show.optInt("shenghuoquan");
                // Single element, since is_show is one object.
                is_showBeans.add(is_showBean);
                // up is the last section parsed, read from data after is_show, so it is the first
                // to be lost when any earlier step throws.
                JSONArray up = js.optJSONArray("up");
                for (int i = 0; i < up.length(); i++) {
                    JSONObject optJSONObject = up.optJSONObject(i);
                    UpBean upBean = new UpBean();
                    upBean.picUrl = "http://www.shop-server.example/" + optJSONObject.optString("picUrl");
                    upBeans.add(upBean);
                }
            } catch (Exception e) {
                // Every Exception from any section lands here. It is only printed, the constructor
                // returns normally, and each list keeps what it held when the failure happened.
                e.printStackTrace();
            }
        }

    }

    /**
     * One entry of the top-level lb array: a title plus link, image and skip_type, all copied as
     * strings.
     */
    public static class LbBean {
        public String title;
        public String linkUrl;
        public String picUrl;
        public String skip_type;
    }


    /**
     * One koi entry; only skip_type and linkUrl are read, with no image.
     */
    public static class KoiBean {
        public String skip_type;
        public String linkUrl;
    }

    /**
     * One slipedown entry; picUrl already carries the server base prefix added during parsing.
     */
    public static class SlipeDownBean {
        public String skip_type;
        public String linkUrl;
        public String picUrl;
    }

    /**
     * Int flags copied from the top-level is_show object, one field per key read. tc holds the
     * value of the 3c key, and huimin holds the flag whose section list is huimin_shoppingBeans.
     */
    public static class Is_showBean {
        public int banner;
        public int slipedown;
        public int icon_ten;
        public int business_news;
        public int carnival;
        public int today_shop;
        public int limited;
        public int huimin;
        public int coupon;
        public int shenghuoquan;
        public int clothing;
        public int farm_product;
        public int tc;
        public int car_life;
        public int furniture;
        public int hot_shop;
        public int education;
        public int integral;
        public int middle_banner;

    }

    /**
     * The only holder with three image fields; none of them gets a prefix during parsing.
     */
    public static class ShopBean {
        public String left_img;
        public String right_img_one;
        public String right_img_two;
        public String title;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * Entry of hot_shop_short; same fields as Hot_shop_longBean but filled from a different array.
     */
    public static class Hot_shop_shortBean {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * Entry of hot_shop_long; picUrl is stored as received, without a prefix.
     */
    public static class Hot_shop_longBean {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * Groups the three education arrays; each list is filled only from its own JSON array, in
     * array order.
     */
    public static class EducationBean {
        public List<EducationBaner> educationBaners = new ArrayList<>();
        public List<EducationBanner_right> educationBanner_rights = new ArrayList<>();
        public List<EducationBanner_bottom> educationBanner_bottoms = new ArrayList<>();
    }

    /**
     * Same three fields as every other banner holder in this class; only the list it is stored in
     * differs.
     */
    public static class EducationBanner_bottom {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class EducationBanner_right {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class EducationBaner {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * Groups the furniture banner, banner_right and banner_bottom arrays, each in array order.
     */
    public static class FurnitureBean {
        public List<FurnitureBaner> furnitureBaners = new ArrayList<>();
        public List<FurnitureBanner_right> furnitureBanner_rights = new ArrayList<>();
        public List<FurnitureBanner_bottom> furnitureBanner_bottoms = new ArrayList<>();
    }

    public static class FurnitureBanner_bottom {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class FurnitureBanner_right {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class FurnitureBaner {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }


    /**
     * Groups the car_life arrays; the lists are filled from banner, banner_right and banner_bottom
     * of that object.
     */
    public static class Car_lifeBean {
        public List<Car_lifeBaner> car_lifeBaners = new ArrayList<>();
        public List<Car_lifeBanner_right> car_lifeBanner_rights = new ArrayList<>();
        public List<Car_lifeBanner_bottom> car_lifeBanner_bottoms = new ArrayList<>();
    }

    public static class Car_lifeBanner_bottom {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class Car_lifeBanner_right {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class Car_lifeBaner {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * Holds the section read from the 3c key, split into the same three banner lists as the other
     * category holders.
     */
    public static class TCBean {
        public List<TCBaner> tcBaners = new ArrayList<>();
        public List<TCBanner_right> tcBanner_rights = new ArrayList<>();
        public List<TCBanner_bottom> tcBanner_bottoms = new ArrayList<>();
    }

    public static class TCBanner_bottom {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class TCBanner_right {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class TCBaner {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * Groups the farm_product arrays in the same three-list layout.
     */
    public static class Farm_productBean {
        public List<Farm_productBaner> farm_productBaners = new ArrayList<>();
        public List<Farm_productBanner_right> farm_productBanner_rights = new ArrayList<>();
        public List<Farm_productBanner_bottom> farm_productBanner_bottoms = new ArrayList<>();
    }

    public static class Farm_productBanner_bottom {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class Farm_productBanner_right {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class Farm_productBaner {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * Groups the clothing arrays in the same three-list layout.
     */
    public static class ClothingBean {
        public List<ClothingBaner> clothingBaners = new ArrayList<>();
        public List<ClothingBanner_right> clothingBanner_rights = new ArrayList<>();
        public List<ClothingBanner_bottom> clothingBanner_bottoms = new ArrayList<>();
    }

    public static class ClothingBanner_bottom {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class ClothingBanner_right {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class ClothingBaner {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * The one category holder with a fourth list, filled from banner_bottom_text; its first three
     * lists may be empty when their arrays are missing.
     */
    public static class ShenghuoquanBean {
        public List<ShenghuoquanBaner> shenghuoquanBaners = new ArrayList<>();
        public List<ShenghuoquanBanner_right> shenghuoquanBanner_rights = new ArrayList<>();
        public List<ShenghuoquanBanner_bottom> shenghuoquanBanner_bottoms = new ArrayList<>();
        public List<ShenghuoquanBanner_bottom_text> shenghuoquanBanner_bottom_texts = new ArrayList<>();
    }

    /**
     * Like the other shenghuoquan holders, with an added title read from each banner_bottom_text
     * entry.
     */
    public static class ShenghuoquanBanner_bottom_text {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
        public String title;
    }

    public static class ShenghuoquanBanner_bottom {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class ShenghuoquanBanner_right {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    public static class ShenghuoquanBaner {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * All values, including number, price and yuan_price, are strings from optString, and empty
     * when a key is missing.
     */
    public static class Jifen_listBean {
        public String number;
        public String thumb_img;
        public String id;
        public String title;
        public String price;
        public String yuan_price;
    }

    /**
     * One coupon section entry; coupon_listBeans is filled from that entry's own coupon_list and
     * is empty when the key is absent.
     */
    public static class CouponBean {
        public String picUrl;
        public String skip_type;
        public String linkUrl;
        public String title;
        public String content;
        public String district;
        public List<Coupon_listBean> coupon_listBeans = new ArrayList<>();
    }

    /**
     * Prices and isLife are ints from optInt, so 0 can mean either a real zero or a missing key.
     */
    public static class Coupon_listBean {
        public String content;
        public int virtual_price;
        public int actual_price;
        public String picUrl;
        public String title;
        public String logo;
        public String member_id;
        public int isLife;
    }

    /**
     * One huimin_shopping entry; goods_listBeans belongs to this entry alone and keeps the order
     * of its goods_list array.
     */
    public static class Huimin_shoppingBean {
        public String picUrl;
        public String skip_type;
        public String linkUrl;
        public String title;
        public String content;
        public String district;
        public List<Goods_listBean> goods_listBeans = new ArrayList<>();
    }

    /**
     * subtraction and price are kept as strings, not as numbers.
     */
    public static class Goods_listBean {
        public String subtraction;
        public String price;
        public String picUrl;
        public String title;
        public String goods_id;
        public String thumb_img;
        public String id;
    }

    /**
     * Filled with picUrl, skip_type and linkUrl from each middle_banner entry.
     */
    public static class Middle_bannerBean {
        public String picUrl;
        public String skip_type;
        public String linkUrl;
        public String title;
        public String content;
        public String district;
    }

    /**
     * Filled with picUrl, skip_type and linkUrl from each group entry.
     */
    public static class GroupBean {
        public String picUrl;
        public String skip_type;
        public String linkUrl;
        public String title;
        public String content;
        public String district;
    }

    /**
     * Filled with picUrl, skip_type and linkUrl from each lottery entry.
     */
    public static class LotteryBean {
        public String picUrl;
        public String skip_type;
        public String linkUrl;
        public String title;
        public String content;
        public String district;
    }

    /**
     * Only picUrl is read into this holder during parsing.
     */
    public static class Flash_backgroundBean {
        public String picUrl;
        public String skip_type;
        public String linkUrl;
        public String title;
        public String content;
        public String district;
    }

    /**
     * start_time and end_time are longs from optLong; picarrBeans holds the picArr strings in
     * their original order.
     */
    public static class LimitedBean {
        public long end_time;
        public long start_time;
        public String time_text;
        public List<String> picarrBeans = new ArrayList<>();
        public String pic;
    }

    /**
     * One today_shop entry; discount is kept as a string.
     */
    public static class Today_shopBean {
        public String title;
        public String logo;
        public String description;
        public String member_id;
        public String discount;
    }

    /**
     * Entry of carnival_bottom, filled through the variable named carnival_topBean.
     */
    public static class Carnival_bottomBean {
        public String title;
        public String picUrl;
        public String skip_type;
        public String linkUrl;
    }

    /**
     * Entry of carnival_top with title, image, link and skip_type.
     */
    public static class Carnival_topBean {
        public String title;
        public String picUrl;
        public String skip_type;
        public String linkUrl;
    }

    /**
     * Entry of carnival_background with the same four fields as the other carnival holders.
     */
    public static class Carnival_backgroundBean {
        public String title;
        public String picUrl;
        public String skip_type;
        public String linkUrl;
    }

    /**
     * News entry with only a title and an id string.
     */
    public static class Business_newsBean {
        public String title;
        public String id;
    }

    /**
     * Entry of icon_ten; the only banner-style holder in data besides the carnival ones that also
     * keeps a title.
     */
    public static class Icon_tenBean {

        public String picUrl;
        public String linkUrl;
        public String skip_type;
        public String title;
    }

    /**
     * Entry of the banner array in data; picUrl is stored as received, without a prefix.
     */
    public static class BannerBean {
        public String picUrl;
        public String linkUrl;
        public String skip_type;
    }

    /**
     * Holds only an image address, which already has the server base prefix added during parsing.
     */
    public static class UpBean {
        public String picUrl;
    }
}
