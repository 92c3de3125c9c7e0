/*
 * Wraps a value so that getContentIfNotHandled returns it once and null afterwards, while
 * peekContent returns it any number of times.
 */
package com.zalnevik.framework.main.mvvm.toast.base

class ConsumableEvent<T>(
    private val content: T,
    private var handled: Boolean = false
) {
    /**
     * 获取内容，但【不标记为已处理】
     */
    fun peekContent(): T = content

    /**
     * 获取内容，并【自动标记为已处理】
     * 多次调用只会返回内容一次，之后返回 null
     */
    fun getContentIfNotHandled(): T? {
        if (handled) {
            return null
        }
        handled = true
        return content
    }
}
