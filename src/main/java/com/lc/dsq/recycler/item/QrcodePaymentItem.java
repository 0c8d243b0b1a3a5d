/*
 * Serializable holder for a scan-to-pay order: shop title, order number, price, balances and
 * deduction limits. Integer flags default to zero and queuing_ticket_info to an empty string.
 */
package com.lc.dsq.recycler.item;

import java.io.Serializable;

public class QrcodePaymentItem implements Serializable {
    public String shop_title, order_number, price,
            proportion_b, proportion_y;
    public double  member_which_currency, member_integral, store_value_card;
    //        "which_currency_max":0.00,"integral_max":0.00,"queuing_ticket_info": "就餐人数:2人",  "if_card": 是否有优惠券storedd,"queuing_ticket_category": 0,//是否是排队送1是, "is_vip": 0,//是否是会员 有资格享受
    public String queuing_ticket_info = "";
    public double  which_currency_max, integral_max;
    public int  order_real_name = 0, order_invite_code = 0, queuing_ticket_category = 0, is_vip = 0,if_card = 0;
}
