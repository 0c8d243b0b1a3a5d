/*
 * Parses a paged commission list into an Info holding the paging counters and one CommissionItem
 * per row. Each row carries id, amount, converted create_time, status, user names, a host-prefixed
 * avatar and a status label. The request defaults to status "0" and page 1. member_id is taken
 * from stored preferences when the object is constructed, so a later change of the stored user is
 * not seen by an existing object.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.CommissionListAdapter;
import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取佣金列表
 */
@HttpInlet("distribution/getConnissionList")
public class GetConnissionListPost extends BaseAsyPost {
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String status = "0";
    /**
     * Page numbering starts at 1; with per_page 10 and total 25, page 3 is the last and holds 5
     * rows.
     */
    public int page = 1;

    public GetConnissionListPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Object parserData(JSONObject data) {
        Info info = new Info();
        info.total = data.optInt("total");
        info.per_page = data.optInt("per_page");
        info.current_page = data.optInt("current_page");
        JSONArray arr = data.optJSONArray("data");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                CommissionListAdapter.CommissionItem item = new CommissionListAdapter.CommissionItem();
                item.id = obj.optString("id");
                item.amount = obj.optString("amount");
                // create_time is passed through DSQTimeUtils.strToTime before it is stored on the
                // item.
                item.create_time = DSQTimeUtils.strToTime(obj.optString("create_time"));
                item.status = obj.optString("status");
                item.username = obj.optString("username");
                item.nickname = obj.optString("nickname");
                item.avatar = "http://www.app-host.example/" + obj.optString("avatar");
                item.status_name = obj.optString("status_name");
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<CommissionListAdapter.CommissionItem> list = new ArrayList<>();
    }
}
