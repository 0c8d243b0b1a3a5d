/*
 * Requests one page of team members and turns the reply into an Info that holds the paging
 * counters plus one MyTeamsAdapter.TeamItem per entry of the data array. The request fields
 * member_id, type and page are the inputs; type starts at "0" and page starts at 1.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.MyTeamsAdapter;
import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 获取团队
 * 传入参数：
 * page:页数
 */
@HttpInlet("distribution/getTames")
public class GetTeamsPost extends BaseAsyPost {

    public String member_id;
    public String type="0";
    /**
     * Page number to request; starts at the first page.
     */
    public int page=1;

    public GetTeamsPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Object parserData(JSONObject object) {
        Info info = new Info();
        info.total = object.optInt("total");
        info.per_page= object.optInt("per_page");
        info.current_page= object.optInt("current_page");


        // A missing data array leaves list empty, but total, per_page and current_page are still
        // returned.
        JSONArray data = object.optJSONArray("data");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.optJSONObject(i);
                MyTeamsAdapter.TeamItem myTeamItem = new MyTeamsAdapter.TeamItem();
                myTeamItem.id = jsonObject.optString("id");
                myTeamItem.member_id = jsonObject.optString("member_id");
                // The creation time string goes through DSQTimeUtils.strToTime instead of being
                // stored as received.
                myTeamItem.create_time = DSQTimeUtils.strToTime(jsonObject.optString("creatc_time"));
                myTeamItem.username = jsonObject.optString("username");
                myTeamItem.nickname = jsonObject.optString("nickname");
                // The relative avatar path gets the server's base address in front of it, so a
                // missing avatar gives just that prefix, because optString returns an empty
                // string.
                myTeamItem.avatar = "http://www.mall-server.example/"+ jsonObject.optString("avatar");
                myTeamItem.count_amount = jsonObject.optString("count_amount");
                myTeamItem.count_num = jsonObject.optString("count_num");

                info.list.add(myTeamItem);
            }
        }
        return info;
    }

    /**
     * This is a non-static inner class, so each Info belongs to a GetTeamsPost instance. Its list
     * starts empty and parsing only appends to it.
     */
    public class Info{
        public int total;
        public int per_page;
        public int current_page;
        public List<MyTeamsAdapter.TeamItem> list = new ArrayList<>();
        
        
    }
}
