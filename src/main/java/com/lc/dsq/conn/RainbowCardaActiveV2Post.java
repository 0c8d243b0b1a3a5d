/*
 * Posts to the same activation endpoint with the same fields and parsing as
 * RainbowCardaActivePost, but logs the full response first. A 200 or 402 reply becomes an Info,
 * and the caller must check Info.code to separate the two; other codes return null after the toast
 * text is set.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 新用户激活会员卡
 */
@HttpInlet("rainbow_card_active_new/run")
public class RainbowCardaActiveV2Post extends BaseAsyPost<RainbowCardaActiveV2Post.Info> {
    public RainbowCardaActiveV2Post(AsyCallBack back) {
        super(back);
    }
    public String code;//激活码
    public String user_id= BaseApplication.BasePreferences.readUid();
    public String way="2";

    @Override
    protected RainbowCardaActiveV2Post.Info parser(JSONObject jsonObject) throws Exception {
        // Logs the entire response at error level before any parsing.
        Log.e("激活码",jsonObject.toString());
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200||jsonObject.optInt("code") == 402) {
            Info info= new Info();
            info.coupon=jsonObject.optString("coupon");
            info.code=jsonObject.optInt("code");
            info.message=jsonObject.optString("message");
            return info;
        }
        return null;
    }

    public class Info{
        public String coupon;//优惠券
        public int code;//200成功   402失败
        public String message;//提示
    }
}
