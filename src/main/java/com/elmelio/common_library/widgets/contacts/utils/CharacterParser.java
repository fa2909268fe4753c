/*
 * Turns a name's first character into a pinyin string used as a sort key, giving "#" when the name
 * is empty or starts with neither a Chinese ideograph nor an ASCII letter. Creating an instance
 * sets up the pinyin library globally with fixed readings, so that must happen before conversions
 * that depend on them.
 */
package com.elmelio.common_library.widgets.contacts.utils;

import android.text.TextUtils;

import com.elmelio.base_library.utils.MLog;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转换成拼音的类<br>
 */
public class CharacterParser {

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static CharacterParser instance;

    public CharacterParser() {
        // Each polyphonic character in this map always converts to the one reading listed, e.g. 长
        // gives CHANG.
        Pinyin.init(Pinyin.newConfig()
                .with(new PinyinMapDict() {
                    @Override
                    public Map<String, String[]> mapping() {
                        Map<String, String[]> map = new HashMap<>();
                        // 多音字指定固定读音
                        map.put("阿", new String[]{"A"});
                        map.put("车", new String[]{"CHE"});
                        map.put("区", new String[]{"QU"});
                        map.put("长", new String[]{"CHANG"});
                        return map;
                    }
                })
        );
    }

	public static CharacterParser getInstance() {
		if(instance == null){
			synchronized (CharacterParser.class) {
				instance = new CharacterParser();
			}
		}
		return instance;
	}

	/**
	 * 返回首个字符的拼音，非汉字且非英文字母时返回 "#"
	 */
	public String getSelling(String input) {
		if (TextUtils.isEmpty(input)) {
			return "#";
		}
		// Spaces are removed first, so "  长安" is judged by 长 and yields CHANG.
		input = input.replace(" ", "");
		if (TextUtils.isEmpty(input)) {
			return "#";
		}
		String character = input.substring(0, 1);
		// Only the range 4E00–9FA5 and the letters A–Z and a–z pass, so "3号" or "_x" return "#".
		boolean isHaveEnglish = character.matches("^[\\u4e00-\\u9fa5]+$") || character.matches("^[\\u0041-\\u005A]+$") || character.matches("^[\\u0061-\\u007A]+$");
		if (!isHaveEnglish) {
			return "#";
		}

		if (character != null && !character.trim().equalsIgnoreCase("")) {

			try {
				String character_s = Pinyin.toPinyin(character, "");
				MLog.e("得到的字符串：：："+">>>>" + character_s);
				return character_s;
			} catch(Exception c){
				return "#";
			}

		} else {
			return "#";
		}
	}
}
