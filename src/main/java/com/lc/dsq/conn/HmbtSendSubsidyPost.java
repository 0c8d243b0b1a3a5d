/*
 * Posts a subsidy transfer carrying the stored user id, the platform tag, and the phone and sub
 * values the caller sets. The response body is not read: Info has no fields, and its constructor
 * ignores the JSON it receives.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("hmbt/send_subsidy")
public class HmbtSendSubsidyPost extends BaseAsyPost<HmbtSendSubsidyPost.Info> {

    public HmbtSendSubsidyPost(AsyCallBack back) {
        super(back);
    }

    public String userid = BaseApplication.BasePreferences.readUid();
    public String ios = "android";
    /**
     * Both phone and sub default to empty strings; they stay empty unless the caller assigns them
     * before the request is sent.
     */
    public String phone = "";
    public String sub = "";

    @Override
    protected Info parserData(JSONObject data) {
        return new Info(data);
    }

    public static class Info{

        public Info(JSONObject jsonObject) {

        }
    }
}
