/*
 * Request for the member_order/virtual_list endpoint that sends the saved user id with status and
 * expire values. It turns the JSON reply into an Info that holds one Virtual entry per element of
 * the reply's list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/virtual_list")
public class VirtualListGet extends BaseAsyGet<VirtualListGet.Info> {
    /**
     * Read once when the request object is built, so a later change of the saved uid does not
     * reach an existing request.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    /**
     * Both stay null unless the caller sets them before the request is sent.
     */
    public String status;
    public String expire;
    public VirtualListGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = null;
        // Any code other than 200, for example 500, returns null instead of an empty Info, so
        // callers must check for null.
        if (t.optInt("code") == 200) {
            info = new Info();
            JSONArray dataArray = t.optJSONArray("list");
            // A reply with code 200 but no list array gives an Info with an empty list.
            if (dataArray != null) {
                for (int dataIndex = 0; dataIndex < dataArray.length(); dataIndex++) {
                    JSONObject dataObject = dataArray.optJSONObject(dataIndex);
                    Virtual data = new Virtual();
                    // optString gives an empty string for a missing key, and price stays text
                    // rather than a number.
                    data.goods_title = dataObject.optString("goods_title");
                    data.price = dataObject.optString("price");
                    data.code = dataObject.optString("code");

                    info.list.add(data);
                }
            }
        }
        return info;
    }

    public class Info {
        public List<Virtual> list = new ArrayList<>();
    }
    public class Virtual{
        public String goods_title;
        public String price;
        public String code;
    }
}
