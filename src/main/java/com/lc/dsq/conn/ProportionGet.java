package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("index/proportion")
public class ProportionGet extends BaseAsyGet<ProportionGet.Info> {

    /**
     * Read once at construction, so this value does not follow a later change of the stored user.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public String shop_status = "2";

    public ProportionGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // Gson sets private fields directly by reflection, so parsing does not go through the
        // setters. Keys with no matching field are ignored, and missing keys leave fields at null
        // or 0.
        return new Gson().fromJson(jsonObject.toString(), Info.class);
    }

    public class Info {

        /**
         * Integral_purchase_ratio balance消费自定义赠送积分比例
         */

        private int code;
        /**
         * The switch and ratio values stay strings exactly as sent; callers convert them where
         * they need numbers.
         */
        private String integral_switch_balance;
        private String subsidy_switch_balance;
        private String currency_switch_balance;
        private String bug_which_currency;
        private String Integral_purchase_ratio;
        private String shouxufei;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getIntegral_switch_balance() {
            return integral_switch_balance;
        }

        public void setIntegral_switch_balance(String integral_switch_balance) {
            this.integral_switch_balance = integral_switch_balance;
        }

        public String getSubsidy_switch_balance() {
            return subsidy_switch_balance;
        }

        public void setSubsidy_switch_balance(String subsidy_switch_balance) {
            this.subsidy_switch_balance = subsidy_switch_balance;
        }

        public String getCurrency_switch_balance() {
            return currency_switch_balance;
        }

        public void setCurrency_switch_balance(String currency_switch_balance) {
            this.currency_switch_balance = currency_switch_balance;
        }

        public String getBug_which_currency() {
            return bug_which_currency;
        }

        public void setBug_which_currency(String bug_which_currency) {
            this.bug_which_currency = bug_which_currency;
        }

        public String getIntegral_purchase_ratio() {
            return Integral_purchase_ratio;
        }

        public void setIntegral_purchase_ratio(String integral_purchase_ratio) {
            Integral_purchase_ratio = integral_purchase_ratio;
        }

        public String getShouxufei() {
            return shouxufei;
        }

        public void setShouxufei(String shouxufei) {
            this.shouxufei = shouxufei;
        }
    }

}
