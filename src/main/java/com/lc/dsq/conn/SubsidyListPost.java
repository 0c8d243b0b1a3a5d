/*
 * Logs the raw subsidy-list response at error level and hands it back unparsed, with user_id
 * filled from the stored uid at construction. TOAST is not set here, so checking code or message
 * is left to the callback.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("subsidy_api/subsidyList")
public class SubsidyListPost extends BaseAsyPost<JSONObject> {
    public String user_id;

    public SubsidyListPost(AsyCallBack callback) {
        super(callback);
        this.user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected JSONObject parser(JSONObject o) {
        Log.e("签到列表", o.toString());
        return o;
    }
}
