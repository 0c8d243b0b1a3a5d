/*
 * Response with a status code, a message and a DataBean holding a pay_number and a list of card
 * options. Each option has an amount, a text, a coupon string, two payment information strings and
 * a select flag, which is the only field with a setter.
 */
package com.lc.dsq.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩虹卡开通/升级：可选的卡与支付单号
 */
public class RainbowCardOpenNewBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_number;
        /**
         * Empty by default, so getRainbow_card_list returns a list rather than null when the field
         * is never assigned.
         */
        private List<RainbowCardListBean> rainbow_card_list = new ArrayList<>();

        public String getPay_number() {
            return pay_number;
        }

        public List<RainbowCardListBean> getRainbow_card_list() {
            return rainbow_card_list;
        }

        public static class RainbowCardListBean {
            private String amount;
            //"1" 选中，"0" 未选中
            private String select;
            private String text;
            //赠送的券，以空格分隔
            private String coupon;
            //支付宝、微信支付附加信息，倒数第二段为天数
            private String information_alipy;
            private String information_wechat;

            public String getAmount() {
                return amount;
            }

            public String getSelect() {
                return select;
            }

            /**
             * Changes only this option; keeping one option selected across the list is up to the
             * caller.
             */
            public void setSelect(String select) {
                this.select = select;
            }

            public String getText() {
                return text;
            }

            public String getCoupon() {
                return coupon;
            }

            public String getInformation_alipy() {
                return information_alipy;
            }

            public String getInformation_wechat() {
                return information_wechat;
            }
        }
    }
}
