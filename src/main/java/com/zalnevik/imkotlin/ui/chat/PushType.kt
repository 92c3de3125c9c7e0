/*
 * A data class holding one push-type string, compared by value.
 */
package com.zalnevik.imkotlin.ui.chat

data class PushType(val pushType: String)
