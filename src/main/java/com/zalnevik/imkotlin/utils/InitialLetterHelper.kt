package com.zalnevik.imkotlin.utils

import net.sourceforge.pinyin4j.PinyinHelper

/**
 * The index letter of a name for the A–Z lists (contacts, countries, group members): a Latin
 * initial upper-cased, a Chinese initial by its pinyin; anything else is returned as it is and
 * callers file it under "#".
 */
object InitialLetterHelper {

    @JvmStatic
    fun firstLetter(name: String?): String {
        val first = name?.trim()?.firstOrNull() ?: return "#"
        val pinyin = PinyinHelper.toHanyuPinyinStringArray(first)
        val letter = if (pinyin != null && pinyin.isNotEmpty() && pinyin[0].isNotEmpty()) pinyin[0][0] else first
        return letter.toString().toUpperCase()
    }
}
