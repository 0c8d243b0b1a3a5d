/*
 * Deletes a browsing-history entry. The parser returns an Info with the reply's code and message
 * for every reply and also copies the message to TOAST, so callers check code for success.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 历史浏览记录删除（浏览历史）
 */
@HttpInlet("member_browse/browse_del")
public class MemberBrowseBrowseDelGet extends BaseAsyGet<MemberBrowseBrowseDelGet.Info> {

    public String id;

    public MemberBrowseBrowseDelGet(AsyCallBack<MemberBrowseBrowseDelGet.Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        info.message = TOAST = jsonObject.optString("message");

        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
