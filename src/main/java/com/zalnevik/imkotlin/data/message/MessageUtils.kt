/*
 * Declares MessageUtils, a class with no fields or methods.
 */
package com.zalnevik.imkotlin.data.message

class MessageUtils {
}
