/*
 * Fetches the discount rule and its explanation text for a shop and returns them in an Info.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;

import org.json.JSONObject;

@HttpInlet("discount_pay/discount_rule")
public class DiscountPayRulePost extends BaseAsyPost<DiscountPayRulePost.Info> {

    // 优惠买单说明	discount_pay	discount_rule

    public String shop_id = "";

    public DiscountPayRulePost(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject t) {

        Info info = new Info();
        // Both fields become "" when their keys are missing.
        info.discount_rule = t.optString("discount_rule");
        info.discount_explain = t.optString("discount_explain");

        return info;
    }

    /**
     * Static, so it can be created without an outer request instance, and Serializable, so it can
     * be stored or passed as a serialized value.
     */
    public static class Info implements Serializable {
        public String discount_rule = "";
        public String discount_explain = "";
    }
}
