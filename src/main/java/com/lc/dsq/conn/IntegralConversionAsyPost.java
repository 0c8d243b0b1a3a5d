/*
 * Posts an integral-goods conversion order with recipient, address and goods fields, and returns
 * the server's code and message.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/integral_conversion")
public class IntegralConversionAsyPost extends BaseAsyPost<IntegralConversionAsyPost.Info> {
    /**
     * user_id is read at construction. The other fields default to "" so that unset values are
     * empty rather than null.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String name = "";
    public String phone = "";
    public String area_info = "";
    public String address = "";
    public String goods_id = "";
    public String title = "";
    public String number = "";
    public String picUrl = "";

    public IntegralConversionAsyPost(AsyCallBack<IntegralConversionAsyPost.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        info.code = t.optInt("code");
        info.message = t.optString("message");
        TOAST = info.message;
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
