/*
 * Builds price text in which parts are shrunk with RelativeSizeSpan. The five setMoneyAndSymbol
 * variants differ only in the two scale factors they pass to setMoney. setMoneyExclusive reuses
 * setMoney for the price before a plus sign and shrinks the rest. Two helpers round numbers to two
 * decimals as text.
 */
package com.lc.dsq.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 价格显示：货币符号与小数部分用较小的字号
 */
public class MoneyUtils {

    public static SpannableString setMoneyAndSymbol(String money) {
        return setMoney(money, 0.6f, 0.7f);
    }

    public static SpannableString setMoneyAndSymbol2(String money) {
        return setMoney(money, 0.7f, 0.8f);
    }

    public static SpannableString setMoneyAndSymbol3(String money) {
        return setMoney(money, 0.8f, 0.8f);
    }

    public static SpannableString setMoneyAndSymbol4(String money) {
        return setMoney(money, 0.75f, 0.75f);
    }

    public static SpannableString setMoneyAndSymbol5(String money) {
        return setMoney(money, 0.65f, 0.65f);
    }

    /**
     * 文字中 "¥" 及其之前的部分按 symbolSize，小数点及之后的部分按 decimalSize 缩小
     */
    private static SpannableString setMoney(String money, float symbolSize, float decimalSize) {
        // Null becomes empty text, so the result carries no spans instead of throwing.
        if (money == null) {
            money = "";
        }
        SpannableString spannable = new SpannableString(money);
        int symbol = money.indexOf("¥");
        if (symbol >= 0) {
            spannable.setSpan(new RelativeSizeSpan(symbolSize), 0, symbol + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The search starts at the sign. For example, "¥12.50" shrinks "¥" (0..1) and ".50"
        // (3..6), leaving "12" at full size.
        int point = money.indexOf(".", Math.max(symbol, 0));
        if (point >= 0) {
            spannable.setSpan(new RelativeSizeSpan(decimalSize), point, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 新人专享价 "¥9.9+100现金积分"：价格照常，"+" 之后的积分部分缩小；small 为列表中的小号样式
     */
    public static SpannableString setMoneyExclusive(String money, boolean small) {
        // Null, or text without "+", skips the points part and formats the whole text as a price.
        int plus = money == null ? -1 : money.indexOf("+");
        String price = plus >= 0 ? money.substring(0, plus) : money;
        SpannableString spannable = small ? setMoney(price, 0.6f, 0.6f) : setMoney(price, 0.7f, 0.8f);
        if (plus >= 0) {
            // concat keeps the price's spans, and the points part begins at index plus in the
            // joined text, so the span lines up. For example, "¥9.9+100" splits at 4.
            spannable = new SpannableString(TextUtils.concat(spannable, money.substring(plus)));
            spannable.setSpan(new RelativeSizeSpan(small ? 0.6f : 0.7f), plus, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 最多保留两位小数（四舍五入），如 31.900000000000006 为 "31.9"
     */
    public static String keepTwoDecimals(double value) {
        DecimalFormat format = new DecimalFormat("0.##");
        // HALF_UP rounds 0.125 to 0.13, where the default half-even would give 0.12. The pattern
        // drops trailing zeros, so 3.0 shows as "3".
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 数字保留两位小数，如 "12.5" 为 "12.50"；不是数字的原样返回
     */
    public static String getPoint(String value) {
        try {
            // BigDecimal parses the decimal text exactly, so for example "12.345" gives "12.35".
            // Text that is not a number comes back unchanged, and null comes back as null.
            return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return value;
        }
    }
}
