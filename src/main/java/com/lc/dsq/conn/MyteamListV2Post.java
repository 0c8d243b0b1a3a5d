/*
 * Fetches a page of team members for the stored member. parser logs the raw response, reads three
 * top-level counters count0, count1 and count2 as ints, and maps each element of the "data" array
 * to a MyTeamV2ListItem. type defaults to "0" and page to 1.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MyTeamV2ListAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("Distribution/getTames")
// 我的团队列表
public class MyteamListV2Post extends BaseAsyPost<MyteamListV2Post.Info> {

    public MyteamListV2Post(AsyCallBack back) {
        super(back);
    }

    public String member_id = BaseApplication.BasePreferences.readUid();
    /**
     * With these defaults, an unchanged request carries type "0" and page 1.
     */
    public String type = "0";
    public int page = 1;

    @Override
    protected Info parser(JSONObject jsonObject) {
        Log.e("我的团队", jsonObject.toString() + "///");
        Info info = new Info();
        // The three counts sit at the top level beside "data", not inside it; missing ones read as
        // 0.
        info.count0 = jsonObject.optInt("count0");
        info.count1 = jsonObject.optInt("count1");
        info.count2 = jsonObject.optInt("count2");
        JSONArray dataArray = jsonObject.optJSONArray("data");
        // No array means an empty list, but the counts parsed above are still returned.
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObj = dataArray.optJSONObject(i);
                MyTeamV2ListAdapter.MyTeamV2ListItem item = new MyTeamV2ListAdapter.MyTeamV2ListItem();
                item.avatar = dataObj.optString("avatar");
                item.count_num = dataObj.optString("count_num");
                item.create_time = dataObj.optString("create_time");
                item.grade = dataObj.optString("grade");
                item.grade_img = dataObj.optString("grade_img");
                item.mobile = dataObj.optString("mobile");
                item.nickname = dataObj.optString("nickname");
                item.superior_name = dataObj.optString("superior_name");
                // Each row's member_id is read from the row itself and is separate from the
                // request's own member_id field.
                item.member_id = dataObj.optString("member_id");
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {
        public int count0;
        public int count1;
        public int count2;
        public List<MyTeamV2ListAdapter.MyTeamV2ListItem> list = new ArrayList<>();
    }

}
