/*
 * Turns the help-center list response into an Info whose list holds one HelperCenterItem per entry
 * of "data", each with its title and id. The response message is copied into both Info.messgae and
 * the shared TOAST field before the code is checked, so it is set on success and failure alike. A
 * non-200 code gives back an Info with an empty list, not null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.HelpCenterListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("config/info_list")
public class HelpCenterListGet extends BaseAsyGet<HelpCenterListGet.Info> {
    public HelpCenterListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) {
        Info info = new Info();
        TOAST = info.messgae = t.optString("message");
        if (t.optInt("code") == 200) {
            JSONArray dataArray = t.optJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject itemObject = dataArray.optJSONObject(i);
                HelpCenterListAdapter.HelperCenterItem item = new HelpCenterListAdapter.HelperCenterItem();
                item.title = itemObject.optString("title");
                item.id = itemObject.optString("id");
                info.list.add(item);

            }
        }
        return info;
    }
    public class Info {
        public String messgae;
        public int code;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

    }
}
