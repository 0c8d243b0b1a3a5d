/*
 * Runs a paged double-twelve search with the chosen filter values and returns the paging counters
 * plus a list of FreeEat items. Each item parses itself from its JSON object.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.FreeEatAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("double_twelve/search")
public class DoubleTwelveSearchPost extends BaseAsyPost<DoubleTwelveSearchPost.Info> {

    // 双12搜索
	//双12	double_twelve	search

    public String title, business_district, lng, district, sort, distance, classify, lat, intelligent;
    /**
     * Defaults to 0 because it has no initializer, so callers set the page explicitly.
     */
    public int page;

    public DoubleTwelveSearchPost(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject t) {
        Info info = new Info();
        info.total = t.optInt("total");
        info.per_page = t.optInt("per_page");
        info.current_page = t.optInt("current_page");
        JSONArray data = t.optJSONArray("data");
        // A missing data array yields an Info with an empty list, but the counters are still
        // filled.
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                FreeEatAdapter.FreeEatItem item = new FreeEatAdapter.FreeEatItem(data.optJSONObject(i));
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {
        public int total = 0;
        public int current_page = 0;
        public int per_page = 0;

        public List<FreeEatAdapter.FreeEatItem> list = new ArrayList<>();
    }
}
