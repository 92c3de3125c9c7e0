package com.zalnevik.imkotlin.ui.main.message.viewmodel

import com.zalnevik.imkotlin.bean.message.Friend

// "#" is mapped to "Z1" so it sorts after the letters
class ContactComparator : Comparator<Friend>{
    override fun compare(o1: Friend, o2: Friend): Int {
        val s1: String? = if (o1.baseIndexTag == "#")
            "Z1"
        else
            o1.baseIndexTag
        val s2: String? = if (o2.baseIndexTag == "#")
            "Z1"
        else
            o2.baseIndexTag
        // Only the tag is compared, and compareValues puts null tags first.
        return compareValues(s1, s2)
    }
}
