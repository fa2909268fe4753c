// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper; no registry serves it), handing the
// readings to pinyin4j: PinyinDict, readings the app fixes for some words.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    Map<String, String[]> mapping();
}
