/*
 * Asks the free-coupon service for the stored user's quick quota and returns total and quota, both
 * as strings, from the reply's data object. The reply is logged whole, and no code is checked.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("free_coupon/member_quick_quota")
public class MemberQuickQuotaPost extends BaseAsyPost<MemberQuickQuotaPost.Info> {
    public MemberQuickQuotaPost(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected MemberQuickQuotaPost.Info parser(JSONObject jsonObject) throws Exception {
        Log.e("获得额度", jsonObject.toString());

        // data must be a JSON object, because optJSONObject returns null otherwise and the reads
        // below would then throw NullPointerException.
        JSONObject jsonObject2 = jsonObject.optJSONObject("data");

        MemberQuickQuotaPost.Info info = new MemberQuickQuotaPost.Info();
        info.total = jsonObject2.optString("total");
        info.quota = jsonObject2.optString("quota");
        return info;
    }

    public class Info {
        public String total;
        public String quota;
    }
}
