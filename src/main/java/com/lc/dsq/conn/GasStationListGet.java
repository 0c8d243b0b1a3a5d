/*
 * Parses a page of gas stations into adapter items. On code 200 it walks the nested data.data
 * array and builds one GasItem per station with member_id, title, prefixed logo, distance and
 * address; any other code returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.GasStationListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加油站列表
 */
@HttpInlet("refuel/refuel_shop")
public class GasStationListGet extends BaseAsyGet<GasStationListGet.Info> {
    public String lng;//经度
    public String lat;//纬度
    public String page;//页数
    public String title;//加油站名称

    public GasStationListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        int code = t.optInt("code");
        if (code == 200) {
            Info info = new Info();
            JSONObject obj = t.optJSONObject("data");
            // The station rows sit two levels deep, under data and then data again, whereas the
            // parserData overrides in the other requests are handed the inner object directly.
            JSONArray dataArr = obj.optJSONArray("data");
            for (int i = 0; i < dataArr.length(); i++) {
                JSONObject dataobj = dataArr.optJSONObject(i);
                GasStationListAdapter.GasItem item = new GasStationListAdapter.GasItem();
                item.member_id = dataobj.optString("member_id");
                item.title = dataobj.optString("title");
                item.logo = "http://www.app-host.example/" + dataobj.optString("logo");
                item.distance = dataobj.optString("distance");
                item.company_address = dataobj.optString("company_address");
                info.list.add(item);
            }
            return info;
        }
        return null;
    }

    public class Info {
        /**
         * The list uses the base AppRecyclerAdapter.Item type, so it can hold GasItem rows
         * alongside other item kinds.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
