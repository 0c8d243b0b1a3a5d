package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_brokerage/brokerage_index")
public class CommsitionIndexAsyGet extends BaseAsyGet<CommsitionIndexAsyGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public CommsitionIndexAsyGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * All amounts are kept as strings exactly as sent, except self_general_income below.
     */
    @Override
    protected Info parserData(JSONObject data) {
        Info info = new Info();
        info.general_income = data.optString("general_income");
        info.to_yield = data.optString("to_yield");
        info.to_audit = data.optString("to_audit");
        info.actual_amount = data.optString("actual_amount");
        info.distribution = data.optString("distribution");
        info.distribution_order = data.optString("distribution_order");
        info.pay_pass = data.optString("pay_pass");
        info.distribution_general_income = data.optString("distribution_general_income");
        info.distribution_to_yield = data.optString("distribution_to_yield");
        info.self_distribution_order = data.optString("self_distribution_order");
        // A negative personal income is shown as "0", and other values keep their original text.
        // For example, "-3.5" becomes "0" and "12.50" stays "12.50". A missing or non-numeric
        // value is not treated as negative and keeps its text as well.
        info.self_general_income = data.optDouble("self_general_income", 0) < 0 ? "0" : data.optString("self_general_income");
        info.self_to_yield = data.optString("self_to_yield");
        return info;
    }


    public class Info {
        public String general_income;//总收益
        public String to_yield;//待收益
        public String to_audit;//提现审核中
        public String actual_amount;//已提现
        public String distribution;//分销中心
        public String distribution_order;//分销订单
        public String pay_pass;//是否设置支付密码
        public String distribution_general_income;//分销总收益
        public String distribution_to_yield;//分销待收益
        public String self_distribution_order;//个人分销订单
        public String self_general_income;//个人分销收益
        public String self_to_yield;//个人分销待收益

    }
}
