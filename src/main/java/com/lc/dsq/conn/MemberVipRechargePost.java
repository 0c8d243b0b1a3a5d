/*
 * Places a VIP recharge order for vip_id and the stored user. On code 200 it returns only the
 * order_number; any other code returns null, with the message left in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @action 购买内容 支付
 */
@HttpInlet("member_vip/recharge")
public class MemberVipRechargePost extends BaseAsyPost<MemberVipRechargePost.Info> {


    public String user_id = BaseApplication.BasePreferences.readUid();
    public String   vip_id;


    public MemberVipRechargePost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            MemberVipRechargePost.Info info = new MemberVipRechargePost.Info();
            // order_number is read from the top level of the reply, not from a nested data object.
            info.order_number = t.optString("order_number");
            return info;
        }
        return null;
    }

    public class Info {
        public String order_number = "";
    }
}
