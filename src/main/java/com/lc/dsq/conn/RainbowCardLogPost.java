/*
 * Fetches one page of the current user's rainbow-card credit log. The constructor reads user_id
 * from preferences, and page starts at 1. parserData copies total, current_page and per_page, then
 * wraps each entry of "data" in a RainbowCardRecordsItem built from that entry's JSON object.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.RainbowCardRecordsAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 彩虹卡记录-入账记录
 */
@HttpInlet("rainbowcard_pay/opening_log")
public class RainbowCardLogPost extends BaseAsyPost<RainbowCardLogPost.Info> {

    public String user_id;
    public int page = 1;

    public RainbowCardLogPost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
        user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.current_page = jsonObject.optInt("current_page");
        info.per_page = jsonObject.optInt("per_page");

        JSONArray datas = jsonObject.optJSONArray("data");
        // The null test sits in the loop condition, so a missing "data" array runs zero iterations
        // and returns an empty list alongside the paging numbers.
        for (int i = 0; datas != null && i < datas.length(); i++) {
            JSONObject jsonObjectData = datas.optJSONObject(i);
            RainbowCardRecordsAdapter.RainbowCardRecordsItem item = new RainbowCardRecordsAdapter.RainbowCardRecordsItem(jsonObjectData);
            info.list.add(item);
        }
        return info;
    }

    public class Info {

        public int total;
        public int current_page;
        public int per_page;
        public List<RainbowCardRecordsAdapter.RainbowCardRecordsItem> list = new ArrayList<>();

    }
}
