/*
 * Collects the supported cities as plain strings. parser logs the raw response and sets TOAST from
 * message, or from msg if message is empty. For code 200 it copies each data entry into citys;
 * other codes return null, and a missing data array gives an empty list.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("area/sup_city_list")
public class SupCityListGet extends BaseAsyGet<SupCityListGet.Info> {

    public SupCityListGet(AsyCallBack callback) {
        super(callback);
    }

    @Override
    protected Info parser(JSONObject o) throws Exception {
        Log.e("支持城市列表", o.toString());
        TOAST = o.optString("message");
        if (TOAST.isEmpty()) {
            TOAST = o.optString("msg");
        }
        if (o.optInt("code") == 200) {
            Info info = new Info();
            JSONArray array = o.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Non-string entries are stored as their text form, and duplicates are kept in
                    // the order they arrive.
                    info.citys.add(array.optString(i));
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        public List<String> citys = new ArrayList<>();
    }
}
