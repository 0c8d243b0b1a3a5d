/*
 * Requests the free-coupon quota for the stored user, with coupon_ids empty and ios "1" by
 * default. parser logs the reply, sets TOAST only when the code reads as "400", and returns an
 * empty Info for every reply.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_coupon/free_coupon_quota")
public class FreeCouponQuotaPost extends BaseAsyPost<FreeCouponQuotaPost.Info> {

    public String userid;
    public String coupon_ids;
    public String ios;

    public FreeCouponQuotaPost(AsyCallBack callBack) {
        super(callBack);
        userid = BaseApplication.BasePreferences.readUid();
        coupon_ids = "";
        ios = "1";
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Log.e("快速到账补贴", t.toString());
        // optString turns a numeric 400 into "400", so both forms match; any other code leaves
        // TOAST untouched here.
        if (t.optString("code").equals("400")) {
            TOAST = t.optString("message");
        }

        Info info = new Info();

        // The Info carries no fields, so callers learn nothing from it beyond the call having
        // completed.
        return info;
    }

    public class Info {
    }
}
