/*
 * Parses one page of free-eat search results. The paging counters total, per_page and current_page
 * are read from the top level, and each entry of data becomes a FreeEatItem in Info.list. A
 * missing data array yields an Info with an empty list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.FreeEatAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("new_double_twelve/search")
public class NewFreeEatSearchGet extends BaseAsyGet {
    /**
     * These fields have no defaults here, so page starts at 0 and the strings at null unless a
     * caller sets them.
     */
    public int page;
    public String title;
    public String lat;
    public String lng;
    public NewFreeEatSearchGet(AsyCallBack callBack){
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject object) {
        Info info = new Info();
        info.total = object.optInt("total");
        info.per_page = object.optInt("per_page");
        info.current_page = object.optInt("current_page");
        JSONArray data = object.optJSONArray("data");
        if(data != null){
            for (int i = 0; i < data.length(); i++) {
                JSONObject optJSONObject = data.optJSONObject(i);
                FreeEatAdapter.FreeEatItem item = new FreeEatAdapter.FreeEatItem(optJSONObject);
                info.list.add(item);
            }
        }
        return info;
    }

    public static class Info{
        public int total;
        public int per_page;
        public int current_page;
        public List<FreeEatAdapter.FreeEatItem> list = new ArrayList<>();
    }
}
