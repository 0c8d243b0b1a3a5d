/*
 * Asks the server to delete one system message by message_id and returns its code and message
 * without checking for success.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @action 系统消息列表 删除
 */
@HttpInlet("member_message/deleted")
public class MessageDelGet extends BaseAsyGet<MessageDelGet.Info> {

    /**
     * An int, so it holds 0 until the caller sets it.
     */
    public int message_id;


    public MessageDelGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        info.code = t.optInt("code");
        info.message = TOAST = t.optString("message");

        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
