/*
 * Confirms an exchange for a points-mall goods id and passes the reply code back, whatever its
 * value.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//积分商城兑换单
@HttpInlet("Integral_goods/integral_goods_affirm")
public class ExchangePost extends BaseAsyPost<ExchangePost.Info> {

    public  String id;
    public ExchangePost(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // An Info comes back for every reply, so callers decide success by checking code.
        Info info = new Info();

        info.code = t.optInt("code");
        TOAST =t.optString("message");
        return info;
    }

    public class Info {
        public int code;
        public String message;
    }
}
