/*
 * Serializable holder of payment confirmation values; every field, including amounts, currency and
 * order and shop identifiers, is kept as a string.
 */
package com.lc.dsq.models;

import java.io.Serializable;

public class ConfirmPaymentModel implements Serializable {
    public String coupon_price;
    public String integral;
    public String integral_money;
    public String price;
    public String refuel_amount;
    public String subsidy;
    public String order_number;
    public String shop_id;
    public String store_value_card_money;
    public String which_currency_money;
    public String which_currency;
    public String refuel_amount_price;
}
