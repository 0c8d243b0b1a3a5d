/*
 * Fetches the review result of the user's qualification application with a GET request and returns
 * its status and reason.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 查询审核意见
 */
@HttpInlet("shop_apply/review_result")
public class AptitudeResultGet extends BaseAsyGet<AptitudeResultGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public AptitudeResultGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        JSONObject data = object.optJSONObject("data");
        // The code is never checked: null comes back only when data is not an object, and any
        // reply that has a data object yields an Info.
        if (data == null) {
            return null;
        }
        info.status = data.optString("status");
        info.reason = data.optString("reason");
        return info;
    }

    public class Info {
        public String status;
        public String reason;
    }

}
