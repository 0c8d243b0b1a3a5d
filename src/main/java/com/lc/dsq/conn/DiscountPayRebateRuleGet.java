/*
 * Fetches a shop's rebate rule text for discounted checkout and wraps it in a one-field Info.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("discount_pay/rebate_rule")
public class DiscountPayRebateRuleGet extends BaseAsyGet<DiscountPayRebateRuleGet.Info> {

    public String shop_id = "";


    public DiscountPayRebateRuleGet(AsyCallBack<DiscountPayRebateRuleGet.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject data) {
        Info info=new Info();
        // optString stores "" rather than null when the server omits rebate_rule.
        info.rebate_rule=data.optString("rebate_rule");
        return info;
    }


    public class Info {
        public String rebate_rule = "";
    }

}
