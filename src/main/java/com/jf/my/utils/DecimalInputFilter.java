/*
 * Checks each edit against the text it would produce and keeps or drops it whole.
 */
package com.jf.my.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one point and two decimals; a leading point becomes "0.".
 */
public class DecimalInputFilter implements InputFilter {
    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // E.g. dest "12.3" plus a typed "4" gives "12.34", accepted by returning null; one more
        // "5" makes "12.345", rejected by returning empty.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (".".equals(result)) {
            return "0.";
        }
        if (!result.matches("\\d*(\\.\\d{0," + DECIMALS + "})?")) {
            return "";
        }
        return null;
    }
}
