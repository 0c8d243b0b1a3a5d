/*
 * Reads the user's saved bank card. parser copies the integer code and the tip, then turns the
 * single "data" object into one DataBean held in a list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 钱包-我的银行卡
 */
@HttpInlet("member_bank/get_card")
public class MyWalletBankCardGet extends BaseAsyGet<MyWalletBankCardGet.Info> {

    public MyWalletBankCardGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        // code is read as an int here; a missing code reads as 0.
        info.code = jsonObject.optInt("code");
        info.tip = jsonObject.optString("tip");
        JSONObject dataObject = jsonObject.optJSONObject("data");
        DataBean dataBean = new DataBean();
        dataBean.bank_name = dataObject.optString("bank_name");
        dataBean.cardholder_name = dataObject.optString("cardholder_name");
        dataBean.cardholder_number = dataObject.optString("cardholder_number");
        dataBean.opening_bank = dataObject.optString("opening_bank");
        // Each parse that reaches this point adds exactly one DataBean, even when every field is
        // "".
        info.dataBeans.add(dataBean);
        return info;
    }

    public class Info {
        public int code;
        public String tip;
        public List<DataBean> dataBeans = new ArrayList<>();
    }

    /**
     * Inner, non-static class: each DataBean keeps a reference to the request object that built
     * it.
     */
    public class DataBean {
        public String bank_name;
        public String cardholder_name;
        public String cardholder_number;
        public String opening_bank;
    }

}
