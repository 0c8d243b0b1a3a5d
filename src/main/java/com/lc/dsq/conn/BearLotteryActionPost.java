/*
 * Posts the current user id to the bear lottery action endpoint and reads times, bingo_id and
 * record_id into an Info, returning null unless code is 200.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("bear_lottery/action")
public class BearLotteryActionPost extends BaseAsyPost<BearLotteryActionPost.Info> {

    /**
     * The user id is read once, when the request object is built, not when execute runs.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public BearLotteryActionPost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    /**
     * Replaces the base parser, so the fields come from the reply root rather than from data, and
     * msg is never consulted for TOAST.
     */
    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            info.times = jsonObject.optString("times");
            info.bingo_id = jsonObject.optString("bingo_id");
            info.record_id = jsonObject.optString("record_id");
            return info;
        }
        return null;
    }

    public class Info {
        public String times;
        public String bingo_id;
        public String record_id;
    }
}
