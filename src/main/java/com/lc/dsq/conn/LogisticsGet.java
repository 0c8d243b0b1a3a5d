/*
 * Fetches shipment tracking for an order and turns the JSON reply into an Info: carrier and status
 * strings plus a list of timed tracking entries built as LogisticInfoAdapter items. Every field is
 * read with optString, so absent keys become empty strings rather than errors. An Info is returned
 * whatever the reply's status, so callers must inspect code themselves.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.LogisticInfoAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/express_view")
@HttpFinish(true)
public class LogisticsGet extends BaseAsyGet<LogisticsGet.Info> {

    /**
     * Set by the caller; the parser below never reads them.
     */
    public String express_number;
    public String express_value;

    public LogisticsGet(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = new Info();
        // The message is kept both in TOAST and on the Info.
        TOAST = info.message = jsonObject.optString("message");
        info.nu = jsonObject.optString("nu");
        info.ischeck = jsonObject.optString("ischeck");
        info.condition = jsonObject.optString("condition");
        info.com = jsonObject.optString("com");
        info.state = jsonObject.optString("state");
        // The reply's status key lands in code, while state holds the separate state key.
        info.code = jsonObject.optString("status");
        // A missing or non-array data key skips the loop, leaving an empty but non-null list.
        JSONArray data = jsonObject.optJSONArray("data");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject dataJSONObject = data.optJSONObject(i);
                LogisticInfoAdapter.LogisticInfoItem item = new LogisticInfoAdapter.LogisticInfoItem();
                item.content = dataJSONObject.optString("context");
                item.time = dataJSONObject.optString("time");
                info.list.add(item);
            }
        }
        return info;
    }

    public static class Info {
        public String message;
        public String nu;
        public String ischeck;
        public String condition;
        public String com;
        public String state;
        public String code;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
