package com.zalnevik.imkotlin.widget.indexbar

/** A row of a list with an [IndexBar]: the letter it is filed under and whether its group shows a header. */
interface IndexBarEntity {

    fun getSuspensionTag(): String?

    fun isShowSuspension(): Boolean
}
