/*
 * Loads the winners list from "activity/getBingoList" on the server fixed by @HttpServer. With
 * code 200 it returns an Info holding the activity's start and end time plus one
 * WinningRollingListItem per entry, each built from its own JSON object; any other code gives
 * null. The reply's message is stored in TOAST before the code is checked, so it is kept in both
 * cases.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.WinningRollingListItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("activity/getBingoList")
@HttpFinish(true)
@HttpServer("http://api.mall.example/index.php/interfaces/")
public class WinningRollingList extends BaseAsyGet<WinningRollingList.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public WinningRollingList(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            JSONArray data = t.optJSONArray("data");
            // start_time and end_time are read from the top level of the reply, beside "data", not
            // from inside it.
            info.start_time = t.optString("start_time");
            info.end_time = t.optString("end_time");
            // A reply without a "data" array still succeeds, returning an Info with an empty list.
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    WinningRollingListItem winningRollingListItem = new WinningRollingListItem(data.optJSONObject(i));
                    info.list.add(winningRollingListItem);
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        public String start_time;
        public String end_time;
        public List<WinningRollingListItem> list = new ArrayList<>();
    }

}
