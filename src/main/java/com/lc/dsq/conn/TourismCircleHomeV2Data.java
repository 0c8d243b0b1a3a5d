/*
 * Uses the same tour index path as TourismCircleHomeData but also carries a page number. It logs
 * the raw response and returns it as it is, leaving section parsing to the caller. user_id is
 * taken from the stored uid at construction.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("tour/index")
public class TourismCircleHomeV2Data extends BaseAsyPost<JSONObject> {
    public String user_id;
    public int page;

    public TourismCircleHomeV2Data(AsyCallBack callback) {
        super(callback);
        this.user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected JSONObject parser(JSONObject o) {
        Log.e("旅游详情v2", o.toString());
        return o;
    }
}
