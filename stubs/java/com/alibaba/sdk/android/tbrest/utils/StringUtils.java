// Stand-in for Alibaba's analytics REST SDK (tbrest): StringUtils, its text helper.
package com.alibaba.sdk.android.tbrest.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
