/*
 * Provides read-only property delegates that find a view by id the first time the property is
 * read. Activities use findViewById, and BaseFragment uses its rootView, which must be non-null by
 * the first read. Each public entry point, including the aliases and the ViewFinder object, passes
 * through to the private bindView. That function wraps the finder in LazyViewProperty, so the
 * lookup runs only once per property. A lookup that returns null throws IllegalStateException
 * naming the id and the property.
 */
package com.zalnevik.framework.main.ex

import android.app.Activity
import android.view.View
import com.zalnevik.framework.main.activity.BaseFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Activity中findViewById
 * kotlin 提供的扩展属性：val view : View by findActivityView(R.id.view)
 */
fun <V : View> Activity.findActivityView(id: Int): ReadOnlyProperty<Activity, V>
        = bindView(id, Activity::findViewById)

/**
 * Fragment中findViewById
 * kotlin 提供的扩展属性：val view : View by findFragmentView(R.id.view)
 */
fun <V : View> BaseFragment.findFragmentView(id: Int): ReadOnlyProperty<BaseFragment, V>
    = bindView<BaseFragment, V>(id) { id -> rootView!!.findViewById(id) }

/** [findActivityView] under the names the screens use. */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = findActivityView(id)

fun <V : View> Activity.bind(id: Int): ReadOnlyProperty<Activity, V> = findActivityView(id)

fun <V : View> Activity.lazyView(id: Int): ReadOnlyProperty<Activity, V> = findActivityView(id)

/** [findFragmentView] under the name the screens use. */
fun <V : View> BaseFragment.bindView(id: Int): ReadOnlyProperty<BaseFragment, V> = findFragmentView(id)

/** The same finders, called as ViewFinder.findActivityView(this, id). */
object ViewFinder {
    fun <V : View> findActivityView(activity: Activity, id: Int): ReadOnlyProperty<Activity, V> = activity.findActivityView(id)

    fun <V : View> findFragmentView(fragment: BaseFragment, id: Int): ReadOnlyProperty<BaseFragment, V> = fragment.findFragmentView(id)
}

fun Int.throwNotFound(property: KProperty<*>): Nothing {
    failNotFound(this, property)

}
private fun failNotFound(id:Int,property: KProperty<*>):Nothing{
    throw IllegalStateException("View ID $id for '${property.name}' not found.")
}

/**
 * The lookup is deferred to the first read, so reading an activity property before its layout is
 * set finds nothing and throws. An id whose view is absent also throws rather than caching null.
 */
private fun <T, V : View> bindView(id: Int, finder: T.(Int) -> View?)
    = LazyViewProperty<T, V> { thisRef, property ->
        finder(thisRef, id) as? V ?: id.throwNotFound(property)
}
