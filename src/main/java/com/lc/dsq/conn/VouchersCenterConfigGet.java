/*
 * Fetches the voucher center's filter and banner setup and turns the JSON reply into one Info
 * holding banner items, districts with their business districts, intelligent options and classify
 * entries. parser first copies the top-level message into TOAST. Only on code 200 does it build
 * Info, walking the ad_list, district, intelligent and classify arrays in that order; any other
 * code yields null. IntelligentItem and ClassifyItem each fill themselves from one JSON object,
 * and parser only loops and appends them.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.HomeCouponListAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.adapter.VouchersCenterAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("sale/shop_list_filter/parent_str/5940")
public class VouchersCenterConfigGet extends BaseAsyGet<VouchersCenterConfigGet.Info> {

    public VouchersCenterConfigGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Inner, non-static class, so it needs an enclosing VouchersCenterConfigGet instance, which
     * parser supplies. Every list starts empty, so a section missing from the reply leaves an
     * empty list rather than null.
     */
    public class Info {
        public VouchersCenterAdapter.VCBannersItem vcBannersItem = new VouchersCenterAdapter.VCBannersItem();
        public List<SelectAreaAdapter.DistrictItem> districtList = new ArrayList<>();
        public List<IntelligentItem> intelligents = new ArrayList<>();
        public List<ClassifyItem> classifys = new ArrayList<>();
    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");

        // Any other code skips all parsing and returns null; TOAST has already been set above
        // either way.
        if (json.optInt("code") == 200) {

            Info info = new Info();
            JSONArray arrad_list = json.optJSONArray("ad_list");

            // Each ad becomes one CouponBannerItem appended to the single banner holder's list,
            // keeping the array's order; an absent or empty ad_list leaves that list empty.
            if (arrad_list != null && arrad_list.length() > 0) {
                for (int i = 0; i < arrad_list.length(); i++) {
                    JSONObject jsonObject = arrad_list.optJSONObject(i);
                    HomeCouponListAdapter.CouponBannerItem item = new HomeCouponListAdapter.CouponBannerItem();
                    item.skip_type = jsonObject.optString("skip_type");
                    item.linkUrl = jsonObject.optString("linkUrl");
                    // picUrl arrives as a relative path and is prefixed with a fixed host base, so
                    // an absent key still yields that base alone.
                    item.picUrl = "http://www.shop.example/" + jsonObject.optString("picUrl");
                    info.vcBannersItem.list.add(item);
                }
            }

            JSONArray jsonArray = json.optJSONArray("district");
            // A missing district array leaves districtList empty.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    SelectAreaAdapter.DistrictItem item = new SelectAreaAdapter.DistrictItem();
                    item.id = jsonObject.optString("id");
                    item.name = jsonObject.optString("name");
                    // Each district carries its own nested business_district array. A district
                    // without one is still added, with no BusinessDistrictItem appended to its
                    // list.
                    JSONArray business_district = jsonObject.optJSONArray("business_district");
                    if (business_district != null) {
                        for (int j = 0; j < business_district.length(); j++) {
                            JSONObject businessjsonObject = business_district.optJSONObject(j);
                            SelectAreaAdapter.BusinessDistrictItem businessDistrictItem = new SelectAreaAdapter.BusinessDistrictItem();
                            businessDistrictItem.business_district_id = businessjsonObject.optString("business_district_id");
                            businessDistrictItem.title = businessjsonObject.optString("title");
                            item.list.add(businessDistrictItem);
                        }
                    }
                    info.districtList.add(item);
                }
            }

            // Each intelligent entry is handed whole to IntelligentItem, which reads its own keys,
            // and appended in array order.
            JSONArray jarrayintelligent = json.optJSONArray("intelligent");
            for (int i = 0; i < jarrayintelligent.length(); i++) {
                JSONObject jsonObject = jarrayintelligent.optJSONObject(i);

                IntelligentItem intelligentItem = new IntelligentItem(jsonObject);
                info.intelligents.add(intelligentItem);
            }

            // Classify entries are handled the same way through ClassifyItem, keeping server
            // order.
            JSONArray jarrayclassify = json.optJSONArray("classify");
            for (int i = 0; i < jarrayclassify.length(); i++) {
                JSONObject jsonObject = jarrayclassify.optJSONObject(i);
                ClassifyItem classifyItem = new ClassifyItem(jsonObject);
                info.classifys.add(classifyItem);
            }

            return info;

        } else {
            return null;
        }

    }


    public class IntelligentItem {
        public String id;
        public String title;

        /**
         * optString returns an empty string for an absent key, so id and title are never null
         * after this constructor.
         */
        public IntelligentItem(JSONObject json) {
            try {
                id = json.optString("id");
                title = json.optString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class ClassifyItem {
        public int num;
        public int goods_num;  //数量
        public String id;
        public String title;

        /**
         * Both num and goods_num are filled from the same goods_num key, so they always hold equal
         * values; optInt gives 0 when the key is absent or not numeric.
         */
        public ClassifyItem(JSONObject json) {
            try {
                id = json.optString("id");
                title = json.optString("title");
                num = json.optInt("goods_num");
                goods_num = json.optInt("goods_num");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
