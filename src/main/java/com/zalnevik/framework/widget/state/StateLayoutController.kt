/*
 * Decides which children of a StateFrameLayout are visible for the current state. The empty and
 * loading layout ids are read once from attributes. apply then shows or hides the content children
 * and creates the empty or loading view the first time its state is shown. Setting stateLayout,
 * finishing inflation and attaching to the window each rerun apply.
 */
package com.zalnevik.framework.widget.state

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import com.zalnevik.framework.widget.R

/**
 * [StateFrameLayout] 的状态切换：NORMAL、REFRESH 显示布局里的内容；EMPTY 显示空布局
 * （属性 state_empty_layout），LOADING 显示加载布局（属性 state_loading_layout，默认一个转圈）。
 */
class StateLayoutController(private val layout: StateFrameLayout, attrs: AttributeSet?) {

    private val emptyLayoutId: Int
    private val loadingLayoutId: Int
    private var emptyView: View? = null
    private var loadingView: View? = null

    var stateLayout: IStateLayout = IStateLayout.NORMAL
        set(value) {
            field = value
            apply()
        }

    init {
        val a = layout.context.obtainStyledAttributes(attrs, R.styleable.StateFrameLayout)
        // A value of 0 means the attribute is not set.
        emptyLayoutId = a.getResourceId(R.styleable.StateFrameLayout_state_empty_layout, 0)
        loadingLayoutId = a.getResourceId(R.styleable.StateFrameLayout_state_loading_layout, 0)
        a.recycle()
    }

    /** Every child but the empty and loading views is content. */
    fun onFinishInflate() = apply()

    fun onAttachedToWindow() = apply()

    private fun apply() {
        val state = stateLayout
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            // The extra views are told apart by identity, so all other children, including ones
            // added later, count as content.
            if (child !== emptyView && child !== loadingView) {
                child.visibility = if (state == IStateLayout.NORMAL || state == IStateLayout.REFRESH) View.VISIBLE else View.GONE
            }
        }
        // With no empty layout set, EMPTY only hides the content.
        if (state == IStateLayout.EMPTY && emptyView == null && emptyLayoutId != 0) {
            // The view is inflated against the layout without attaching and then added, so the
            // root's layout params fit this parent.
            emptyView = LayoutInflater.from(layout.context).inflate(emptyLayoutId, layout, false).also { layout.addView(it) }
        }
        if (state == IStateLayout.LOADING && loadingView == null) {
            loadingView = (if (loadingLayoutId != 0) LayoutInflater.from(layout.context).inflate(loadingLayoutId, layout, false)
            else ProgressBar(layout.context)).also { layout.addView(it) }
        }
        // A state outside the four named here hides the content and both extra views.
        emptyView?.visibility = if (state == IStateLayout.EMPTY) View.VISIBLE else View.GONE
        loadingView?.visibility = if (state == IStateLayout.LOADING) View.VISIBLE else View.GONE
    }
}
