/*
 * Delegates to StringUtils2.isNoData, so both classes keep one rule for end-of-list replies.
 */
package com.jf.my.utils;

/**
 * Result checks of list requests.
 */
public class StringUtil {

    /**
     * True for the error that DataObserver reports for a reply without data (empty data or an
     * empty list), which ends paging.
     */
    public static boolean isEmptyDataCode(String codeOrMsg) {
        return StringUtils2.isNoData(codeOrMsg);
    }
}
