/*
 * Checks that StateLayoutBindingAdapter.setState drives a StateFrameLayout. LOADING hides the
 * content child and shows a ProgressBar inside the layout, NORMAL reverses that, and a null state
 * keeps the one set before.
 */
package com.zalnevik.framework.main.mvvm.bind

import android.view.View
import android.widget.ProgressBar
import com.zalnevik.framework.main.mvvm.bind.state.StateLayoutBindingAdapter
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.framework.widget.state.StateFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StateLayoutBindingAdapterTest {

    private val layout = StateFrameLayout(RuntimeEnvironment.getApplication())
    /**
     * The content view is added before any state is set, so it is the child the states hide and
     * show.
     */
    private val content = View(layout.context).also { layout.addView(it) }

    /**
     * single() fails unless the layout holds exactly one ProgressBar, so switching states must
     * reuse one progress view rather than add another.
     */
    private fun progress() = (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<ProgressBar>().single()

    /** Loading hides the content behind a progress view; back to normal shows the content again. */
    @Test
    fun loadingThenNormalSwapsContentAndProgress() {
        StateLayoutBindingAdapter.setState(layout, IStateLayout.LOADING)
        assertEquals(View.GONE, content.visibility)
        assertEquals(View.VISIBLE, progress().visibility)

        StateLayoutBindingAdapter.setState(layout, IStateLayout.NORMAL)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, progress().visibility)
    }

    @Test
    fun nullStateKeepsTheCurrentOne() {
        StateLayoutBindingAdapter.setState(layout, IStateLayout.EMPTY)
        StateLayoutBindingAdapter.setState(layout, null)
        assertEquals(IStateLayout.EMPTY, layout.stateLayout)
        // Content stays GONE under EMPTY, so null changed neither the state nor the views.
        assertEquals(View.GONE, content.visibility)
    }
}
