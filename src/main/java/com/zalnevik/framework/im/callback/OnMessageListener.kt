/*
 * Callback for typed messages: receiverMsg gets a Message<T> and errorMsg gets a failure text.
 */
package com.zalnevik.framework.im.callback

import com.zalnevik.framework.im.bean.Message

interface OnMessageListener<T> {
    fun receiverMsg(message: Message<T>)
    fun errorMsg(msg: String)
}
