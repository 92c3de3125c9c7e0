/*
 * Orders contacts for the index-letter list by baseIndexTag using compareValues, which ranks a
 * null tag first. "Z1" compares greater than "Z", so "#" entries come last.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import com.zalnevik.imkotlin.bean.message.Friend

class FriendComparator : Comparator<Friend> {

    // "#" is mapped to "Z1" so it sorts after the letters
    override fun compare(o1: Friend, o2: Friend): Int {
        var string1: String? = if (o1.baseIndexTag == "#")
            "Z1"
        else
            o1.baseIndexTag
        var string2: String? = if (o2.baseIndexTag == "#")
            "Z1"
        else
            o2.baseIndexTag
        return compareValues(string1, string2)
    }


}
