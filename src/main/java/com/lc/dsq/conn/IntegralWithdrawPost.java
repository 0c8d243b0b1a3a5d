/*
 * Submits a points withdrawal for the amount in price on behalf of the stored uid. parser puts the
 * reply's message in TOAST and also returns it with the integer code in Info for every code, so
 * success has to be judged from code by the caller.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/integral_withdraw_shop")
public class IntegralWithdrawPost extends BaseAsyPost<IntegralWithdrawPost.Info> {

    public String price;
    public String user_id = BaseApplication.BasePreferences.readUid();

    public IntegralWithdrawPost(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST= jsonObject.optString("message");
        IntegralWithdrawPost.Info info = new IntegralWithdrawPost.Info();

        info.message = jsonObject.optString("message");
        info.code = jsonObject.optInt("code");

        return info;
    }

    public class Info{
        public int code;
        public String message;


    }
}
