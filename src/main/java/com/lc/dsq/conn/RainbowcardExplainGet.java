/*
 * Fetches the rainbow card explanation as one string. message becomes the toast text, and only
 * code 200 returns an Info with the raw data text; other codes return null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 彩虹卡规则
 */
@HttpInlet("member_rainbowcard/rainbowcard_explain")
public class RainbowcardExplainGet extends BaseAsyGet<RainbowcardExplainGet.Info> {
    public RainbowcardExplainGet(AsyCallBack back) {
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
