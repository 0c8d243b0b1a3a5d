/*
 * Turns the filter-panel response into three option lists plus a title: districts that each carry
 * their own business districts, the entries under "intelligent", and the classify categories.
 * parser first copies "message" into TOAST. It builds an Info only when "code" is 200 and returns
 * null otherwise, so callers must treat null as a failed load. Each list stays empty when its
 * array is missing, and every list, nested lists included, keeps the order of its response array.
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
 * 免费吃-筛选面板
 */
@HttpInlet("new_double_twelve/list_filter")
public class FreeEatListFilterGet extends BaseAsyGet<FreeEatListFilterGet.Info> {
    public String parent_str;

    public FreeEatListFilterGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Worked case: a district array with two entries, the first holding three business_district
     * objects, gives a districtList of size 2 whose first item.list has three entries. Missing id,
     * name or title fields become empty strings rather than null.
     */
    @Override
    protected Info parser(JSONObject t) throws Exception {
        // TOAST is set before the code check, so the server message is kept even when the call
        // fails and null is returned.
        TOAST = t.optString("message");
        int code = t.optInt("code");
        if (code == 200) {
            Info info = new Info();

            JSONArray districtArr = t.optJSONArray("district");
            if (districtArr != null) {
                for (int i = 0; i < districtArr.length(); i++) {
                    JSONObject districtobj = districtArr.optJSONObject(i);
                    SelectAreaAdapter.DistrictItem item = new SelectAreaAdapter.DistrictItem();
                    item.id = districtobj.optString("id");
                    item.name = districtobj.optString("name");
                    // Business districts are attached to the district being built, so each nested
                    // list belongs to exactly one DistrictItem and is filled before that item
                    // joins districtList.
                    JSONArray businessdistrictArr = districtobj.optJSONArray("business_district");
                    if (businessdistrictArr != null) {
                        for (int k = 0; k < businessdistrictArr.length(); k++) {
                            JSONObject businessdistrictobj = businessdistrictArr.optJSONObject(k);
                            SelectAreaAdapter.BusinessDistrictItem businessDistrictItem = new SelectAreaAdapter.BusinessDistrictItem();
                            businessDistrictItem.business_district_id = businessdistrictobj.optString("business_district_id");
                            businessDistrictItem.title = businessdistrictobj.optString("title");
                            item.list.add(businessDistrictItem);
                        }
                    }
                    info.districtList.add(item);
                }
            }

            JSONArray intelligentArr = t.optJSONArray("intelligent");
            if (intelligentArr != null) {
                for (int i = 0; i < intelligentArr.length(); i++) {
                    JSONObject intelligentobj = intelligentArr.optJSONObject(i);
                    SelectLntelligentAdapter.LntelligentItem item = new SelectLntelligentAdapter.LntelligentItem();
                    item.id = intelligentobj.optString("id");
                    item.title = intelligentobj.optString("title");
                    info.lntelligentList.add(item);
                }
            }

            JSONArray classifyArr = t.optJSONArray("classify");
            if (classifyArr != null) {
                for (int i = 0; i < classifyArr.length(); i++) {
                    JSONObject classifyobj = classifyArr.optJSONObject(i);
                    SelectClassifyAdapter.ClassifyItem item = new SelectClassifyAdapter.ClassifyItem();
                    item.id = classifyobj.optString("id");
                    item.title = classifyobj.optString("title");
                    info.classifyList.add(item);
                }
            }

            // The title is read from the top level of the response, beside the arrays, not from
            // any entry.
            info.title = t.optString("title");
            return info;
        }
        return null;
    }

    public class Info {
        public List<SelectAreaAdapter.DistrictItem> districtList = new ArrayList<>();
        public List<SelectLntelligentAdapter.LntelligentItem> lntelligentList = new ArrayList<>();
        public List<SelectClassifyAdapter.ClassifyItem> classifyList = new ArrayList<>();
        public String title;
    }
}
