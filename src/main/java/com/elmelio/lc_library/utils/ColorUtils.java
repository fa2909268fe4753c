/*
 * Builds an ARGB color int by putting a two-digit hex alpha in front of a #RRGGBB string, and
 * returns transparent when alpha is empty or parsing fails.
 */
package com.elmelio.lc_library.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {
    /**
     * 为颜色值添加透明度
     * @param color 颜色值（#RRGGBB格式；长度不小于8时按原值解析）
     * @param alpha 透明度（十六进制，最多两位）
     * @return 处理后的颜色值，解析失败时为透明色
     */
    public static int str2AlphaColor(String color, String alpha) {
        int colorInt = Color.parseColor("#00000000");
        try {
            if (TextUtils.isEmpty(alpha) == false) {

                // A single digit is zero-padded, e.g. alpha "8" with "#FF0000" gives "#08FF0000";
                // a longer alpha becomes empty.
                if (alpha.length() > 2) {
                    alpha = "";
                } else {
                    if (alpha.length() < 2) {
                        alpha = "0" + alpha;
                    }
                }

                if (TextUtils.isEmpty(color) == false) {
                    // Strings of eight or more characters are parsed exactly as given.
                    if (color.length() < 8) {
                        color = "#" + alpha + color.substring(1);
                    }
                }
                colorInt = Color.parseColor(color);
            }
        }catch (Exception e){
        }
        return colorInt;
    }
}
