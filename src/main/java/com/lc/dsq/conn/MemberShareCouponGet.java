/*
 * Fetches the share_coupon value for the stored user id. The message is put into TOAST. Code 200
 * returns an Info carrying share_coupon as a string, and any other code returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/share_coupon")
public class MemberShareCouponGet extends BaseAsyGet<MemberShareCouponGet.Info> {
    public MemberShareCouponGet(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected MemberShareCouponGet.Info parser(JSONObject jsonObject) throws Exception {

        this.TOAST = jsonObject.optString("message");

        if (jsonObject.optInt("code") == 200) {
            MemberShareCouponGet.Info info = new MemberShareCouponGet.Info();
            info.share_coupon = jsonObject.optString("share_coupon");
            return info;
        }
        return null;
    }

    public class Info {
        public String share_coupon;
    }


}
