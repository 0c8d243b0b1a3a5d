/*
 * Posts a transfer for the stored user with the public username and price fields. parser copies
 * the response code and message into an Info as strings without checking them, so the caller
 * decides success from Info.code.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/which_currency_zhuan")
public class CoinTransferPost extends BaseAsyPost<CoinTransferPost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String username,price;
    public CoinTransferPost(AsyCallBack<CoinTransferPost.Info> back) {
        super(back);
    }

    @Override
    protected CoinTransferPost.Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        // optString turns a numeric code into text, so a JSON 200 arrives as "200", and a missing
        // code gives an empty string.
        info.code = t.optString("code");
        info.message = t.optString("message");
        return info;
    }

    public class Info {
        public String code;
        public String message;
    }
}
