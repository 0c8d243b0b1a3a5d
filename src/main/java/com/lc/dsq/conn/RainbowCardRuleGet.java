/*
 * Fetches the rainbow card rule text and keeps message as the toast text. Only a code of 200 gives
 * an Info carrying the raw data string; any other code returns null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 彩虹卡信息
 */
@HttpInlet("rainbowcard_pay/rainbowcard_rule")
public class RainbowCardRuleGet extends BaseAsyGet<RainbowCardRuleGet.Info> {
    public RainbowCardRuleGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200){
            String data = jsonObject.optString("data");
            Info info = new Info();
            info.data = data;
            return info;
        }
        return null;
    }



    public class Info{
        public String data;//规则
    }



}
