/*
 * Posts a prepay order request, using a DESede/CBC/PKCS7Padding cipher as the request secret. It
 * returns the server's order_number on code 200 and null otherwise.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpSecret;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;

@HttpInlet("member_order/generating_order_prepay")
@HttpSecret(all = false)
public class MemberCarOrderGeneratingOrderPost extends BaseAsyPostForm<String> {

    public MemberCarOrderGeneratingOrderPost(AsyCallBack<String> back) {
        super(back);
        // Assigned right after super(back), so it replaces any value the base constructor gave
        // SECRET_REQUEST.
        SECRET_REQUEST = new SecretAESDESede("YOUR_24_CHAR_DESEDE_KEY_", "75395182", "DESede/CBC/PKCS7Padding");
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String Keys;


    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        String order_number = null;
        // The text comes from member_message, not from the message key read by the other requests
        // here.
        TOAST = jsonObject.optString("member_message");
        int code = jsonObject.optInt("code");
        if (code == 200) {
            order_number = jsonObject.optString("order_number");
        }
        return order_number;
    }
}
