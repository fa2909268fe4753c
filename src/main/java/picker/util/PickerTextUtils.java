/*
 * Formats whole numbers as zero-padded two-digit text for picker wheel labels.
 */
package picker.util;

import java.util.Locale;

/**
 * 滚轮选择器的文字
 */
public class PickerTextUtils {

    /**
     * 补足两位：5 -> "05"
     */
    public static String formatNumber(int number) {
        return String.format(Locale.getDefault(), "%02d", number);
    }
}
