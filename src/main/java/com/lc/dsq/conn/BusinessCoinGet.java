/*
 * Asks which currency the current user's coupons should use and returns the raw which_currency
 * value in Info.coin.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_coupon/which_currency")
public class BusinessCoinGet extends BaseAsyGet<BusinessCoinGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public BusinessCoinGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject data) {
        // A missing which_currency key leaves coin as an empty string, not null.
        Info info = new Info();
        //指定使用币种  1=粽子  2=粽米
        info.coin = data.optString("which_currency");
        return info;
    }

    public class Info{
        public String coin;
    }
}
