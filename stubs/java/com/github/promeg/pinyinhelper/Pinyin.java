// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper; no registry serves it), handing the
// readings to pinyin4j: Pinyin, text to upper-case pinyin without tones. Characters the app's
// dictionaries list take their given reading; other Chinese characters take pinyin4j's first
// reading; anything else stays as it is.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final Map<String, String[]> dict = new HashMap<>();
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict d) {
            if (d != null) dicts.add(d);
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static synchronized void init(Config config) {
        dict.clear();
        if (config == null) return;
        for (PinyinDict d : config.dicts) {
            Map<String, String[]> m = d.mapping();
            if (m != null) dict.putAll(m);
        }
    }

    /**
     * Only 4E00 to 9FA5 counts as Chinese; TinyPinyin also counts U+3007.
     */
    public static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    public static String toPinyin(char c) {
        String[] fixed = dict.get(String.valueOf(c));
        if (fixed != null && fixed.length > 0) return fixed[0];
        if (!isChinese(c)) return String.valueOf(c);
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? String.valueOf(c) : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }

    /**
     * Each character is converted alone, so dictionary words of two or more characters never
     * match; TinyPinyin finds such words in the string and uses their listed readings.
     */
    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) b.append(separator);
            b.append(toPinyin(str.charAt(i)));
        }
        return b.toString();
    }
}
