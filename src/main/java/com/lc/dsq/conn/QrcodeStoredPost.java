/*
 * Requests a stored-value top-up code for a shop and amount. The constructor takes member_id from
 * preferences, and code_mode is fixed to "android". On code 200, parser copies the "data" object
 * into a StoredItem holding the pay number and the information_wechat and information_alipy
 * strings. Any other code returns null, and TOAST keeps the message either way.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.StoredItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 二维码--充值名码
 */
@HttpInlet("qrcode_interface/stored")
public class QrcodeStoredPost extends BaseAsyPost<QrcodeStoredPost.Info> {

    public String code_type;
    public String shop_id;
    public String price;
    public String member_id;
    public String code_mode = "android";
    public String virtual_id;

    public QrcodeStoredPost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
        member_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONObject infoJSON = jsonObject.optJSONObject("data");
            StoredItem storedItem = new StoredItem();
            // Every field is kept as a string, and a missing key becomes an empty string.
            storedItem.shop_id = infoJSON.optString("shop_id");
            storedItem.member_id = infoJSON.optString("member_id");
            storedItem.price = infoJSON.optString("price");
            storedItem.pay_number = infoJSON.optString("pay_number");
            storedItem.information_wechat = infoJSON.optString("information_wechat");
            storedItem.information_alipy = infoJSON.optString("information_alipy");
            storedItem.virtual_code = infoJSON.optString("virtual_code");
            info.storedItem = storedItem;
            return info;
        }
        return null;
    }

    public class Info {
        public String payment_type;
        public StoredItem storedItem;
    }
}
