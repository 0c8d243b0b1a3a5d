/*
 * Carries the card details the caller puts into bank_name, cardholder_name, cardholder_number and
 * opening_bank, alongside the stored user_id. parser reduces the reply to an integer code and a
 * message.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 添加银行卡
 */
@HttpInlet("member_bank/add_card")
public class MyWalletBankVCardPost extends BaseAsyGet<MyWalletBankVCardPost.Info> {

    public MyWalletBankVCardPost(AsyCallBack<Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * No defaults: these four fields stay null until the caller fills them.
     */
    public String bank_name;
    public String cardholder_name;
    public String cardholder_number;
    public String opening_bank;

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        // A missing code reads as 0.
        info.code = jsonObject.optInt("code");
        info.message = jsonObject.optString("message");
        return info;
    }

    public class Info {
        public int code;
        public String message;
    }

}
