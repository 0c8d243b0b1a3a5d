// Replacement for com.zcx.helper.util.UtilFormat (the app's helper framework, not served by any
// registry): formats prices with two decimals.
package com.zcx.helper.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UtilFormat {

    private static final UtilFormat INSTANCE = new UtilFormat();

    public static UtilFormat getInstance() {
        return INSTANCE;
    }

    public String formatPrice(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public String formatPrice(float price) {
        return formatPrice(Double.parseDouble(String.valueOf(price)));
    }

    public String formatPrice(Double price) {
        return formatPrice(price == null ? 0 : price.doubleValue());
    }

    public String formatPrice(Float price) {
        return formatPrice(price == null ? 0f : price.floatValue());
    }
}
