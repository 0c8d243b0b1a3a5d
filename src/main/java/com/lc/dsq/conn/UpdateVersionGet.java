/*
 * Calls index/check_update with channel, os and versions, and copies the update details from the
 * reply's data object into Info.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 检查更新
 */

@HttpInlet(value = "index/check_update")
public class UpdateVersionGet extends BaseAsyGet<UpdateVersionGet.Info> {
    public String channel="";
    /**
     * Defaults to "android". channel defaults to an empty string, and versions stays null until
     * the caller sets it.
     */
    public String os="android";
    public String  versions;
    public UpdateVersionGet(AsyCallBack<UpdateVersionGet.Info> back) {
        super(back);
    }

    @Override
    protected UpdateVersionGet.Info parser(JSONObject o) {
        Info info=new Info();
        info.code=o.optInt("code");
        info.message=o.optString("message");
        // The data fields are read only on code 200. On any other code they stay null, and only
        // code and message are filled. A 200 reply without a data object leaves jsonObject null,
        // and the next line then throws a NullPointerException.
        if(info.code==200){
            JSONObject jsonObject=o.optJSONObject("data");
            info.channel=jsonObject.optString("channel");
            info.versions=jsonObject.optString("versions");
            info.url=jsonObject.optString("url");
            info.force=jsonObject.optString("force");
            info.explain=jsonObject.optString("explain");
        }
        return info;
    }

    public static class Info {
        public int code;
        public String message;
        public String data;
        public String channel;
        public String versions;
        public String url;
        public String force;
        public String explain;
    }
}
