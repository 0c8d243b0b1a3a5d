/*
 * Posts a balance payment for an order and, on code 200, returns the predict_integral string from
 * the response. Other codes return null after the message is stored in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("mobile_order_pay/balpay")
public class NewBlancePaymentOrderPost extends BaseAsyPostForm {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;
    public String body;
    public String sun_mobile_type = "mobile";
    /**
     * Holds the string "0" until a caller assigns another value.
     */
    public String predict_integral = "0";

    public NewBlancePaymentOrderPost(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Object parser(JSONObject object) throws Exception {
        this.TOAST = object.optString("message");
        if(object.optInt("code")==200){
            return object.optString("predict_integral");
        }else {
            return null;
        }
    }
}
