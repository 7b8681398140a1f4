// Stand-in for RxTools' RxDataUtils: the empty-string test NameUtils uses.
package com.vondear.rxtools;

public class RxDataUtils {
    /** True for null, blank or the text "null". */
    public static boolean isNullString(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str);
    }
}
