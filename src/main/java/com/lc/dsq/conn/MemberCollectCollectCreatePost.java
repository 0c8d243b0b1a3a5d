/*
 * Adds an item, chosen by id and type_id, to the member's collection. The parser returns a new
 * Info with the raw code and message for every response, so callers judge success from code.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_collect/collect_create")
public class MemberCollectCollectCreatePost extends BaseAsyPost<MemberCollectCollectCreatePost.Info> {

    public MemberCollectCollectCreatePost(String id, String type_id, AsyCallBack<Info> back) {
        super(back);
        this.id = id;
        this.type_id = type_id;
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id, type_id;

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        // The chained assignment stores the same message in TOAST and in the returned Info.
        info.message = TOAST = jsonObject.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
