/*
 * Parses a list of areas into Area objects plus a parallel list of their names. It returns null
 * when the code is not 200 or when the data array is missing or empty.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods/Getdistrict")
public class GetAreaGet extends BaseAsyGet<GetAreaGet.Info> {

    public String id;

    public GetAreaGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        int code = t.optInt("code");
        if (code == 200) {
            JSONArray arr = t.optJSONArray("data");
            if (arr != null && arr.length() > 0) {
                Info info = new Info();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    Area area = new Area();
                    area.id = obj.optString("id");
                    area.name = obj.optString("name");
                    // Each name is added in the same step as its Area, so nameList.get(i) always
                    // equals list.get(i).name; for three areas, both lists have size 3.
                    info.nameList.add(area.name);
                    info.list.add(area);
                }
                return info;
            }
        }
        return null;
    }

    public class Info {
        public List<Area> list = new ArrayList<>();
        public List<String> nameList = new ArrayList<>();
    }

    public class Area {
        public String id;
        public String name;
    }
}
