/*
 * Binds a quantity change to shop_cart_api/changenum with the stored user id, a cart entry id and
 * the new goods_num, and reduces the reply to a code and message. The object also carries two
 * private counters that callers set, and only up_goods_num can be read back.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_cart_api/changenum")
public class ShopCartChangenumGet extends BaseAsyGet<ShopCartChangenumGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;
    public String goods_num;

    public ShopCartChangenumGet(AsyCallBack<Info> back) {
        super(back);
    }

    public void setBaseGoodsNum(int baseGoodsNum) {
        base_goods_num = baseGoodsNum;
    }

    public void setUpGoodsNum(int upGoodsNum) {
        up_goods_num = upGoodsNum;
    }

    public int getUpGoodsNum() {
        return up_goods_num;
    }

    private int base_goods_num;
    private int up_goods_num;

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        info.code = object.optInt("code");
        // Code falls back to 0 and message to an empty string when the keys are missing, because
        // of optInt and optString defaults.
        TOAST = info.message = object.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
