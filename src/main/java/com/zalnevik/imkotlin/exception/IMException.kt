/*
 * A throwable that carries an integer code alongside its message.
 */
package com.zalnevik.imkotlin.exception

class IMException(val code:Int, message: String) :Throwable(message) {

}
