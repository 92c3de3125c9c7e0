package com.zalnevik.imkotlin.bean.message

/**
 * Describe 注释bean
 */
data class NoteBean(var key: String, var value: String)
