/*
 * Requests the income list for the stored member and passes the response back almost untouched.
 * parser copies code and message as strings and keeps the whole JSONObject in Info for the caller
 * to read.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 收益列表
 */
@HttpInlet("Distribution/getReward")
public class MyInComeListPost extends BaseAsyPost<MyInComeListPost.Info> {

    public MyInComeListPost(AsyCallBack<Info> back) {
        super(back);
    }

    public String member_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // Logs the full raw response before anything is parsed.
        Log.e("阿强", jsonObject.toString());
        Info info = new Info();
        info.code = jsonObject.optString("code");
        info.message = jsonObject.optString("message");
        // The entire response is kept, not just "data", so any key is still reachable.
        info.jsonObject = jsonObject;
        return info;
    }

    public class Info {
        public String code;
        public String message;
        public JSONObject jsonObject;
    }

}
