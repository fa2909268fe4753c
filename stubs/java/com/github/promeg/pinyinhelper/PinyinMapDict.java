// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper; no registry serves it), handing the
// readings to pinyin4j: PinyinMapDict, a dictionary given as a map.
package com.github.promeg.pinyinhelper;

public abstract class PinyinMapDict implements PinyinDict {
}
