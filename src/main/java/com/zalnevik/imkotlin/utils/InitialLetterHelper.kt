package com.zalnevik.imkotlin.utils

import net.sourceforge.pinyin4j.PinyinHelper

/**
 * The index letter of a name for the A–Z side bars: a Chinese first character gives the initial
 * of its pinyin, any other character itself; both upper-cased. Callers file everything that is
 * not one letter A–Z under "#".
 */
object InitialLetterHelper {

    fun firstLetter(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        val c = name[0]
        // Null for a character that has no pinyin (Latin letters, digits, symbols).
        val pinyin = PinyinHelper.toHanyuPinyinStringArray(c)
        val initial = if (pinyin.isNullOrEmpty()) c else pinyin[0][0]
        return initial.toString().toUpperCase()
    }
}
