/*
 * Fetches the user's refuel balance together with a page of refuel records. parserData reads the
 * overall refuel_amount from the given object, then takes the pagination numbers and the record
 * array from the nested "refuel_member" object. Each record's JSON is handed to the
 * MyRefuelGoldItem constructor.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MyRefuelGoldAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的加油金
 */
@HttpInlet("refuel/my_refuel")
public class MyRefuelPost extends BaseAsyPost<MyRefuelPost.Info> {
    public MyRefuelPost(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        // refuel_amount stays a string and is "" when absent.
        info.refuel_amount = jsonObject.optString("refuel_amount");
        JSONObject refuelMember = jsonObject.optJSONObject("refuel_member");
        info.total = refuelMember.optInt("total");
        info.per_page = refuelMember.optInt("per_page");
        info.current_page = refuelMember.optInt("current_page");
        // Records are nested two levels down, under refuel_member.data; a missing array leaves
        // list empty.
        JSONArray dataArray = refuelMember.optJSONArray("data");
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.optJSONObject(i);
                // Field mapping is left to MyRefuelGoldItem, which receives the element JSON as
                // is.
                MyRefuelGoldAdapter.MyRefuelGoldItem item = new MyRefuelGoldAdapter.MyRefuelGoldItem(dataObject);
                info.list.add(item);
            }
        }
        return info;
    }

    /**
     * Declared static, so an Info can exist without a MyRefuelPost instance.
     */
    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public String refuel_amount;
        public List<MyRefuelGoldAdapter.MyRefuelGoldItem> list = new ArrayList<>();
    }

}
