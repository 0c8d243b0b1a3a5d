/*
 * Fetches one page of the coupon home list, filtered by type, sort, district and business
 * district, and flattens it into a single BaseArrayList of mixed rows. On page 1 the list starts
 * with an optional banner carousel row, then a menu row showing the current area label, then the
 * coupon rows. Later pages hold coupon rows only. parser passes the area field as it is at parse
 * time, so setArea must be called before the response arrives for the menu row to show the chosen
 * area. A non-200 code sets TOAST and returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.HomeCouponListAdapter;
import com.lc.dsq.recycler.BaseArrayList;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("coupon/coupon_index")
public class HomeCouponListGet extends BaseAsyGet<HomeCouponListGet.Info> {

    public HomeCouponListGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    public int page = 1;

    public String type_id = "";

    public String sort = "renqi";

    public String district ="";

    public String business_district = "";

    /**
     * Label shown on the menu row. It stays "区域" until setArea replaces it.
     */
    private String area ="区域";

    public void setArea(String area){
        this.area = area;
    }
    @Override
    protected Info parser(JSONObject t) {
        TOAST = t.optString("message");
        // On success the page value of this request object decides whether header rows are built.
        // On failure TOAST keeps the server message and null is returned instead of an Info.
        if (t.optInt("code") == 200) {
            return new Info(t,page,area);
        }
        return null;
    }

    public static class Info {
        public BaseArrayList list = new BaseArrayList();
        public int total;
        public int per_page;
        public int current_page;
        public String json_data;

        /**
         * Paging figures are read from the "data" object. Banners are read from the top level of
         * the response, and coupon rows from the array nested under "data".
         */
        public Info(JSONObject response,int page,String area) {
            json_data = response.toString();
            JSONObject jo = response.optJSONObject("data");
            total = jo.optInt("total");
            per_page = jo.optInt("per_page");
            current_page = jo.optInt("current_page");

            // Header rows are built only when page is 1 or less. Reloading page 1 therefore
            // rebuilds them, while appended pages do not duplicate them. For example, page=1 gives
            // [banners, menu, coupons…] and page=2 gives [coupons…].
            if(page<=1){
                JSONArray banner = response.optJSONArray("banner");
                // All banners are grouped into one CouponBannersItem row. If "banner" is missing
                // or empty, that row is skipped, but the menu row below is still added.
                if(banner!=null&&banner.length()>0){
                    HomeCouponListAdapter.CouponBannersItem couponBannersItem = new HomeCouponListAdapter.CouponBannersItem();
                    for (int i = 0; i < banner.length(); i++) {
                        JSONObject jo_banner = banner.optJSONObject(i);
                        HomeCouponListAdapter.CouponBannerItem item = new HomeCouponListAdapter.CouponBannerItem();
                        item.id = jo_banner.optString("id");
                        item.parenTid = jo_banner.optString("parenTid");
                        item.title = jo_banner.optString("title");
                        // Image paths arrive relative and are prefixed with a fixed host; the
                        // coupon image at the bottom of the loop is handled the same way.
                        item.picUrl = "http://www.store.example/"+jo_banner.optString("picUrl");
                        item.skip_type = jo_banner.optString("skip_type");
                        item.linkUrl = jo_banner.optString("linkUrl");
                        couponBannersItem.list.add(item);
                    }
                    list.add(couponBannersItem);
                }
                HomeCouponListAdapter.CouponMenuItem couponMenuItem = new HomeCouponListAdapter.CouponMenuItem();
                couponMenuItem.area = area;
                list.add(couponMenuItem);
            }

            JSONArray jsonArray =jo.optJSONArray("data");
            if(jsonArray!=null){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.optJSONObject(i);
                    HomeCouponListAdapter.CouponBeanItem item = new HomeCouponListAdapter.CouponBeanItem();
                    item.id = jObj.optString("id");
                    item.percentage = jObj.optInt("percentage");
                    item.actual_price = jObj.optDouble("virtual_price");
                    item.virtual_price = jObj.optDouble("actual_price");
                    item.title = jObj.optString("title");
                    item.number = jObj.optInt("number");
                    item.receive_status = jObj.optInt("receive_status");
                    item.image = "http://www.store.example/"+jObj.optString("image");
                    item.evaluate = jObj.optString("evaluate");
                    item.appellation = jObj.optString("appellation");
                    item.member_coupon = jObj.optInt("member_coupon");
                    item.number_count = jObj.optInt("number_count");
                    item.status1 = jObj.optInt("status1");
                    list.add(item);
                }
            }
        }
    }
}
