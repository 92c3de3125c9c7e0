package com.zalnevik.imkotlin.widget.indexbar

/**
 * [IndexBarEntity] as Kotlin rows declare it (a `suspensionTag` property).
 */
interface SuspensionItem {

    val suspensionTag: String

    fun isShowSuspension(): Boolean
}
