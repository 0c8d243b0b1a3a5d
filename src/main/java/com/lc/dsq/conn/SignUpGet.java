/*
 * Sends a sign-in for the stored user and reduces the reply to the string "200" when the code is
 * 200 or "400" for any other code, keeping the server message in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_sign/create")
public class SignUpGet extends BaseAsyGet
{
    public String user_id;

    public SignUpGet(AsyCallBack callback) {
        super(callback);
        this.user_id  = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected String parser(JSONObject jsonObject)  throws Exception
    {
        this.TOAST = jsonObject.optString("message");
        return 200 == jsonObject.optInt("code") ? "200" : "400";
    }
}
