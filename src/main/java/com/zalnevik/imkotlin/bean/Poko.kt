/*
 * A marker annotation kept at runtime so reflection can detect it.
 */
package com.zalnevik.imkotlin.bean

@Retention(AnnotationRetention.RUNTIME)
annotation class Poko
