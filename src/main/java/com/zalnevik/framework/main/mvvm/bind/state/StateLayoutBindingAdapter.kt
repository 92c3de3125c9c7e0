/*
 * Sets a StateFrameLayout's state from a layout's app:state value; the other methods are further
 * names for the same call.
 */
package com.zalnevik.framework.main.mvvm.bind.state

import android.databinding.BindingAdapter
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.framework.widget.state.StateFrameLayout

/**
 * 状态布局绑定：布局里 app:state 切换 [StateFrameLayout] 显示内容、空状态或加载中。
 */
object StateLayoutBindingAdapter {

    @JvmStatic
    @BindingAdapter("state")
    fun setState(layout: StateFrameLayout, state: IStateLayout?) {
        // A null state leaves the layout showing whatever it showed before.
        if (state != null) layout.stateLayout = state
    }

    @JvmStatic
    fun bindState(layout: StateFrameLayout, state: IStateLayout?) = setState(layout, state)

    @JvmStatic
    fun setLayout(layout: StateFrameLayout, state: IStateLayout?) = setState(layout, state)

    @JvmStatic
    fun setLayoutState(layout: StateFrameLayout, state: IStateLayout?) = setState(layout, state)
}
