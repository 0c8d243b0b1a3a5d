/*
 * Sends a new sex value for the stored user id. The message goes into TOAST. On code 200 the data
 * field comes back as a string, which is empty when absent; any other code returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/sex_update")
public class MemberSexUpdatePost extends BaseAsyPost<String> {
    public MemberSexUpdatePost(AsyCallBack<String> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String sex;

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        this.TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            String data = jsonObject.optString("data");
            return data;
        }
        return null;
    }
}
