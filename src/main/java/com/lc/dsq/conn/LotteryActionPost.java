/*
 * Submits a lottery draw, with user_id defaulting to the uid read from BaseApplication
 * preferences. When the reply's code is 200 it returns the points, prize id and record id. For any
 * other code it returns null, and only the message in TOAST remains.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("lottery/action")
public class LotteryActionPost extends BaseAsyPost<LotteryActionPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public LotteryActionPost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        int code = jsonObject.optInt("code");
        if (code == 200) {
            Info info = new Info();
            info.integral = jsonObject.optString("integral");
            info.bingo_id = jsonObject.optString("bingo_id");
            info.record_id = jsonObject.optString("record_id");
            return info;
        }
        return null;
    }

    /**
     * Non-static inner class, so each Info keeps a reference to the request object that built it.
     */
    public class Info{

        public String integral;
        public String bingo_id;
        public String record_id;

    }

}
