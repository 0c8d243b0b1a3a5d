/*
 * Turns the home-screen response of the index/index endpoint into one ordered row list (Info.list)
 * plus a few side lists. parser returns null unless the response code is 200. Otherwise it reads
 * each JSON section in a fixed order and appends adapter rows, so the order of the appends below
 * is the order of rows in Info.list. jsonToFigureItem converts a single figure object.
 * parserBanner10Item builds one grouped row from three keyed arrays of list_arr, and parser is its
 * only caller here. The public fields hold the request values, and user_id is read from stored
 * preferences when the object is built.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.HomeAdapter;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.item.RushItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("index/index")
public class IndexIndexGet extends BaseAsyGet<IndexIndexGet.Info> {

    /**
     * Read once by the field initializer when the object is constructed, so a uid change after
     * that is not picked up by an existing instance.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String lat;
    public String lng;
    public String ciry_name;
    public String ciryname;

    /**
     * The callback is handed straight to BaseAsyGet; this class keeps no reference of its own.
     */
    public IndexIndexGet(AsyCallBack callBack) {
        super(callBack);
    }

    /**
     * TOAST is set from message before the code check, so it is updated on failure too. Any code
     * other than 200 yields null instead of an Info. A JSONException from one of the getString
     * calls below also propagates out of here.
     */
    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        int code = t.optInt("code");

        if (code == 200) {
            Info info = new Info();

            // Without a "time" object, current_time and end_time stay 0; optInt also gives 0 for a
            // missing key.
            JSONObject timeObj = t.optJSONObject("time");
            if (timeObj != null) {
                info.current_time = timeObj.optInt("current_time");
                info.end_time = timeObj.optInt("end_time");
            }

            JSONObject floatObj = t.optJSONObject("float");
            if (floatObj != null) {
                info.linkUrl = floatObj.optString("linkUrl");
                // Every image path in this parser gets the same fixed host prefix prepended. A
                // missing key makes optString return "", so the result is then just the prefix.
                info.picUrl = "http://www.shop.example/" + floatObj.optString("picUrl");
                info.status = floatObj.optString("status");
                info.skip_type = floatObj.optString("skip_type");
                info.title = floatObj.optString("title");
            }

            // Stays null when "ten" is absent. The banner branch below relies on that null to
            // decide whether a banner row is added when banner_list is missing.
            List<HomeAdapter.BannerItem.TenItem> tenItems = null;
            JSONArray tenArray = t.optJSONArray("ten");
            if (tenArray != null) {
                tenItems = new ArrayList<>();
                for (int i = 0; i < tenArray.length(); i++) {
                    JSONObject tenJson = tenArray.optJSONObject(i);

                    HomeAdapter.BannerItem.TenItem tenItem = new HomeAdapter.BannerItem.TenItem();
                    tenItem.linkUrl = tenJson.optString("linkUrl");
                    tenItem.picUrl = "http://www.shop.example/" + tenJson.optString("picUrl");
                    tenItem.skip_type = tenJson.optString("skip_type");
                    tenItem.title = tenJson.optString("title");

                    tenItems.add(tenItem);
                }
            }

            //顶部轮播
            JSONArray bannerArray = t.optJSONArray("banner_list");
            // When banner_list exists, a BannerItem row is always added, even for an empty array,
            // and it carries tenItems as listTwo (possibly null). Each banner also yields a
            // BannerBean in info.bannerBeans.
            if (bannerArray != null) {
                HomeAdapter.BannerItem bannerItem = new HomeAdapter.BannerItem();
                for (int i = 0; i < bannerArray.length(); i++) {
                    JSONObject bannerJson = bannerArray.optJSONObject(i);

                    HomeAdapter.BannerItem.Banner banner = new HomeAdapter.BannerItem.Banner();
                    banner.linkUrl = bannerJson.optString("linkUrl");
                    banner.picUrl = "http://www.shop.example/" + bannerJson.optString("picUrl");
                    banner.skip_type = bannerJson.optString("skip_type");
                    bannerItem.list.add(banner);


                    // The BannerBean copies picUrl exactly as received; unlike banner.picUrl
                    // above, it gets no prefix.
                    BannerBean bannerBean =new BannerBean();
                    bannerBean.url=bannerJson.optString("picUrl");
                    info.bannerBeans.add(bannerBean);
                }
                bannerItem.listTwo = tenItems;
                info.list.add(bannerItem);
            } else {
                // Without banner_list, a row holding only the ten items is added when "ten" was
                // present; if neither key exists, no banner row is added at all.
                HomeAdapter.BannerItem bannerItem = new HomeAdapter.BannerItem();
                if (tenItems != null) {
                    bannerItem.listTwo = tenItems;
                    info.list.add(bannerItem);
                }
            }

            JSONArray proArray = t.optJSONArray("pro_list");
            // The sales, limited, invite and ad sections all follow the same pattern: one grouping
            // row, added only when the array is present and non-empty.
            if (proArray != null) {
                if (proArray.length() > 0) {
                    HomeAdapter.SalesItem salesItem = new HomeAdapter.SalesItem();
                    for (int i = 0; i < proArray.length(); i++) {
                        JSONObject salesJson = proArray.optJSONObject(i);

                        HomeAdapter.SalesItem.Sales sales = new HomeAdapter.SalesItem.Sales();
                        sales.id = salesJson.optString("id");
                        sales.title = salesJson.optString("title");

                        salesItem.list.add(sales);
                    }
                    info.list.add(salesItem);
                }
            }


            JSONArray limitedArray = t.optJSONArray("limited_list");
            if (limitedArray != null) {
                if (limitedArray.length() > 0) {
                    HomeAdapter.RushsItem rushsItem = new HomeAdapter.RushsItem();
                    for (int i = 0; i < limitedArray.length(); i++) {
                        JSONObject rushJson = limitedArray.optJSONObject(i);

                        RushItem rushItem = new RushItem();

                        rushItem.parenTid = rushJson.optString("parenTid");
                        rushItem.goods_id = rushJson.optString("goods_id");
                        rushItem.price = rushJson.optString("price");
                        rushItem.status = rushJson.optString("status");
                        rushItem.id = rushJson.optString("id");
                        rushItem.title = rushJson.optString("title");
                        rushItem.thumb_img = "http://www.shop.example/" + rushJson.optString("thumb_img");
                        rushItem.rebate_percentage = rushJson.optString("rebate_percentage");
                        // create_time is filled from the JSON key start_time, and below oldprice
                        // comes from market_price, so the field names differ from the keys.
                        rushItem.create_time = rushJson.optLong("start_time");
                        rushItem.end_time = rushJson.optLong("end_time");
                        rushItem.current_time = rushJson.optLong("current_time");
                        rushItem.oldprice = rushJson.optString("market_price");
                        rushItem.time_text = rushJson.optString("time_text");
                        rushItem.item_id = rushJson.optString("item_id");
                        rushItem.rebate = rushJson.optInt("rebate");
                        rushItem.tourism = rushJson.optInt("tourism");
                        rushItem.member_id = rushJson.optString("member_id");
                        rushsItem.list.add(rushItem);
                    }
                    info.list.add(rushsItem);
                }
            }

            // two coupons per row
            JSONArray couponArray = t.optJSONArray("coupon_list");
            // The coupon title row is added whenever coupon_list exists, even when it is empty.
            if (couponArray != null) {
                HomeAdapter.CouponsItem couponsItem = null;
                HomeAdapter.CouponTitleItem couponTitleItem = new HomeAdapter.CouponTitleItem();
                info.list.add(couponTitleItem);
                for (int i = 0; i < couponArray.length(); i++) {
                    // Coupons are grouped two per row. A new CouponsItem starts at each even index
                    // and is appended after an odd index or at the last element. For example, 5
                    // coupons give the rows [0,1], [2,3] and [4], which is three rows.
                    if (i % 2 == 0) {
                        couponsItem = new HomeAdapter.CouponsItem();
                    }

                    JSONObject couponJson = couponArray.optJSONObject(i);

                    HomeAdapter.CouponItem couponItem = new HomeAdapter.CouponItem(couponJson);
                    if (couponsItem != null) {
                        couponsItem.list.add(couponItem);
                        if (i % 2 == 1 || i == couponArray.length() - 1) {
                            info.list.add(couponsItem);
                        }
                    }
                }
            }

            JSONArray inviteArray = t.optJSONArray("invite");
            if (inviteArray != null) {
                if (inviteArray.length() > 0) {
                    HomeAdapter.InvitesItem invitesItem = new HomeAdapter.InvitesItem();
                    for (int i = 0; i < inviteArray.length(); i++) {
                        JSONObject inviteJson = inviteArray.optJSONObject(i);

                        HomeAdapter.InvitesItem.InviteItem inviteItem = new HomeAdapter.InvitesItem.InviteItem();

                        inviteItem.picUrl = "http://www.shop.example/" + inviteJson.optString("picUrl");
                        invitesItem.list.add(inviteItem);
                    }
                    info.list.add(invitesItem);
                }
            }

            // Both invite_two and eat_coupon stay null when their array is missing or empty. They
            // never get a row of their own; they are only attached to the plate row built from
            // moblie_six.
            List<HomeAdapter.PlateItem.InvitationTwoItem> invitationTwoItems = null;
            JSONArray inviteTwoArray = t.optJSONArray("invite_two");
            if (inviteTwoArray != null && inviteTwoArray.length() > 0) {
                invitationTwoItems = new ArrayList<>();
                for (int i = 0; i < inviteTwoArray.length(); i++) {
                    JSONObject inviteTwoJson = inviteTwoArray.optJSONObject(i);

                    HomeAdapter.PlateItem.InvitationTwoItem invitationTwoItem = new HomeAdapter.PlateItem.InvitationTwoItem();
                    invitationTwoItem.picUrl = "http://www.shop.example/" + inviteTwoJson.optString("picUrl");
                    invitationTwoItem.skip_type = inviteTwoJson.optString("skip_type");
                    invitationTwoItem.linkUrl = inviteTwoJson.optString("linkUrl");
                    invitationTwoItems.add(invitationTwoItem);
                }
            }

            List<HomeAdapter.PlateItem.EatCouponItem> eatCouponItems = null;
            JSONArray eatCouponArray = t.optJSONArray("eat_coupon");
            if (eatCouponArray != null && eatCouponArray.length() > 0) {
                eatCouponItems = new ArrayList<>();
                for (int i = 0; i < eatCouponArray.length(); i++) {
                    JSONObject eatCouponJson = eatCouponArray.optJSONObject(i);

                    HomeAdapter.PlateItem.EatCouponItem eatCouponItem = new HomeAdapter.PlateItem.EatCouponItem();
                    eatCouponItem.id = eatCouponJson.optString("id");
                    eatCouponItem.parenTid = eatCouponJson.optString("parenTid");
                    eatCouponItem.parentStr = eatCouponJson.optString("parentStr");
                    eatCouponItem.title = eatCouponJson.optString("title");
                    eatCouponItem.type = eatCouponJson.optString("type");
                    eatCouponItem.linkUrl = eatCouponJson.optString("linkUrl");
                    eatCouponItem.picUrl = "http://www.shop.example/" + eatCouponJson.optString("picUrl");
                    eatCouponItem.content = eatCouponJson.optString("content");
                    eatCouponItem.skip_type = eatCouponJson.optString("skip_type");
                    eatCouponItem.sort = eatCouponJson.optString("sort");
                    eatCouponItem.start_time = eatCouponJson.optString("start_time");
                    eatCouponItem.end_time = eatCouponJson.optString("end_time");
                    eatCouponItem.create_time = eatCouponJson.optString("create_time");
                    eatCouponItems.add(eatCouponItem);
                }
            }

            JSONArray sixArray = t.optJSONArray("moblie_six");
            // With moblie_six entries, the plate row is added and carries both side lists, either
            // of which may be null.
            if (sixArray != null && sixArray.length() > 0) {
                HomeAdapter.PlateItem plateItem = new HomeAdapter.PlateItem();
                for (int i = 0; i < sixArray.length(); i++) {
                    JSONObject sixJson = sixArray.optJSONObject(i);

                    HomeAdapter.PlateItem.Plates plates = new HomeAdapter.PlateItem.Plates();
                    plates.picUrl = "http://www.shop.example/" + sixJson.optString("picUrl");
                    plates.skip_type = sixJson.optString("skip_type");
                    plates.linkUrl = sixJson.optString("linkUrl");

                    plateItem.list.add(plates);
                }
                plateItem.listOne = eatCouponItems;
                plateItem.invitationTwoItems = invitationTwoItems;
                info.list.add(plateItem);
            } else {
                // Without moblie_six, the row is added only if eat_coupon had entries; invite_two
                // data alone produces no plate row.
                HomeAdapter.PlateItem plateItem = new HomeAdapter.PlateItem();
                if (eatCouponItems != null) {
                    plateItem.listOne = eatCouponItems;
                    plateItem.invitationTwoItems = invitationTwoItems;
                    info.list.add(plateItem);
                }
            }

            //广告
            JSONArray adMobileArray = t.optJSONArray("ad_moblie");
            // The ad row is added only for a non-empty ad_moblie array; each Ad keeps its own type
            // and skip_type from the JSON.
            if (adMobileArray != null) {
                if (adMobileArray.length() > 0) {
                    HomeAdapter.AdItem adItem = new HomeAdapter.AdItem();
                    for (int i = 0; i < adMobileArray.length(); i++) {
                        JSONObject adMobileJson = adMobileArray.optJSONObject(i);

                        HomeAdapter.AdItem.Ad ad = new HomeAdapter.AdItem.Ad();
                        ad.picUrl = "http://www.shop.example/" + adMobileJson.optString("picUrl");
                        ad.title = adMobileJson.optString("title");
                        ad.linkUrl = adMobileJson.optString("linkUrl");
                        ad.skip_type = adMobileJson.optString("skip_type");
                        ad.type = adMobileJson.optString("type");

                        adItem.list.add(ad);
                    }
                    info.list.add(adItem);
                }
            }

            JSONArray jifenArray = t.optJSONArray("jifen_list");
            // jifen_list items are read with getString for price, yuan_price, title and thumb_img.
            // A missing key throws JSONException and ends parsing without returning an Info,
            // whereas id and number fall back to 0.
            if (jifenArray != null && jifenArray.length() != 0) {
                HomeAdapter.JfShopItem jfShopItem = new HomeAdapter.JfShopItem();
                for (int i = 0; i < jifenArray.length(); i++) {
                    JSONObject voiceJson = jifenArray.optJSONObject(i);

                    HomeAdapter.JfShopItem.Jfshop jfshop = new HomeAdapter.JfShopItem.Jfshop();
                    jfshop.id = voiceJson.optInt("id");
                    jfshop.price = voiceJson.getString("price");
                    jfshop.yuan_price = voiceJson.getString("yuan_price");
                    jfshop.title = voiceJson.getString("title");
                    jfshop.number = voiceJson.optInt("number");
                    jfshop.thumb_img = "http://www.shop.example/" + voiceJson.getString("thumb_img");

                    jfShopItem.list.add(jfshop);
                }
                info.list.add(jfShopItem);
            }

            // The tuan row is added on every successful parse; when both keys are absent, its two
            // image fields hold only the prefix.
            HomeAdapter.TuanItem tuanItem = new HomeAdapter.TuanItem();
            tuanItem.car_img = "http://www.shop.example/" + t.optString("tuanhaoche");
            tuanItem.house_img = "http://www.shop.example/" + t.optString("tuanhaofang");
            info.list.add(tuanItem);

            JSONObject listArrJson = t.optJSONObject("list_arr");
            // Everything in this block (life circle, six Banner10Item rows, the hot row and the
            // recommended shops) is added only when list_arr is a JSON object. recommend_shop is
            // read from the top level, yet it is skipped when list_arr is missing.
            if (listArrJson != null) {
                HomeAdapter.LifeCircleItem lifeCircleItem = new HomeAdapter.LifeCircleItem();
                // Keys "189" and "190" each fill one fixed slot from their first element only. Key
                // "191" fills from slot 2 onward.
                JSONArray figureArray189 = listArrJson.optJSONArray("189");
                if (figureArray189 != null && figureArray189.length() > 0) {
                    JSONObject figureJson189 = figureArray189.optJSONObject(0);
                    lifeCircleItem.figureItems[0] = jsonToFigureItem(figureJson189);
                }

                JSONArray figureArray190 = listArrJson.optJSONArray("190");
                if (figureArray190 != null && figureArray190.length() > 0) {
                    JSONObject figureJson190 = figureArray190.optJSONObject(0);
                    lifeCircleItem.figureItems[1] = jsonToFigureItem(figureJson190);
                }

                JSONArray figureArray191 = listArrJson.optJSONArray("191");
                if (figureArray191 != null && figureArray191.length() > 0) {
                    for (int i = 0; i < figureArray191.length(); i++) {
                        JSONObject figureJson191 = figureArray191.optJSONObject(i);
                        // An element of "191" lands in slot i + 2 only while that index is inside
                        // figureItems; later elements are dropped. With an array of length n, at
                        // most n − 2 of them fit.
                        if (i + 2 < lifeCircleItem.figureItems.length) {
                            lifeCircleItem.figureItems[i + 2] = jsonToFigureItem(figureJson191);
                        }
                    }
                }

                // The menu row uses fixed label and title text, not data from the response.
                HomeAdapter.MenuItem menuItem = new HomeAdapter.MenuItem();
                menuItem.lable = "抢鲜";
                menuItem.title = "夏装上新，跟着主播买买买";
                lifeCircleItem.menuItem = menuItem;

                info.list.add(lifeCircleItem);

                // Each call adds a row even when all three keys are missing, so six Banner10Item
                // rows are always appended, with label_type 1 to 6 in that order.
                HomeAdapter.Banner10Item lastBanner10Item = parserBanner10Item(1, "192", "193", "194", listArrJson);
                info.list.add(lastBanner10Item);

                HomeAdapter.Banner10Item secondBanner10Item = parserBanner10Item(2, "195", "196", "197", listArrJson);
                info.list.add(secondBanner10Item);

                HomeAdapter.Banner10Item thirdBanner10Item = parserBanner10Item(3, "198", "199", "200", listArrJson);
                info.list.add(thirdBanner10Item);

                HomeAdapter.Banner10Item fourthBanner10Item = parserBanner10Item(4, "202", "203", "204", listArrJson);
                info.list.add(fourthBanner10Item);

                HomeAdapter.Banner10Item fifthBanner10Item = parserBanner10Item(5, "205", "206", "207", listArrJson);
                info.list.add(fifthBanner10Item);

                HomeAdapter.Banner10Item sixthBanner10Item = parserBanner10Item(6, "208", "209", "210", listArrJson);
                info.list.add(sixthBanner10Item);

                // The hot row is appended even when neither "211" nor "212" is present; its slots
                // are then left at whatever BannerHotItem starts with.
                HomeAdapter.BannerHotItem bannerHotItem = new HomeAdapter.BannerHotItem();
                JSONArray figureArray211 = listArrJson.optJSONArray("211");
                if (figureArray211 != null && figureArray211.length() > 0) {
                    JSONObject figureJson211 = figureArray211.optJSONObject(0);
                    bannerHotItem.figureItems[0] = jsonToFigureItem(figureJson211);
                }

                JSONArray figureArray212 = listArrJson.optJSONArray("212");
                if (figureArray212 != null && figureArray212.length() > 0) {
                    JSONObject figureJson212 = figureArray212.optJSONObject(0);
                    bannerHotItem.figureItems[1] = jsonToFigureItem(figureJson212);
                }

                info.list.add(bannerHotItem);


                JSONArray recommendArray = t.optJSONArray("recommend_shop");
                if (recommendArray != null) {
                    HomeAdapter.BannerHotShopsItem bannerHotShopsItem = null;
                    // Shops are paired two per row, the same way as coupons, but no title row
                    // comes first. For example, 3 shops give rows [0,1] and [2].
                    for (int i = 0; i < recommendArray.length(); i++) {
                        if (i % 2 == 0) {
                            bannerHotShopsItem = new HomeAdapter.BannerHotShopsItem();
                        }

                        JSONObject recommendJson = recommendArray.optJSONObject(i);
                        HomeAdapter.BannerHotShopItem bannerHotShopItem = new HomeAdapter.BannerHotShopItem(recommendJson);
                        if (bannerHotShopsItem != null) {
                            bannerHotShopsItem.list.add(bannerHotShopItem);
                            if (i % 2 == 1 || i == recommendArray.length() - 1) {
                                info.list.add(bannerHotShopsItem);
                            }
                        }
                    }
                }
            }

            JSONArray xituaArray = t.optJSONArray("xitua");
            if (xituaArray != null) {
                if (xituaArray.length() > 0) {
                    // A title image row comes before the goods, and only when the array is
                    // non-empty.
                    info.list.add(new HomeAdapter.TitleImageItem(R.mipmap.sy_tfl_02));
                    for (int i = 0; i < xituaArray.length(); i++) {
                        JSONObject voiceJson = xituaArray.optJSONObject(i);

                        GoodItem goodItem = new GoodItem();
                        goodItem.id = voiceJson.optString("id");
                        goodItem.title = voiceJson.optString("title");
                        goodItem.price = voiceJson.optString("price");
                        goodItem.sale_number = voiceJson.optString("sale_number");
                        goodItem.is_faddish = voiceJson.optInt("is_faddish");
                        goodItem.market_price = voiceJson.optString("market_price");
                        goodItem.thumb_img = "http://www.shop.example/" + voiceJson.optString("thumb_img");
                        goodItem.rebate = voiceJson.optString("rebate");
                        goodItem.promotion_y = voiceJson.optString("promotion_y");

                        // The second argument is true only for the array's last element.
                        info.list.add(goodItem, i == xituaArray.length() - 1);
                    }
                }
            }

            JSONArray newShopGoodsArray = t.optJSONArray("new_shop_goods");
            if (newShopGoodsArray != null) {
                if (newShopGoodsArray.length() > 0) {
                    info.list.add(new HomeAdapter.TitleImageItem(R.mipmap.xptj_02));
                    for (int i = 0; i < newShopGoodsArray.length(); i++) {
                        JSONObject voiceJson = newShopGoodsArray.optJSONObject(i);

                        GoodItem goodItem = new GoodItem();
                        goodItem.id = voiceJson.optString("id");
                        goodItem.title = voiceJson.optString("title");
                        goodItem.price = voiceJson.optString("price");
                        goodItem.sale_number = voiceJson.optString("sale_number");
                        goodItem.is_faddish = voiceJson.optInt("is_faddish");
                        goodItem.market_price = voiceJson.optString("market_price");
                        goodItem.thumb_img = "http://www.shop.example/" + voiceJson.optString("thumb_img");
                        goodItem.rebate = voiceJson.optString("rebate");
                        goodItem.promotion_y = voiceJson.optString("promotion_y");

                        // Same layout as the xitua goods: a title image row, then one GoodItem per
                        // element, with true passed only for the last one.
                        info.list.add(goodItem, i == newShopGoodsArray.length() - 1);
                    }
                }
            }

            JSONArray hotShopArray = t.optJSONArray("hot_shop");
            if (hotShopArray != null) {
                if (hotShopArray.length() > 0) {

                    info.list.add(new HomeAdapter.TitleImageItem(R.mipmap.sy_rmsj_02));

                    Log.e("aaa", hotShopArray.length() + "|");
                    for (int i = 0; i < hotShopArray.length(); i++) {
                        JSONObject voiceJson = hotShopArray.optJSONObject(i);
                        HomeAdapter.FindShopNewItem findShopNewItem = new HomeAdapter.FindShopNewItem();
                        // banner uses getString, so a hot shop without a banner key throws
                        // JSONException and aborts the whole parse. The other fields fall back to
                        // "", 0 or NaN (optDouble).
                        findShopNewItem.banner = "http://www.shop.example/" + voiceJson.getString("banner");
                        findShopNewItem.shop_discounts = voiceJson.optString("shop_discounts");
                        findShopNewItem.member_id = voiceJson.optInt("member_id");
                        findShopNewItem.title = voiceJson.optString("title");
                        findShopNewItem.shop_type = voiceJson.optString("shop_type");
                        findShopNewItem.type_id = voiceJson.optInt("type_id");
                        findShopNewItem.sale_number = voiceJson.optString("sale_number");
                        findShopNewItem.member_id = voiceJson.optInt("member_id");
                        findShopNewItem.collect_number = voiceJson.optInt("collect_number");
                        findShopNewItem.distance = voiceJson.optDouble("distance");
                        findShopNewItem.evaluate = voiceJson.optInt("evaluate");

                    info.list.add(findShopNewItem);
                    }
                }
            }

            // lb entries go only into info.lbBeans, never into the row list.
            JSONArray lbBeans=t.optJSONArray("lb");
            if (lbBeans!=null&&lbBeans.length()>0){
                for (int i = 0; i < lbBeans.length(); i++) {
                    LbBean lbBean =new LbBean();
                    JSONObject item=lbBeans.optJSONObject(i);
                    lbBean.title=item.optString("title");
                    lbBean.picUrl="http://www.shop.example/"+item.optString("picUrl");
                    info.lbBeans.add(lbBean);
                }
            }
            return info;
        }

        return null;
    }

    /**
     * The caller must pass a non-null object. Missing keys become "", and picUrl gets the host
     * prefix.
     */
    public HomeAdapter.FigureItem jsonToFigureItem(JSONObject jsonObject) {
        HomeAdapter.FigureItem figureItem = new HomeAdapter.FigureItem();

        figureItem.id = jsonObject.optString("id");
        figureItem.parenTid = jsonObject.optString("parenTid");
        figureItem.title = jsonObject.optString("title");
        figureItem.picUrl = "http://www.shop.example/" + jsonObject.optString("picUrl");
        figureItem.linkUrl = jsonObject.optString("linkUrl");
        figureItem.skip_type = jsonObject.optString("skip_type");

        return figureItem;
    }

    /**
     * Same slot scheme as the life-circle row: key1 and key2 each fill one slot from their first
     * element, and key3 fills from slot 2 until the array runs out. The item is returned even when
     * none of the keys exist.
     */
    public HomeAdapter.Banner10Item parserBanner10Item(int label_type, String key1, String key2, String key3, JSONObject listArrJson) {
        HomeAdapter.Banner10Item banner10Item = new HomeAdapter.Banner10Item();

        banner10Item.label_type = label_type;
        JSONArray figureArray1 = listArrJson.optJSONArray(key1);
        if (figureArray1 != null && figureArray1.length() > 0) {
            JSONObject figureJson1 = figureArray1.optJSONObject(0);
            banner10Item.figureItems[0] = jsonToFigureItem(figureJson1);
        }

        JSONArray figureArray2 = listArrJson.optJSONArray(key2);
        if (figureArray2 != null && figureArray2.length() > 0) {
            JSONObject figureJson2 = figureArray2.optJSONObject(0);
            banner10Item.figureItems[1] = jsonToFigureItem(figureJson2);
        }

        JSONArray figureArray3 = listArrJson.optJSONArray(key3);
        if (figureArray3 != null && figureArray3.length() > 0) {
            for (int i = 0; i < figureArray3.length(); i++) {
                JSONObject figureJson3 = figureArray3.optJSONObject(i);
                if (i + 2 < banner10Item.figureItems.length) {
                    banner10Item.figureItems[i + 2] = jsonToFigureItem(figureJson3);
                }
            }
        }

        return banner10Item;
    }

    /**
     * parser never sets total, current_page or per_page, so after this parse they stay 0.
     */
    public static class Info {
        public int total;
        public int current_page;
        public int per_page;

        /**
         * Holds every display row in the order parser appended them.
         */
        public BaseArrayList list = new BaseArrayList();
        public int current_time;
        public int end_time;
        public String linkUrl;
        public String picUrl;
        public String skip_type;
        public String status;
        public String title;
        /**
         * Both side lists start empty and stay empty when their sections are absent.
         */
        public List<LbBean> lbBeans =new ArrayList<>();
        public List<BannerBean> bannerBeans=new ArrayList<>();
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing IndexIndexGet; parser
     * creates them through this. BannerBean below works the same way.
     */
    public class LbBean extends AppRecyclerAdapter.Item{
        public  String title;
        public  String picUrl;
    }

    public class BannerBean{
        public  String url;
    }
}
