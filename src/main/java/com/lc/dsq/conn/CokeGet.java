/*
 * Turns the Kele/index response into one Info holding a date, a description and seven typed lists:
 * coupon, black card, black card left, diamond card, diamond card right, shop and invite entries.
 * parserData walks each array in turn and copies every field with optString, so all values,
 * numbers included, arrive as strings and missing keys become empty strings. Several image fields
 * get a fixed host prefix prepended, while others are kept as sent. Every list in Info starts
 * empty, so an absent array leaves an empty list rather than null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.BlackCardItem;
import com.lc.dsq.recycler.item.BlackCardLeftItem;
import com.lc.dsq.recycler.item.CokeCouponItem;
import com.lc.dsq.recycler.item.CokeShopItem;
import com.lc.dsq.recycler.item.DiamondCardItem;
import com.lc.dsq.recycler.item.DiamondCardRightItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("Kele/index")
public class CokeGet extends BaseAsyGet<CokeGet.Info> {

    public CokeGet(AsyCallBack<CokeGet.Info> back) {
        super(back);
    }

    /**
     * Receives the data object from the base class and fills a fresh Info. No response code is
     * checked here, and the sections are read independently, so one missing array does not stop
     * the others from being parsed.
     */
    @Override
    protected Info parserData(JSONObject data) {
        Info info = new Info();
        // optString returns an empty string when date or description is absent, so these two
        // fields are never null after parsing.
        info.date = data.optString("date");
        info.description = data.optString("description");

        // The size check only skips the loop; a null or empty coupon array leaves cokeCouponItems
        // empty while the rest of the sections are still read.
        JSONArray coupon = data.optJSONArray("coupon");
        if (coupon != null && coupon.length() > 0) {
            for (int i = 0; i < coupon.length(); i++) {
                // Items are added in array order, so the list keeps the server's ordering and the
                // sort value is stored but not applied here.
                JSONObject coupondata = coupon.optJSONObject(i);
                CokeCouponItem item = new CokeCouponItem();
                item.id = coupondata.optString("id");
                item.parenTid = coupondata.optString("parenTid");
                item.parentStr = coupondata.optString("parentStr");
                item.title = coupondata.optString("title");
                item.type = coupondata.optString("type");
                item.linkUrl = coupondata.optString("linkUrl");
                // The stored path is joined to the fixed host prefix. For example "img/a.png"
                // becomes prefix plus "img/a.png", while a missing picUrl leaves the bare prefix.
                item.picUrl = "http://www.mall.example/" + coupondata.optString("picUrl");
                item.content = coupondata.optString("content");
                item.skip_type = coupondata.optString("skip_type");
                item.sort = coupondata.optString("sort");
                item.start_time = coupondata.optString("start_time");
                item.end_time = coupondata.optString("end_time");
                item.create_time = coupondata.optString("create_time");
                info.cokeCouponItems.add(item);
            }
        }
        // Same thirteen fields and the same picUrl prefixing as the coupon block, collected into
        // blackCardItems instead.
        JSONArray blackCard = data.optJSONArray("black_card");
        if (blackCard != null && blackCard.length() > 0) {
            for (int i = 0; i < blackCard.length(); i++) {
                JSONObject blackcard = blackCard.optJSONObject(i);
                BlackCardItem item = new BlackCardItem();
                item.id = blackcard.optString("id");
                item.parenTid = blackcard.optString("parenTid");
                item.parentStr = blackcard.optString("parentStr");
                item.title = blackcard.optString("title");
                item.type = blackcard.optString("type");
                item.linkUrl = blackcard.optString("linkUrl");
                // Prefixed exactly like the coupon picture, so a change to the host prefix has to
                // be repeated in every block that builds a picUrl.
                item.picUrl = "http://www.mall.example/" + blackcard.optString("picUrl");
                item.content = blackcard.optString("content");
                item.skip_type = blackcard.optString("skip_type");
                item.sort = blackcard.optString("sort");
                item.start_time = blackcard.optString("start_time");
                item.end_time = blackcard.optString("end_time");
                item.create_time = blackcard.optString("create_time");
                info.blackCardItems.add(item);
            }
        }
        // Same field mapping again, kept as a separate list so the left-side black card entries
        // stay apart from the main black card list.
        JSONArray blackCardLeft = data.optJSONArray("black_card_left");
        if (blackCardLeft != null && blackCardLeft.length() > 0) {
            for (int i = 0; i < blackCardLeft.length(); i++) {
                JSONObject blackcardleft = blackCardLeft.optJSONObject(i);
                BlackCardLeftItem item = new BlackCardLeftItem();
                item.id = blackcardleft.optString("id");
                item.parenTid = blackcardleft.optString("parenTid");
                item.parentStr = blackcardleft.optString("parentStr");
                item.title = blackcardleft.optString("title");
                item.type = blackcardleft.optString("type");
                item.linkUrl = blackcardleft.optString("linkUrl");
                // The prefix rule matches the other card blocks; an empty path still yields just
                // the prefix string.
                item.picUrl = "http://www.mall.example/" + blackcardleft.optString("picUrl");
                item.content = blackcardleft.optString("content");
                item.skip_type = blackcardleft.optString("skip_type");
                item.sort = blackcardleft.optString("sort");
                item.start_time = blackcardleft.optString("start_time");
                item.end_time = blackcardleft.optString("end_time");
                item.create_time = blackcardleft.optString("create_time");
                info.blackCardLeftItems.add(item);
            }
        }
        // Diamond card entries use the same thirteen fields and go into diamondCardItems.
        JSONArray diamondCard = data.optJSONArray("diamond_card");
        if (diamondCard != null && diamondCard.length() > 0) {
            for (int i = 0; i < diamondCard.length(); i++) {
                JSONObject diamondcard = diamondCard.optJSONObject(i);
                DiamondCardItem item = new DiamondCardItem();
                item.id = diamondcard.optString("id");
                item.parenTid = diamondcard.optString("parenTid");
                item.parentStr = diamondcard.optString("parentStr");
                item.title = diamondcard.optString("title");
                item.type = diamondcard.optString("type");
                item.linkUrl = diamondcard.optString("linkUrl");
                // Prefixed like every other card picture.
                item.picUrl = "http://www.mall.example/" + diamondcard.optString("picUrl");
                item.content = diamondcard.optString("content");
                item.skip_type = diamondcard.optString("skip_type");
                item.sort = diamondcard.optString("sort");
                item.start_time = diamondcard.optString("start_time");
                item.end_time = diamondcard.optString("end_time");
                item.create_time = diamondcard.optString("create_time");
                info.diamondCardItems.add(item);
            }
        }
        // Right-side diamond cards are parsed the same way but stored in their own list, so the
        // two diamond lists never mix.
        JSONArray diamondCardright = data.optJSONArray("diamond_card_right");
        if (diamondCardright != null && diamondCardright.length() > 0) {
            for (int i = 0; i < diamondCardright.length(); i++) {
                JSONObject diamondcardright = diamondCardright.optJSONObject(i);
                DiamondCardRightItem item = new DiamondCardRightItem();
                item.id = diamondcardright.optString("id");
                item.parenTid = diamondcardright.optString("parenTid");
                item.parentStr = diamondcardright.optString("parentStr");
                item.title = diamondcardright.optString("title");
                item.type = diamondcardright.optString("type");
                item.linkUrl = diamondcardright.optString("linkUrl");
                // Same picUrl prefixing as the other card sections.
                item.picUrl = "http://www.mall.example/" + diamondcardright.optString("picUrl");
                item.content = diamondcardright.optString("content");
                item.skip_type = diamondcardright.optString("skip_type");
                item.sort = diamondcardright.optString("sort");
                item.start_time = diamondcardright.optString("start_time");
                item.end_time = diamondcardright.optString("end_time");
                item.create_time = diamondcardright.optString("create_time");
                info.diamondCardRightItems.add(item);
            }
        }
        // Each shop object maps onto one CokeShopItem with many text fields. The null and empty
        // check again only skips the loop.
        JSONArray shop = data.optJSONArray("shop");
        if (shop != null && shop.length() > 0) {
            for (int i = 0; i < shop.length(); i++) {
                // A new item is made for every element, so two equal shop objects in the array
                // give two separate entries.
                JSONObject shopdata = shop.optJSONObject(i);
                CokeShopItem cokeshopItem = new CokeShopItem();
                cokeshopItem.member_id = shopdata.optString("member_id");
                cokeshopItem.one_ratio = shopdata.optString("one_ratio");
                cokeshopItem.two_ratio = shopdata.optString("two_ratio");
                cokeshopItem.three_ratio = shopdata.optString("three_ratio");
                cokeshopItem.rebate_percentage = shopdata.optString("rebate_percentage");
                cokeshopItem.poundage_ratio = shopdata.optString("poundage_ratio");
                cokeshopItem.company_name = shopdata.optString("company_name");
                cokeshopItem.company_address = shopdata.optString("company_address");
                cokeshopItem.company_phone = shopdata.optString("company_phone");
                // company_img, personage_img, the banner fields and erweima are stored exactly as
                // received, with no host prefix.
                cokeshopItem.company_img = shopdata.optString("company_img");
                cokeshopItem.personage_img = shopdata.optString("personage_img");
                cokeshopItem.area_id = shopdata.optString("area_id");
                cokeshopItem.area_info = shopdata.optString("area_info");
                cokeshopItem.type_id = shopdata.optString("type_id");
                cokeshopItem.title = shopdata.optString("title");
                // logo is one of only two shop fields given the host prefix. For example
                // "logo/s.png" becomes prefix plus "logo/s.png".
                cokeshopItem.logo = "http://www.mall.example/" + shopdata.optString("logo");
                cokeshopItem.video_url = shopdata.optString("video_url");
                cokeshopItem.banner = shopdata.optString("banner");
                cokeshopItem.banner_app = shopdata.optString("banner_app");
                cokeshopItem.top_banner = shopdata.optString("top_banner");
                cokeshopItem.top_banner1 = shopdata.optString("top_banner1");
                cokeshopItem.top_banner2 = shopdata.optString("top_banner2");
                cokeshopItem.erweima = shopdata.optString("erweima");
                cokeshopItem.name = shopdata.optString("name");
                cokeshopItem.number_id = shopdata.optString("number_id");
                // picUrl is prefixed like the card pictures, but picUrl1 on the next line is kept
                // as the raw value.
                cokeshopItem.picUrl = "http://www.mall.example/" + shopdata.optString("picUrl");
                cokeshopItem.picUrl1 = shopdata.optString("picUrl1");
                cokeshopItem.phone = shopdata.optString("phone");
                cokeshopItem.url = shopdata.optString("url");
                cokeshopItem.type = shopdata.optString("type");
                cokeshopItem.description = shopdata.optString("description");
                cokeshopItem.level = shopdata.optString("level");
                cokeshopItem.status = shopdata.optString("status");
                cokeshopItem.reason = shopdata.optString("reason");
                cokeshopItem.ship_address = shopdata.optString("ship_address");
                cokeshopItem.refund_address = shopdata.optString("refund_address");
                cokeshopItem.bank_name = shopdata.optString("bank_name");
                cokeshopItem.cardholder_name = shopdata.optString("cardholder_name");
                cokeshopItem.cardholder_number = shopdata.optString("cardholder_number");
                cokeshopItem.sort = shopdata.optString("sort");
                cokeshopItem.recommend = shopdata.optString("recommend");
                cokeshopItem.index_recommend = shopdata.optString("index_recommend");
                cokeshopItem.collect_number = shopdata.optString("collect_number");
                cokeshopItem.valid_time = shopdata.optString("valid_time");
                cokeshopItem.create_time = shopdata.optString("create_time");
                cokeshopItem.end_time = shopdata.optString("end_time");
                cokeshopItem.update_time = shopdata.optString("update_time");
                cokeshopItem.is_treasure = shopdata.optString("is_treasure");
                // lng and lat stay as strings; anything that needs numbers has to parse them
                // itself.
                cokeshopItem.lng = shopdata.optString("lng");
                cokeshopItem.lat = shopdata.optString("lat");
                cokeshopItem.shop_discounts = shopdata.optString("shop_discounts");
                cokeshopItem.business_district_id = shopdata.optString("business_district_id");
                cokeshopItem.province = shopdata.optString("province");
                cokeshopItem.city = shopdata.optString("city");
                cokeshopItem.district = shopdata.optString("district");
                cokeshopItem.is_approve = shopdata.optString("is_approve");
                cokeshopItem.freight = shopdata.optString("freight");
                cokeshopItem.delivery_message = shopdata.optString("delivery_message");
                cokeshopItem.terrace_id = shopdata.optString("terrace_id");
                cokeshopItem.keyword = shopdata.optString("keyword");
                cokeshopItem.shop_img = shopdata.optString("shop_img");
                cokeshopItem.refund_time = shopdata.optString("refund_time");
                cokeshopItem.store_img = shopdata.optString("store_img");
                cokeshopItem.buy_num = shopdata.optString("buy_num");
                cokeshopItem.grade = shopdata.optString("grade");
                cokeshopItem.avg_price = shopdata.optString("avg_price");
                cokeshopItem.tag = shopdata.optString("tag");
                cokeshopItem.discount = shopdata.optString("discount");
                cokeshopItem.popularity = shopdata.optString("popularity");
                cokeshopItem.business_hours = shopdata.optString("business_hours");
                cokeshopItem.tags = shopdata.optString("tags");
                // Shops are appended in array order to cokeShopItems.
                info.cokeShopItems.add(cokeshopItem);
            }
        }
        // Only a null check is needed, because a zero-length array never enters the loop. The
        // effect matches the other blocks' null and empty checks.
        JSONArray invite = data.optJSONArray("invite");
        if (invite != null) {
            for (int i = 0; i < invite.length(); i++) {
                JSONObject invitedata = invite.optJSONObject(i);
                InvitationItem item = new InvitationItem();
                // Invite pictures are stored as sent, with no host prefix, unlike the card and
                // shop pictures.
                item.picUrl = invitedata.optString("picUrl");
                info.invitationItem.add(item);
            }
        }
        // Returned even when every array was absent, in which case only date and description may
        // hold text.
        return info;
    }


    /**
     * Inner class whose lists are created at construction, so readers can iterate them without
     * null checks.
     */
    public class Info {
        public String date;
        public String description;
        public List<CokeCouponItem> cokeCouponItems = new ArrayList<>();
        public List<BlackCardItem> blackCardItems = new ArrayList<>();
        public List<BlackCardLeftItem> blackCardLeftItems = new ArrayList<>();
        public List<DiamondCardItem> diamondCardItems = new ArrayList<>();
        public List<DiamondCardRightItem> diamondCardRightItems = new ArrayList<>();
        public List<CokeShopItem> cokeShopItems = new ArrayList<>();
        public List<InvitationItem> invitationItem = new ArrayList<>();
    }

    /**
     * Static nested class holding a single picture path, so it can be created without a CokeGet
     * instance, unlike Info.
     */
    public static class InvitationItem {
        public String picUrl;


    }
}
