// Stand-in for SmartTable (com.bin.david.form; no registry serves it): StringUtil, text helpers for cells.
package com.bin.david.form.utils;

public class StringUtil {
    /** Puts a space after every count characters (none at the end), so long text can break. */
    public static String addSpaceInMiddle(String text, int count) {
        if (text == null || count <= 0 || text.length() <= count) return text;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < text.length(); i += count) {
            if (i > 0) b.append(' ');
            b.append(text, i, Math.min(text.length(), i + count));
        }
        return b.toString();
    }
}
