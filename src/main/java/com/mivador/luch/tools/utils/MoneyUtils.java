package com.mivador.luch.tools.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount helpers built on BigDecimal, so decimal strings are computed exactly instead of through
 * binary doubles. The int roundingMode parameters take the java.math.BigDecimal constants, for
 * example 1 (ROUND_DOWN), 2 (ROUND_CEILING) or 4 (ROUND_HALF_UP). A null or blank amount counts
 * as 0; any other text that is not a number throws NumberFormatException.
 */
public class MoneyUtils {

    private MoneyUtils() {
    }

    /**
     * Converts an amount in fen (hundredths of a yuan) to yuan text with two decimals. For example
     * "1250" gives "12.50", "5" gives "0.05" and "-2000.0" gives "-20.00".
     */
    public static String StringToTwoAmt(String fen, int roundingMode) {
        return toDecimal(fen).movePointLeft(2)
                .setScale(2, RoundingMode.valueOf(roundingMode))
                .toPlainString();
    }

    /**
     * Formats a value with one decimal, without any unit conversion. For example "0.5" gives "0.5"
     * and "0.75" with 1 (ROUND_DOWN) gives "0.7".
     */
    public static String StringToOneAmt(String value, int roundingMode) {
        return toDecimal(value)
                .setScale(1, RoundingMode.valueOf(roundingMode))
                .toPlainString();
    }

    /**
     * v1 × v2 rounded to scale decimals. For example ("3", "12.5", 2, 1) gives 37.5.
     */
    public static double mul(String v1, String v2, int scale, int roundingMode) {
        return toDecimal(v1).multiply(toDecimal(v2))
                .setScale(scale, RoundingMode.valueOf(roundingMode))
                .doubleValue();
    }

    /**
     * v1 ÷ v2 rounded to scale decimals. For example ("1990", 100, 2, 1) gives 19.9. A v2 of 0
     * throws ArithmeticException.
     */
    public static double div(String v1, int v2, int scale, int roundingMode) {
        return toDecimal(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.valueOf(roundingMode))
                .doubleValue();
    }

    /**
     * v1 − v2 rounded to scale decimals. For example ("3000.0", "5000", 2, 1) gives -2000.0.
     */
    public static double sub(String v1, String v2, int scale, int roundingMode) {
        return toDecimal(v1).subtract(toDecimal(v2))
                .setScale(scale, RoundingMode.valueOf(roundingMode))
                .doubleValue();
    }

    private static BigDecimal toDecimal(String value) {
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }
}
