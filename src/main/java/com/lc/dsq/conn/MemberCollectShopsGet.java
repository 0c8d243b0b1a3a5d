/*
 * Sends a shop id to the shop_goods/collect_del endpoint. It returns an Info with the raw code and
 * message whatever the result, so callers check code themselves.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/collect_del")
public class MemberCollectShopsGet extends BaseAsyGet<MemberCollectShopsGet.Info> {

    public MemberCollectShopsGet(String shop_id, AsyCallBack<MemberCollectShopsGet.Info> back) {
        super(back);
        // The shop_id argument is stored under the field name id.
        this.id = shop_id;
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;

    @Override
    protected MemberCollectShopsGet.Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        // TOAST and the returned Info share the same message string.
        info.message = TOAST = jsonObject.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
