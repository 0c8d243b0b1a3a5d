/*
 * Carries the goods id passed into the constructor to the flash-sale path. parser always returns
 * an Info with the response code and leaves the success check to the reader; the message text
 * reaches callers only through TOAST, not through Info.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/flash_sale")
public class TimeRushGet extends BaseAsyGet<TimeRushGet.Info> {

    public String goods_id;

    public TimeRushGet(String goodsId, AsyCallBack<Info> callback) {
        super(callback);
        this.goods_id = goodsId;
    }

    @Override
    protected Info parser(JSONObject o) throws Exception {
        Info info = new Info();
        TOAST = o.optString("message");
        info.code = o.optInt("code");
        return info;
    }

    public class Info {
        public String message;
        public int code;
    }

}
