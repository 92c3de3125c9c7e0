/*
 * Caches the result of a view lookup: the first getValue call runs the initializer with the owner
 * and the property, and every later call returns that stored value.
 */
package com.zalnevik.framework.main.ex

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class LazyViewProperty<in T, out V>(
    private val initializer: (T, KProperty<*>) -> V
) : ReadOnlyProperty<T, V> {
    private object UninitializedValue

    private var cachedValue: Any? = UninitializedValue
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (cachedValue == UninitializedValue) cachedValue = initializer(thisRef, property)
        return cachedValue as V
    }
}
