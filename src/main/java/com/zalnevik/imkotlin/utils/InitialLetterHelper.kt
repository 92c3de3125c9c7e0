package com.zalnevik.imkotlin.utils

/**
 * The letter a name is filed under in the index bars: the upper-case first letter of its pinyin
 * (or of the name itself when it starts with a Latin letter); callers file anything else under "#".
 */
object InitialLetterHelper {

    @JvmStatic
    fun firstLetter(name: String?): String {
        val pinyin = PinyinHelper().getPinyin(name ?: "")
        return if (pinyin.isEmpty()) "" else pinyin.substring(0, 1).toUpperCase()
    }
}
