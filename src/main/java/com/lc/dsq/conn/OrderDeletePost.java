/*
 * Posts order_id with the stored user id to member_order/member_order_det. TOAST receives the
 * reply message. Code 200 returns an empty string as a non-null success marker; any other code
 * returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_order/member_order_det")
public class OrderDeletePost extends BaseAsyPost {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_id;

    public OrderDeletePost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {


            return "";
        }

        return null;
    }
}
