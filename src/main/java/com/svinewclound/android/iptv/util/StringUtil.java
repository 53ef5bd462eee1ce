/*
 * Accepts null. For example, "  " and "\t" count as blank because trim removes them.
 */
package com.svinewclound.android.iptv.util;

public class StringUtil {

    /** True for null or a string that is empty once trimmed. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
