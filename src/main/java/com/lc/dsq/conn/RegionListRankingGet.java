/*
 * Fetches a ranking list of shops and turns each element of the array given to parserData into a
 * RegionListRankingItem, in server order. The user id is read from stored preferences in the
 * constructor, while shop_id, lat and lng are left for the caller to set. Every scalar field is
 * copied as a string with optString, so a missing key becomes an empty string rather than null.
 * Only logo is rewritten, by adding a fixed host prefix, and the tag array is flattened into the
 * item's tag list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.RegionListRankingItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop/ranking_list")
public class RegionListRankingGet extends BaseAsyGet<RegionListRankingGet.Info> {
    public String user_id;
    public String shop_id;
    public String lat;
    public String lng;

    public RegionListRankingGet(AsyCallBack<RegionListRankingGet.Info> back) {
        super(back);
        // Read once here; this instance does not see a later change to the stored uid unless
        // user_id is reassigned.
        user_id = BaseApplication.BasePreferences.readUid();

    }

    /**
     * parserData records no paging counts, so Info holds only the list.
     */
    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }


    @Override
    protected Info parserData(JSONArray jSONArray) {
        Info info = new Info();
        JSONObject opt;

        for (int i = 0; i < jSONArray.length(); i++) {
            opt = jSONArray.optJSONObject(i);
            RegionListRankingItem ranking = new RegionListRankingItem();
            // Fields are copied one by one; a key the server adds is ignored until a matching line
            // and item field are added here.
            ranking.member_id = opt.optString("member_id");
            ranking.one_ratio = opt.optString("one_ratio");
            ranking.two_ratio = opt.optString("two_ratio");
            ranking.three_ratio = opt.optString("three_ratio");
            ranking.integral_max = opt.optString("integral_max");
            ranking.which_currency_max = opt.optString("which_currency_max");
            ranking.rebate = opt.optString("rebate");
            ranking.coupon = opt.optString("coupon");
            ranking.rebate_percentage = opt.optString("rebate_percentage");
            ranking.company_name = opt.optString("company_name");
            ranking.company_address = opt.optString("company_address");
            ranking.company_phone = opt.optString("company_phone");
            ranking.company_img = opt.optString("company_img");
            ranking.personage_img = opt.optString("personage_img");
            ranking.area_id = opt.optString("area_id");
            ranking.area_info = opt.optString("area_info");
            ranking.type_id = opt.optString("type_id");
            ranking.title = opt.optString("title");
            // Only logo gets the host prefix, and an absent logo leaves just the prefix; picUrl,
            // company_img, shop_img and the banner fields are stored exactly as sent.
            ranking.logo = "http://www.mall.example/" + opt.optString("logo");
            ranking.video_url = opt.optString("video_url");
            ranking.banner = opt.optString("banner");
            ranking.banner_app = opt.optString("banner_app");
            ranking.top_banner = opt.optString("top_banner");
            ranking.top_banner1 = opt.optString("top_banner1");
            ranking.top_banner2 = opt.optString("top_banner2");
            ranking.erweima = opt.optString("erweima");
            ranking.name = opt.optString("name");
            ranking.number_id = opt.optString("number_id");
            ranking.picUrl = opt.optString("picUrl");
            ranking.picUrl1 = opt.optString("picUrl1");
            ranking.phone = opt.optString("phone");
            ranking.url = opt.optString("url");
            ranking.type = opt.optString("type");
            ranking.description = opt.optString("description");
            ranking.level = opt.optString("level");
            ranking.status = opt.optString("status");
            ranking.reason = opt.optString("reason");
            ranking.ship_address = opt.optString("ship_address");
            ranking.refund_address = opt.optString("refund_address");
            ranking.bank_name = opt.optString("bank_name");
            ranking.cardholder_name = opt.optString("cardholder_name");
            ranking.cardholder_number = opt.optString("cardholder_number");
            ranking.sort = opt.optString("sort");
            ranking.recommend = opt.optString("recommend");
            ranking.index_recommend = opt.optString("index_recommend");
            ranking.collect_number = opt.optString("collect_number");
            ranking.valid_time = opt.optString("valid_time");
            ranking.create_time = opt.optString("create_time");
            ranking.end_time = opt.optString("end_time");
            ranking.update_time = opt.optString("update_time");
            ranking.is_treasure = opt.optString("is_treasure");
            // The coordinates stay strings, as do distance, grade and avg_price below, so any
            // arithmetic on them needs parsing first.
            ranking.lng = opt.optString("lng");
            ranking.lat = opt.optString("lat");

            ranking.shop_discounts = opt.optString("shop_discounts");
            ranking.business_district_id = opt.optString("business_district_id");
            ranking.province = opt.optString("province");
            ranking.city = opt.optString("city");
            ranking.district = opt.optString("district");
            ranking.is_approve = opt.optString("is_approve");
            ranking.freight = opt.optString("freight");
            ranking.delivery_message = opt.optString("delivery_message");
            ranking.terrace_id = opt.optString("terrace_id");
            ranking.keyword = opt.optString("keyword");
            ranking.shop_img = opt.optString("shop_img");
            ranking.refund_time = opt.optString("refund_time");
            ranking.store_img = opt.optString("store_img");
            ranking.buy_num = opt.optString("buy_num");
            ranking.grade = opt.optString("grade");
            ranking.avg_price = opt.optString("avg_price");
            ranking.distance = opt.optString("distance");
            ranking.coupon_status = opt.optString("coupon_status");
            JSONArray array;
            // tag is optional, and when it is absent the item's tag list is left as built; each
            // element is read with optString, so a non-string tag is stored as its text form.
            array = opt.optJSONArray("tag");
            if (array != null) {
                for (int j = 0; j < array.length(); j++) {
                    ranking.tag.add(array.optString(j));
                }
            }
            ranking.discount = opt.optString("discount");
            ranking.popularity = opt.optString("popularity");
            // Items are appended in array order, so list keeps the ranking order the server sends.
            info.list.add(ranking);
        }
        return info;
    }
}
