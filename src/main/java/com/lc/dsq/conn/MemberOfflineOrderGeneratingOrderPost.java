/*
 * Creates an order for a downline wine purchase by posting Keys and the stored user id as a form,
 * with request encryption configured in the constructor. parser reads its toast text from
 * member_message, not message.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpSecret;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;

/**
 * 生成下线购酒订单
 */
@HttpInlet(value = "member_order/generating_order_xia")
@HttpSecret(all = false)
public class MemberOfflineOrderGeneratingOrderPost extends BaseAsyPostForm<String> {
    public String Keys;
    public String user_id = BaseApplication.BasePreferences.readUid();


    public MemberOfflineOrderGeneratingOrderPost(AsyCallBack<String> callBack) {
        super(callBack);
        // Installs a triple-DES cipher in CBC mode with PKCS7 padding as SECRET_REQUEST, with the
        // key and IV strings given inline.
        SECRET_REQUEST = new SecretAESDESede("DESEDE_KEY_PLACEHOLDER", "IV_PLACEHOLDER", "DESede/CBC/PKCS7Padding");
    }

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("member_message");
        // The order number is returned only for code 200. Any other code yields null, and the
        // caller then relies on TOAST for the reason.
        if (jsonObject.optInt("code") == 200) {
            return jsonObject.optString("order_number");
        }
        return null;
    }
}
