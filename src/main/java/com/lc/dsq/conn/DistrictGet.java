/*
 * Fetches the list of business districts and maps each one to a DistrictAdapter item with an int
 * id and a title. parser returns null unless the response code is 200.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.DistrictAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods/GetBusinessDistrict")
public class DistrictGet extends BaseAsyGet<DistrictGet.Info> {

    public DistrictGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();

            JSONArray data = t.optJSONArray("data");
            // A missing or empty data array still yields an Info with an empty list.
            if (data != null && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    DistrictAdapter.DistricItem item = new DistrictAdapter.DistricItem();
                    // The id comes from "business_district_id" as an int; optInt gives 0 when it
                    // is missing or non-numeric.
                    item.id = data.optJSONObject(i).optInt("business_district_id");
                    item.title = data.optJSONObject(i).optString("title");

                    info.list.add(item);
                }

            }
            return info;
        }
        return null;
    }


    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

    }
}
