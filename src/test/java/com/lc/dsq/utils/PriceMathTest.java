/*
 * Checks the decimal behaviour of FloatCalculator and UtilFormat: float sums and differences must
 * equal the decimal result exactly, quotients keep two places, and dividing by zero must throw.
 */
package com.lc.dsq.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The decimal rules that prices and points in the checkout rest on. */
@RunWith(RobolectricTestRunner.class)
public class PriceMathTest {

    @Test
    public void floatSumsAreDecimal() {
        assertEquals(0.3f, FloatCalculator.add(0.1f, 0.2f), 0f);
        assertEquals(0.1f, FloatCalculator.subtract(0.3f, 0.2f), 0f);
        assertEquals(0.33f, FloatCalculator.divide(1f, 3f), 0f);
        assertEquals(0.67f, FloatCalculator.divide(2f, 3f), 0f);
        assertEquals(0.1, FloatCalculator.floatToDouble(0.1f), 0);
    }

    @Test(expected = ArithmeticException.class)
    public void divideByZeroThrows() {
        FloatCalculator.divide(1f, 0f);
    }

    @Test
    public void pricesKeepTwoDecimalsHalfUp() {
        // 0.125 is exact in binary, so "0.13" can only come from half-up rounding; half-even
        // rounding would give "0.12".
        assertEquals("0.13", UtilFormat.getInstance().formatPrice(0.125));
        assertEquals("3.00", UtilFormat.getInstance().formatPrice(3));
    }
}
