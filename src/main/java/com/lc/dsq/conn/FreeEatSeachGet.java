/*
 * Converts a paged search response into an Info holding the paging counters and FreeEatItem rows,
 * each row built by FreeEatItem from its own JSON object. Missing counters become 0, and a missing
 * data array leaves the list empty.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.FreeEatAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 免费吃-搜索
 */
@HttpInlet("free_eat/search")
public class FreeEatSeachGet extends BaseAsyGet<FreeEatSeachGet.Info> {
    public String lat;
    public String lng;
    public int page;

    public FreeEatSeachGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject data) {
        Info info = new Info();
        info.total = data.optInt("total");
        info.per_page = data.optInt("per_page");
        info.current_page = data.optInt("current_page");
        JSONArray arr = data.optJSONArray("data");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                FreeEatAdapter.FreeEatItem item = new FreeEatAdapter.FreeEatItem(obj);
                info.list.add(item);
            }
        }
        return info;
    }

    /**
     * Info is an inner, non-static class, so creating one outside parserData needs an enclosing
     * FreeEatSeachGet instance.
     */
    public class Info {
        public int total;
        public int per_page;
        public int current_page;

        public List<FreeEatAdapter.FreeEatItem> list = new ArrayList<>();
    }
}
