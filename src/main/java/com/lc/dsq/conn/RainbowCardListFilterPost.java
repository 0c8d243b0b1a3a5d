/*
 * Loads the filter choices for rainbow-card search: areas with their business districts,
 * "intelligent" options and categories. parser stores the message in TOAST and returns null unless
 * the code is 200. Otherwise it fills three lists in Info from the top-level "district",
 * "intelligent" and "classify" arrays. Districts have two levels, so each district item collects
 * its own business districts before it is added, while the other two arrays are flat id and title
 * pairs. A missing array leaves its list empty instead of stopping the parse.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.adapter.SelectClassifyAdapter;
import com.lc.dsq.adapter.SelectLntelligentAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 彩虹卡搜索条件筛选
 */
@HttpInlet("member_rainbowcard/list_filter")
public class RainbowCardListFilterPost extends BaseAsyPost<RainbowCardListFilterPost.Info> {

    public RainbowCardListFilterPost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONArray districts = jsonObject.optJSONArray("district");
            if (districts != null) {
                // The outer index is j and the inner one is i; the inner loop starts over for each
                // district.
                for (int j = 0; j < districts.length(); j++) {
                    JSONObject district = districts.optJSONObject(j);
                    SelectAreaAdapter.DistrictItem districtItem = new SelectAreaAdapter.DistrictItem();
                    districtItem.id = district.optString("id");
                    districtItem.name = district.optString("name");
                    // A district without a business_district array is still added, just with no
                    // business districts under it.
                    JSONArray business_districts = district.optJSONArray("business_district");
                    if (business_districts != null) {
                        for (int i = 0; i < business_districts.length(); i++) {
                            JSONObject business_district = business_districts.optJSONObject(i);
                            SelectAreaAdapter.BusinessDistrictItem businessDistrictItem = new SelectAreaAdapter.BusinessDistrictItem();
                            // At this level the id comes from the key business_district_id, not
                            // from id as on the other levels.
                            businessDistrictItem.business_district_id = business_district.optString("business_district_id");
                            businessDistrictItem.title = business_district.optString("title");
                            districtItem.list.add(businessDistrictItem);
                        }
                    }
                    info.districtList.add(districtItem);
                }
            }
            JSONArray intelligents = jsonObject.optJSONArray("intelligent");
            if (intelligents != null) {
                for (int i = 0; i < intelligents.length(); i++) {
                    JSONObject intelligent = intelligents.optJSONObject(i);
                    SelectLntelligentAdapter.LntelligentItem lntelligentItem = new SelectLntelligentAdapter.LntelligentItem();
                    lntelligentItem.id = intelligent.optString("id");
                    lntelligentItem.title = intelligent.optString("title");
                    info.lntelligentList.add(lntelligentItem);
                }
            }
            JSONArray classifys = jsonObject.optJSONArray("classify");
            if (classifys != null) {
                for (int i = 0; i < classifys.length(); i++) {
                    JSONObject classify = classifys.optJSONObject(i);
                    SelectClassifyAdapter.ClassifyItem classifyItem = new SelectClassifyAdapter.ClassifyItem();
                    classifyItem.id = classify.optString("id");
                    classifyItem.title = classify.optString("title");
                    info.classifyList.add(classifyItem);
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        /**
         * Each list starts empty and is only appended to, so its entries keep the order of the
         * reply.
         */
        public List<SelectAreaAdapter.DistrictItem> districtList = new ArrayList<>();
        public List<SelectLntelligentAdapter.LntelligentItem> lntelligentList = new ArrayList<>();
        public List<SelectClassifyAdapter.ClassifyItem> classifyList = new ArrayList<>();
        public List<SelectClassifyAdapter.ClassifyItem> typeList = new ArrayList<>();
    }

}
