package com.zalnevik.imkotlin.bean.user

/**
 * One report reason row: [type] is the reason id sent as reason_id, [value] its text; [isSelect]
 * marks the single chosen row.
 */
data class ReasonItem(val type: Int, val value: String, var isSelect: Boolean = false)
