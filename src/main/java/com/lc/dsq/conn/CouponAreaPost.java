/*
 * Loads the districts of a city as SelectAreaAdapter items, each with its business districts.
 * Every district's list starts with one catch-all entry, followed by the server's business
 * districts in their order. The server message goes into TOAST before the code check, and any code
 * other than 200 gives null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.SelectAreaAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("coupon/area")
public class CouponAreaPost extends BaseAsyPost<CouponAreaPost.Info> {

    public String city_name;

    public CouponAreaPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (200 == object.optInt("code")) {
            Info entity = new Info();
            JSONArray array = object.optJSONArray("data");
            if(array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Reusing object does not disturb either loop, because array and districtArray
                    // are held in their own locals.
                    object = array.optJSONObject(i);
                    SelectAreaAdapter.DistrictItem district = new SelectAreaAdapter.DistrictItem();
                    district.id = object.optString("id");
                    district.name = object.optString("name");

                    SelectAreaAdapter.BusinessDistrictItem businessDistrict = new SelectAreaAdapter.BusinessDistrictItem();
                    // Id "-1" marks the 全部 entry; a district with 3 business districts ends with 4
                    // items, this one at index 0.
                    businessDistrict.business_district_id = "-1";
                    businessDistrict.title = "全部";
                    district.list.add(businessDistrict);

                    // A district without business_district keeps only the catch-all entry.
                    JSONArray districtArray = object.optJSONArray("business_district");
                    if(districtArray != null) {
                        for (int j = 0; j < districtArray.length(); j++) {
                            businessDistrict = new SelectAreaAdapter.BusinessDistrictItem();
                            object = districtArray.optJSONObject(j);
                            businessDistrict.business_district_id = object.optString("business_district_id");
                            businessDistrict.title = object.optString("title");
                            district.list.add(businessDistrict);
                        }
                    }
                    // Districts are appended in the order of the data array.
                    entity.list.add(district);
                }
            }
            return entity;
        }
        return null;
    }

    public class Info{
        public List<SelectAreaAdapter.DistrictItem> list = new ArrayList<>();
    }

}
