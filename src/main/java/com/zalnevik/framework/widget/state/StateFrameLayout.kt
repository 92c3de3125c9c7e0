/*
 * A frame layout that hands its state and its attach and inflate hooks to a StateLayoutController.
 */
package com.zalnevik.framework.widget.state

import android.content.Context
import android.support.annotation.AttrRes
import android.util.AttributeSet
import com.zalnevik.framework.autolayout.AutoFrameLayout

open class StateFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0) : AutoFrameLayout(context, attrs, defStyleAttr) {
    /**
     * Built during construction from this view and its attributes, which may be null.
     */
    private val layoutController = StateLayoutController(this, attrs)

    var stateLayout: IStateLayout
        set(value) {
            layoutController.stateLayout = value
        }
        get() = layoutController.stateLayout

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Forwarded after super, so the controller runs once the view's own handling is done.
        layoutController.onAttachedToWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        layoutController.onFinishInflate()
    }
}
