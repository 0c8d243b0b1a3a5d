/*
 * Sends a consumption of amount against the stored-value card card_id for the stored user. It
 * returns the reply's code and message without checking whether the call succeeded.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONObject;

/**
 * @action 消费记录
 */
@HttpInlet("member_stored_card/consume")
@HttpFinish(true)
@HttpServer("https://www.shop-demo.example/index.php/interfaces/")
public class MemberStoredCardConsumption extends BaseAsyGet<MemberStoredCardConsumption.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();


    public String card_id;
    public String amount;

    public MemberStoredCardConsumption(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        // code is read with optString, so a numeric 200 arrives as the text "200" and callers have
        // to compare it as a string.
        info.code = t.optString("code");
        info.message = TOAST = t.optString("message");
        return info;
    }

    public class Info {

        public String code;
        public String message;
    }
}
