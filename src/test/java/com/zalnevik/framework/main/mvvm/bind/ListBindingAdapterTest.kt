/*
 * Checks how ListBindingAdapter.setItems hands a list to the RecyclerView's BaseBindingAdapter: a
 * plain list is kept by reference, an ObservableArrayList is not, and null empties the data. JUnit
 * builds a new instance per test, so each test gets a fresh adapter and RecyclerView from the
 * property initialisers.
 */
package com.zalnevik.framework.main.mvvm.bind

import android.databinding.ObservableArrayList
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListBindingAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Layout id 0 and an empty bindItem are enough, because the tests only read data and
     * itemCount.
     */
    private val adapter = object : BaseBindingAdapter<String, ViewDataBinding>(context, 0) {
        override fun bindItem(holder: BaseBindingViewHolder<ViewDataBinding>, bean: String, position: Int) {}
    }
    private val recyclerView = RecyclerView(context).apply { adapter = this@ListBindingAdapterTest.adapter }

    /** The adapter holds the ViewModel's list itself, so items added to it later are in the adapter too. */
    @Test
    fun itemsAreSharedWithTheAdapter() {
        val items = arrayListOf("a", "b")
        ListBindingAdapter.setItems(recyclerView, items)
        items.add("c")
        assertSame(items, adapter.data)
        assertEquals(3, adapter.itemCount)
    }

    /** An observable list rebinds on each change; until then a change made on another thread stays out of the adapter. */
    @Test
    fun anObservableListIsCopied() {
        val items = ObservableArrayList<String>().apply { add("a") }
        ListBindingAdapter.setItems(recyclerView, items)
        items.clear()
        // The adapter still counts 1 right after clear(), so it holds its own copy rather than the
        // observable list.
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun nullItemsEmptyTheList() {
        ListBindingAdapter.setItems(recyclerView, arrayListOf("a"))
        // The explicit type argument is needed because a bare null gives Kotlin nothing to infer
        // the item type from.
        ListBindingAdapter.setItems<String>(recyclerView, null)
        assertEquals(0, adapter.itemCount)
    }
}
