/*
 * Fetches one page of the users the current user has promoted on the rainbow card. parserData
 * reads the paging numbers and builds one RCPromoteItem per "data" entry from that entry's JSON
 * object, storing each under the generic adapter item type. user_id is read when the object is
 * built, and page starts at 1.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.RainbowCardMyPromoteAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 彩虹卡我的推广
 *
 */
@HttpInlet("ranking/my_recommended")
public class RainbowCardMyRecommendedGet extends BaseAsyGet<RainbowCardMyRecommendedGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();//用户主id

    public int page = 1;

    public RainbowCardMyRecommendedGet(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {

        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");

        JSONArray jsonArray = jsonObject.optJSONArray("data");

        // An absent or empty "data" array gives an empty list, while the paging numbers are still
        // returned.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                RainbowCardMyPromoteAdapter.RCPromoteItem item = new RainbowCardMyPromoteAdapter.RCPromoteItem(jsonObject1);
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int per_page;
        public int current_page;
        public int total;
    }

}
