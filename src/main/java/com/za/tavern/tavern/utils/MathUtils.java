package com.za.tavern.tavern.utils;

import java.util.Locale;

/**
 * Money formatting.
 */
public class MathUtils {

    /** The amount with two decimals, e.g. 55 gives "55.00". */
    public static String moneySet(double money) {
        return String.format(Locale.US, "%.2f", money);
    }
}
