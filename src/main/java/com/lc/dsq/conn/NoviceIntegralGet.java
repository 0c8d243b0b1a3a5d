/*
 * Calls novice_gift/receive_gift_integral for the stored user id. It returns an Info whose data is
 * the reply's data read as an int, without checking the code.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("novice_gift/receive_gift_integral")
public class NoviceIntegralGet extends BaseAsyGet<NoviceIntegralGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();

    public NoviceIntegralGet(AsyCallBack<NoviceIntegralGet.Info> back) {
        super(back);
    }

    @Override
    protected NoviceIntegralGet.Info parser(JSONObject t) throws Exception {

        NoviceIntegralGet.Info info = new NoviceIntegralGet.Info();
        // A missing or non-numeric data reads as 0, which cannot be told apart from a real zero.
        info.data = t.optInt("data");

        return info;
    }


    public class Info{
        public int data;

    }
}
