/*
 * Turns a JSON array of search words into a List<String>, keeping the array's order.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐搜索词
 */
@HttpInlet("search/hot")
public class SearchHotGet extends BaseAsyGet<List<String>> {

    public SearchHotGet(AsyCallBack<List<String>> back) {
        super(back);
    }

    @Override
    protected List<String> parserData(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optString turns a non-string entry, such as a number, into its text, so one odd
            // entry does not abort the list.
            list.add(array.optString(i));
        }
        return list;
    }
}
