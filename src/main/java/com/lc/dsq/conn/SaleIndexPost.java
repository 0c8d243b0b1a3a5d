/*
 * Parses the sale/new_index response into the rows of a mixed home-page list and a separate
 * district picker list. parser checks the response code, then passes the whole JSON and the area
 * label held on the request to Info. Info's constructor does all the work in one pass. It appends
 * rows to list in a fixed order: banner, coupons, paired goods, middle ads, the menu bar, and then
 * shops two per row, with the shop rows also copied into shopList. setArea has to be called before
 * the response is parsed, because the label is read only at that moment.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.adapter.ReuseAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("sale/new_index")
public class SaleIndexPost extends BaseAsyPost<SaleIndexPost.Info> {
    public int page;
    public String lng;
    public String lat;
    public String business_district;
    public String district;
    public String sort;
    public String distance;
    public String city;
    /**
     * Label shown on the menu row; it keeps this default until setArea replaces it.
     */
    private String area = "区域";

    public void setArea(String area) {
        this.area = area;
    }

    public SaleIndexPost(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // The server message is stored in the inherited TOAST field for every response, successful
        // or not, before the code is checked.
        TOAST = t.optString("message");
        Log.e("生活美食",t.toString());
        // Only code 200 produces an Info; any other code returns null, so no rows are built.
        if (t.optInt("code") == 200) {
            return new Info(t, area);
        }
        return null;
    }

    public static class Info {
        /**
         * Rows in display order for the main recycler; one row item can hold several records, such
         * as all coupons or a pair of shops.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        /**
         * Districts for the area picker, each carrying its business districts; filled from the
         * district array and never added to list.
         */
        public List<SelectAreaAdapter.DistrictItem> districtList = new ArrayList<>();

        /**
         * Only the shop rows, the same objects that also appear at the end of list.
         */
        public List<AppRecyclerAdapter.Item> shopList = new ArrayList<>();

        /**
         * Raw text of the whole response, kept alongside the parsed rows.
         */
        public String json_data;

        public List<ReuseAdapter.HomeFindShopNewItem> findShopNewItems = new ArrayList<>();

        public Info(JSONObject t, String area) {

            json_data = t.toString();
            //banner图 轮播
            JSONArray banner = t.optJSONArray("banner");
            // One banner item gathers both the carousel pictures and the ten ad pictures below, so
            // both arrays end up in a single row.
            ReuseAdapter.LCBannerItem item = new ReuseAdapter.LCBannerItem();
            if(banner != null){
                for (int i = 0 ;i < banner.length() ;i++){
                    JSONObject lcBanner = banner.optJSONObject(i);
                    ReuseAdapter.LCBannerItem.LCBanner banner1 = new ReuseAdapter.LCBannerItem.LCBanner();
                    banner1.id = lcBanner.optString("id");
                    banner1.parenTid = lcBanner.optString("parenTid");
                    banner1.title = lcBanner.optString("title");
                    banner1.linkUrl = lcBanner.optString("linkUrl");
                    // The server sends a relative path; it is prefixed with the image host to form
                    // a full URL, so a missing picUrl leaves just the host.
                    banner1.picUrl = "http://www.shop-images.example/" + lcBanner.optString("picUrl");
                    banner1.skip_type = lcBanner.optString("skip_type");
                    // 添加进图片
                    item.list.add(banner1);
                }

            }
            //ad_ten 图片 banner 10图
            JSONArray ad_ten = t.optJSONArray("ad_ten");
            // The shared banner item is added to list only inside this branch, so when ad_ten is
            // absent no banner row appears even if banner had entries; an empty ad_ten array still
            // adds it.
            if(ad_ten != null){
                for (int i = 0 ;i < ad_ten.length() ;i++){
                    JSONObject adTen = ad_ten.optJSONObject(i);
                    ReuseAdapter.LCBannerItem.Ten ten = new ReuseAdapter.LCBannerItem.Ten();
                    ten.id = adTen.optString("id");
                    ten.linkUrl = adTen.optString("linkUrl");
                    ten.picUrl = "http://www.shop-images.example/" + adTen.optString("picUrl");
                    ten.skip_type = adTen.optString("skip_type");
                    ten.title = adTen.optString("title");
                    // 添加进10图
                    item.tens.add(ten);
                }
                // 添加banner图
                list.add(item);
            }

            //eat_coupon 兑换券
            // 兑换券列表 支持多个
            JSONArray ticket = t.optJSONArray("eat_coupon");
            // All coupons share one row; the row is skipped when the array is missing or empty.
            if(ticket != null && ticket.length()>0){
                ReuseAdapter.EatCouponItem eatCouponItem = new ReuseAdapter.EatCouponItem();
                for (int i = 0 ;i < ticket.length() ;i++){
                    JSONObject eat_coupon = ticket.optJSONObject(i);
                    ReuseAdapter.EatCouponItem.EatCoupon eatCoupon = new ReuseAdapter.EatCouponItem.EatCoupon();
                    eatCoupon.id = eat_coupon.optString("id");
                    eatCoupon.parenTid = eat_coupon.optString("parenTid");
                    eatCoupon.parentStr = eat_coupon.optString("parentStr");
                    eatCoupon.title = eat_coupon.optString("title");
                    eatCoupon.type = eat_coupon.optString("type");
                    eatCoupon.linkUrl = eat_coupon.optString("linkUrl");
                    eatCoupon.picUrl = "http://www.shop-images.example/" + eat_coupon.optString("picUrl");
                    eatCoupon.content = eat_coupon.optString("content");
                    eatCoupon.skip_type = eat_coupon.optString("skip_type");
                    eatCoupon.sort = eat_coupon.optString("sort");
                    eatCoupon.start_time = eat_coupon.optString("start_time");
                    eatCoupon.end_time = eat_coupon.optString("end_time");
                    eatCoupon.create_time = eat_coupon.optString("create_time");
                    // 放入兑换券
                    eatCouponItem.list.add(eatCoupon);
                }
                // 添加兑换券
                list.add(eatCouponItem);

            }

            //ad_goods 两个为一组 商品推荐
            JSONArray ad_goods = t.optJSONArray("ad_goods");
            // Goods are laid out two per row, so five entries give rows of 2, 2 and 1.
            if(ad_goods != null && ad_goods.length() >0){
                ReuseAdapter.LCAdGoods goods = null;

                for (int i = 0 ;i < ad_goods.length() ;i++){
                    JSONObject ad_good = ad_goods.optJSONObject(i);
                    ReuseAdapter.LCAdGoodsItem goodsItem = new ReuseAdapter.LCAdGoodsItem();
                    goodsItem.id = ad_good.optString("id");
                    goodsItem.parenTid = ad_good.optString("parenTid");
                    goodsItem.picUrl = "http://www.shop-images.example/" + ad_good.optString("picUrl");
                    goodsItem.title = ad_good.optString("title");
                    goodsItem.linkUrl = ad_good.optString("linkUrl");
                    goodsItem.skip_type = ad_good.optString("skip_type");

                    // Even indexes start a new row, so entries 0 and 1 share a row, 2 and 3 share
                    // the next, and so on.
                    if(i % 2 == 0)
                        goods = new ReuseAdapter.LCAdGoods();

                    // 两个对应的数据
                    if(goods!=null)
                        goods.adGoodsItems.add(goodsItem);

                    // A row is appended once it holds two goods, or at the last entry while it
                    // holds one; with 5 goods the fifth is pushed alone at i = 4.
                    if (goods.adGoodsItems.size() == 2 || (i == ad_goods.length()-1) ) // 只剩下一个已经不够设置这个
                        list.add(goods);

                }
            }

            // ad_middle 中间广告
            JSONArray ad_middle = t.optJSONArray("ad_middle");
            // As with coupons, all middle ads go into one row, added only when at least one ad
            // exists.
            if(ad_middle != null && ad_middle.length()>0){
                ReuseAdapter.AdItem adItem = new ReuseAdapter.AdItem();
                for (int i = 0 ;i < ad_middle.length() ;i++){
                    JSONObject AdMiddle = ad_middle.optJSONObject(i);
                    ReuseAdapter.AdItem.Ad ad = new ReuseAdapter.AdItem.Ad();

                    ad.id = AdMiddle.optString("id");
                    ad.parenTid = AdMiddle.optString("parenTid");
                    ad.picUrl = "http://www.shop-images.example/" + AdMiddle.optString("picUrl");
                    ad.title = AdMiddle.optString("title");
                    ad.linkUrl = AdMiddle.optString("linkUrl");
                    ad.skip_type = AdMiddle.optString("skip_type");
                    ad.type = AdMiddle.optString("type");
                    // 放入广告
                    adItem.list.add(ad);
                }
                // 添加广告
                list.add(adItem);

            }

            // 首页 栏目
            ReuseAdapter.LCHomeMenuItem menuItem = new ReuseAdapter.LCHomeMenuItem();
            // The menu row is always added, even when every array is missing, and shows the label
            // passed in from the request.
            menuItem.area = area;
            list.add(menuItem);

            // District data feeds districtList only; it never becomes a row of list.
            JSONArray district = t.optJSONArray("district");

            if(district!= null){
                for (int i = 0 ;i<district.length() ;i++){
                    JSONObject districtJSONObject = district.optJSONObject(i);
                    SelectAreaAdapter.DistrictItem districtItem = new SelectAreaAdapter.DistrictItem();

                    districtItem.id = districtJSONObject.optString("id");
                    districtItem.name = districtJSONObject.optString("name");


                    JSONArray business_district = districtJSONObject.optJSONArray("business_district");

                    // Every district whose id is not "0" gets a leading "全部" entry with
                    // business_district_id "-1" ahead of its own business districts; a district
                    // with id "0" lists only what the server sent.
                    if(districtItem.id!=null&&!districtItem.id.equals("0")) {
                        SelectAreaAdapter.BusinessDistrictItem item1 = new SelectAreaAdapter.BusinessDistrictItem();
                        item1.business_district_id = "-1";
                        item1.title = "全部";
                        districtItem.list.add(item1);
                    }
                    if(business_district!= null){
                        for (int j = 0 ;j<business_district.length() ;j++){
                            JSONObject businessDistrict = business_district.optJSONObject(j);
                            SelectAreaAdapter.BusinessDistrictItem businessItem = new SelectAreaAdapter.BusinessDistrictItem();

                            businessItem.business_district_id = businessDistrict.optString("business_district_id");
                            businessItem.title = businessDistrict.optString("title");
                            districtItem.list.add(businessItem);

                        }
                    }
                    // Districts are kept in server order, including those without a
                    // business_district array.
                    districtList.add(districtItem);

                }
            }

            //data 美食 商铺
            JSONObject data = t.optJSONObject("data");
            // Shops are read from the array nested at data.data; when either level is missing no
            // shop rows are added.
            if(data != null) {

                JSONArray dataArr = data.optJSONArray("data");

                if (dataArr != null) {
                    // This item is only a buffer of up to two pending shops and is never added
                    // itself; each full pair is copied into a fresh row instead.
                    ReuseAdapter.HomeFindShopNewsItem homeFindShopNewsItem = new ReuseAdapter.HomeFindShopNewsItem();
                    for (int i = 0; i < dataArr.length(); i++) {
                        JSONObject jsonObject = dataArr.optJSONObject(i);
                        ReuseAdapter.HomeFindShopNewItem homeFindShopNewItem = new ReuseAdapter.HomeFindShopNewItem();

                        homeFindShopNewItem.id = jsonObject.optString("id");
                        homeFindShopNewItem.title = jsonObject.optString("title");
                        homeFindShopNewItem.description = jsonObject.optString("description");
                        homeFindShopNewItem.logo = "http://www.shop-images.example/" + jsonObject.optString("logo");
                        homeFindShopNewItem.company_address = jsonObject.optString("company_address");
                        homeFindShopNewItem.business_title = jsonObject.optString("business_title");
                        homeFindShopNewItem.evaluate_count = jsonObject.optString("evaluate_count");
                        homeFindShopNewItem.price = jsonObject.optString("price");
                        homeFindShopNewItem.grade = jsonObject.optString("grade");
                        homeFindShopNewItem.sale_number = jsonObject.optString("sale_number");
                        homeFindShopNewItem.rebate = jsonObject.optString("rebate");
                        homeFindShopNewItem.coupon_num = jsonObject.optString("coupon_num");
                        homeFindShopNewItem.discount_info = jsonObject.optString("discount_info");
                        homeFindShopNewItem.popularity = jsonObject.optString("popularity");
                        // distance and the two integer fields use optDouble and optInt, so a
                        // missing key gives NaN for distance and 0 for the integers.
                        homeFindShopNewItem.distance = jsonObject.optDouble("distance");
                        homeFindShopNewItem.bargain = jsonObject.optInt("bargain");
                        homeFindShopNewItem.queuing_ticket_category = jsonObject.optInt("queuing_ticket_category");
                        homeFindShopNewItem.huimin_subsidy_shop_tag = jsonObject.optString("huimin_subsidy_shop_tag");
                        homeFindShopNewsItem.homeFindShopNewItemList.add(homeFindShopNewItem);
                        // 每两个商铺组成一行
                        if (homeFindShopNewsItem.homeFindShopNewItemList.size() == 2) {
                            // When the buffer reaches two, both shops are copied into a new row
                            // that is added to list and shopList, and then the buffer is emptied;
                            // for shops A, B and C this creates row [A, B] and leaves C pending.
                            Log.e("美食", "" + homeFindShopNewsItem.homeFindShopNewItemList.size() + "/美食3");
                            ReuseAdapter.HomeFindShopNewsItem homeFindShopNewsItem1 = new ReuseAdapter.HomeFindShopNewsItem();
                            homeFindShopNewsItem1.homeFindShopNewItemList.add(homeFindShopNewsItem.homeFindShopNewItemList.get(0));
                            homeFindShopNewsItem1.homeFindShopNewItemList.add(homeFindShopNewsItem.homeFindShopNewItemList.get(1));
                            list.add(homeFindShopNewsItem1);
                            shopList.add(homeFindShopNewsItem1);
                            // Clearing only after copying matters: the buffer is reused, so adding
                            // it directly would make every row share the same list and lose its
                            // contents.
                            homeFindShopNewsItem.homeFindShopNewItemList.clear();
                        }
                    }
                    // An odd final shop gets its own row.
                    if (homeFindShopNewsItem.homeFindShopNewItemList.size() == 1) {
                        // Continuing the example, C lands here in a row of its own after all full
                        // pairs, so list and shopList keep the same shop order.
                        ReuseAdapter.HomeFindShopNewsItem lastRow = new ReuseAdapter.HomeFindShopNewsItem();
                        lastRow.homeFindShopNewItemList.add(homeFindShopNewsItem.homeFindShopNewItemList.get(0));
                        list.add(lastRow);
                        shopList.add(lastRow);
                    }

                }

            }

        }
    }
}
