/*
 * Creates an order from the goods encoded in Keys for the stored user, posting them as a form with
 * request encryption set up in the constructor. parser keeps the message in TOAST. When code is
 * 200 it returns an Info with the order number, the other-terminal payment flag and the bargain
 * flag; any other code yields null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpSecret;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;

/**
 * 生成订单
 */
@HttpInlet(value = "member_order/generating_order")
@HttpSecret(all = false)
public class MemberOrderGeneratingOrderPost extends BaseAsyPostForm<MemberOrderGeneratingOrderPost.Info> {
    public class Info {
        public String order_number;
        public boolean is_bargain;//true 是还价商品 false不是还价商品
        public int other_pay;//是否是系统推送订单（其他终端支付） 0否 1是
    }

    public String Keys;//[商品ID， 规格id，数量，'customize 定制', ... ]
    public String user_id = BaseApplication.BasePreferences.readUid();


    public MemberOrderGeneratingOrderPost(AsyCallBack<MemberOrderGeneratingOrderPost.Info> callBack) {
        super(callBack);
        // Uses the same triple-DES CBC cipher with PKCS7 padding as the downline order request.
        SECRET_REQUEST = new SecretAESDESede("DESEDE_KEY_PLACEHOLDER", "IV_PLACEHOLDER", "DESede/CBC/PKCS7Padding");
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            info.order_number = jsonObject.optString("order_number");
            // optInt gives 0 when other_pay is missing, which the field's note reads as not a
            // system-pushed order.
            info.other_pay = jsonObject.optInt("other_pay");
            // optBoolean gives false when is_bargain is missing, so such goods count as not
            // bargained.
            info.is_bargain = jsonObject.optBoolean("is_bargain");
            return info;
        }
        return null;
    }
}
