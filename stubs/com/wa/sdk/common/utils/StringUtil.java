/*
 * Stand-in for the WA SDK's string helper.
 */
package com.wa.sdk.common.utils;

public class StringUtil {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
