/*
 * Fetches the filter options for the double-twelve list: districts with their nested business
 * districts, the "intelligent" sort options and the categories. parser returns null unless the
 * code is 200. Each of the three arrays is optional, so a missing one leaves its list empty
 * without affecting the others. Districts are two-level, and each district item owns the list of
 * business districts parsed from its own nested array.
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

@HttpInlet("double_twelve/list_filter")
public class DoubleTwelveListFilterPost extends BaseAsyPost<DoubleTwelveListFilterPost.Info> {
    // 双12列表筛选
	//双12	double_twelve	list_filter


    public DoubleTwelveListFilterPost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // The message is stored before the code check, so it is set even when null is returned.
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();

            // Arrays sit at the top level of the response, not under a "data" object.
            JSONArray district = t.optJSONArray("district");
            if (district != null) {
                for (int i = 0; i < district.length(); i++) {
                    JSONObject item = district.optJSONObject(i);
                    SelectAreaAdapter.DistrictItem districtItem = new SelectAreaAdapter.DistrictItem();
                    districtItem.id = item.optString("id");
                    districtItem.name = item.optString("name");
                    // A district without a business_district array is still added, with an empty
                    // sub-list.
                    JSONArray business_district = item.optJSONArray("business_district");
                    if (business_district != null) {
                        for (int j = 0; j < business_district.length(); j++) {
                            JSONObject zx_item = business_district.optJSONObject(j);
                            SelectAreaAdapter.BusinessDistrictItem businessDistrictItem = new SelectAreaAdapter.BusinessDistrictItem();
                            businessDistrictItem.business_district_id = zx_item.optString("business_district_id");
                            businessDistrictItem.title = zx_item.optString("title");
                            // Sub-items go into their parent district in server order, so their
                            // indexes line up with the source array.
                            districtItem.list.add(businessDistrictItem);
                        }
                    }
                    info.districtList.add(districtItem);
                }
            }

            // Parsed into Lntelligent items; ids and titles default to "" when absent.
            JSONArray intelligent = t.optJSONArray("intelligent");
            if (intelligent != null) {
                for (int i = 0; i < intelligent.length(); i++) {
                    JSONObject item = intelligent.optJSONObject(i);
                    SelectLntelligentAdapter.LntelligentItem lntelligentItem = new SelectLntelligentAdapter.LntelligentItem();
                    lntelligentItem.id = item.optString("id");
                    lntelligentItem.title = item.optString("title");
                    info.lntelligentList.add(lntelligentItem);
                }
            }

            // Category ids are kept as strings, like the other filter ids, which gives the caller
            // a consistent type when it builds the search request.
            JSONArray classify = t.optJSONArray("classify");
            if (classify != null) {
                for (int i = 0; i < classify.length(); i++) {
                    JSONObject item = classify.optJSONObject(i);
                    SelectClassifyAdapter.ClassifyItem classifyItem = new SelectClassifyAdapter.ClassifyItem();
                    classifyItem.id = item.optString("id");
                    classifyItem.title = item.optString("title");
                    info.classifyList.add(classifyItem);
                }
            }


            return info;
        }
        return null;
    }

    /**
     * All three lists start empty and are never null, so the filter UI can bind them directly.
     */
    public class Info {
        public List<SelectAreaAdapter.DistrictItem> districtList = new ArrayList<>();
        public List<SelectLntelligentAdapter.LntelligentItem> lntelligentList = new ArrayList<>();
        public List<SelectClassifyAdapter.ClassifyItem> classifyList = new ArrayList<>();
    }
}
