/*
 * Removes a collected item by id. The parser returns an empty string on code 200 and null
 * otherwise, so the callback result only signals success.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_collect/collect_del")
public class MemberCollectCollectDelGet extends BaseAsyGet {
    public MemberCollectCollectDelGet(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;

    @Override
    protected Object parser(JSONObject jsonObject) throws Exception {
        // The message is kept in TOAST whatever the code turns out to be.
        TOAST = jsonObject.optString("message");

        int code = jsonObject.optInt("code");
        return code == 200 ? "" : null;
    }
}
