/*
 * Fetches the full province list with a GET request. It has no parameters beyond the shared
 * BaseAsyGet fields, and each entry becomes a serializable id and name pair.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询省的列表数据
 */
@HttpInlet("area/province_list")
public class AreaProvinceListGet extends BaseAsyGet<List<AreaProvinceListGet.Info>> {

    public AreaProvinceListGet(AsyCallBack<List<Info>> back) {
        super(back);
    }

    @Override
    protected List<Info> parserData(JSONArray array) {
        List<Info> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            Info info = new Info();
            info.area_id = item.optString("area_id");
            info.area_name = item.optString("area_name");
            list.add(info);
        }
        return list;
    }

    public static class Info implements Serializable{
        public String area_id;
        public String area_name;
    }

}
