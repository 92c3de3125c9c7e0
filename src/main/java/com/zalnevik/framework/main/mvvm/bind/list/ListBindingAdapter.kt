package com.zalnevik.framework.main.mvvm.bind.list

import android.databinding.BindingAdapter
import android.databinding.ObservableList
import android.support.v7.widget.RecyclerView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter

/**
 * 列表绑定：布局里 app:items 把 ViewModel 的列表交给 RecyclerView 的 [BaseBindingAdapter]。
 * 可观察的列表每次变化都会重新绑定，Adapter 拿的是它的副本；其他列表由 Adapter 直接持有。
 */
object ListBindingAdapter {

    @JvmStatic
    @BindingAdapter("items")
    fun <T> setItems(recyclerView: RecyclerView, items: List<T>?) {
        @Suppress("UNCHECKED_CAST")
        val adapter = recyclerView.adapter as? BaseBindingAdapter<T, *> ?: return
        // An observable list rebinds on each change, so the adapter takes a copy: view models
        // change their lists on background threads, and a layout must not see a half-done change.
        adapter.data = if (items is ObservableList<*>) ArrayList(items) else items as? ArrayList<T> ?: ArrayList(items ?: emptyList())
        adapter.notifyDataSetChanged()
    }

    @JvmStatic
    fun <T> bindItems(recyclerView: RecyclerView, items: List<T>?) = setItems(recyclerView, items)

    @JvmStatic
    fun <T> bindList(recyclerView: RecyclerView, items: List<T>?) = setItems(recyclerView, items)
}
