/*
 * Fetches the gift give/receive records for the user stored in preferences and parses the reply's
 * list.data array into GiftGiveListItem rows. user_id is read once, when the request object is
 * built, so it does not follow a later login change; type defaults to 0.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.GiftGiveListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赠送记录
 */
@HttpInlet("gift/give_or_receive_list")
public class GiftGiveListGet extends BaseAsyGet<GiftGiveListGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page;
    public int  type=0;

    public GiftGiveListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        JSONObject messageObj = t.optJSONObject("list");
        // With no list object the parse returns null instead of an empty Info, so callers must
        // handle null.
        if (messageObj == null) {
            return null;
        }
        JSONArray list = messageObj.optJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            JSONObject object = list.optJSONObject(i);
            GiftGiveListAdapter.GiftGiveListItem item = new GiftGiveListAdapter.GiftGiveListItem();
            item.title = object.optString("title");
            item.tel=object.optString("tel");
            item.code=object.optString("code");
            item.create_time=object.optString("create_time");
            item.end_time=object.optString("end_time");
            // Rows are kept as AppRecyclerAdapter.Item so the list can be passed straight to a
            // recycler adapter.
            info.list.add(item);
        }
        return info;
    }

    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

    }
}
