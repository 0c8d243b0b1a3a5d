/*
 * Fetches the current user's points balance and the points conversion ratio, returning them as a
 * string and an int; user_id is taken from the stored uid when the request object is built.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_coupon/integral")
public class IntegralGet extends BaseAsyGet<IntegralGet.Info>{
    public String user_id= BaseApplication.BasePreferences.readUid();

    public IntegralGet(AsyCallBack<IntegralGet.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info=new Info();
        info.integral=jsonObject.optString("integral");
        // optInt yields 0 when percent is absent or not numeric.
        info.percent=jsonObject.optInt("percent");
        return info;
    }
    public class Info{
        public String integral;//积分数
        public int percent;//转积分比例
    }
}
