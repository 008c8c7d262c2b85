/*
 * Static helpers that round, format and parse numbers; the parsers return 0 instead of throwing.
 */
package util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number texts for prices, scores and percentages.
 */
public final class NumberFormatter {
    /**
     * new BigDecimal(double) keeps the exact binary value, so 1.005, which is stored as slightly
     * less, rounds to 1.0 rather than 1.01.
     */
    public static float round(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** At most two decimals, no trailing zeros: 29.9 gives "29.9", 30 gives "30". */
    public static String format(double value) {
        // The cast to float reduces the value to float precision before it is formatted.
        return new DecimalFormat("0.##").format(new BigDecimal(String.valueOf((float) value)));
    }

    public static double parseDouble(String text) {
        try {
            // Null text fails at trim with a NullPointerException, which the catch also turns into
            // 0.
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 0.86 gives "86". */
    public static String formatPercent(double fraction) {
        return String.valueOf(Math.round(fraction * 100));
    }

    public static long toLong(String text) {
        try {
            // Text with a decimal point, such as "3.5", does not parse as a long and therefore
            // gives 0.
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
