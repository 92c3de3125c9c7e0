package com.zalnevik.imkotlin.data.message

object MessageUtils {
}
