/*
 * Parses cities the same way as the area request: a 200 response with a non-empty data array
 * yields City objects and a matching list of names, and anything else returns null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods/city")
public class GetCityGet extends BaseAsyGet<GetCityGet.Info> {


    public GetCityGet(AsyCallBack<Info> back) {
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
                    City city = new City();
                    city.id = obj.optString("id");
                    city.name = obj.optString("name");
                    // Keeping nameList index-aligned with list means a name chosen from a plain
                    // string list maps to the City at the same index.
                    info.nameList.add(city.name);
                    info.list.add(city);
                }
                return info;
            }
        }
        return null;
    }

    public class Info {
        public List<City> list = new ArrayList<>();
        public List<String> nameList = new ArrayList<>();
    }

    public class City {
        public String id;
        public String name;
    }
}
