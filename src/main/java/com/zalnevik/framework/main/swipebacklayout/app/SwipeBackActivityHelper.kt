/*
 * Sets up swipe-back for one Activity in two ordered calls: onActivityCreate saves the window
 * background, makes the window transparent so whatever lies below shows during a drag, and creates
 * the layout; onPostCreate, which needs that layout to exist, moves the content into it. The saved
 * background is then put on the moved content if it has none, so the screen looks as before until
 * it is dragged.
 */
package com.zalnevik.framework.main.swipebacklayout.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.zalnevik.framework.main.swipebacklayout.SwipeBackLayout

/**
 * 给 Activity 装上 [SwipeBackLayout]：窗口背景透明，拖动时能看到下面的 Activity。
 */
class SwipeBackActivityHelper(private val activity: Activity) {

    lateinit var swipeBackLayout: SwipeBackLayout
        private set

    /** The theme's window background, moved onto the content when the window turns transparent. */
    private var windowBackground: android.graphics.drawable.Drawable? = null

    fun onActivityCreate() {
        windowBackground = activity.window.decorView.background
        activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        swipeBackLayout = SwipeBackLayout(activity)
    }

    fun onPostCreate() {
        swipeBackLayout.attachToActivity(activity)
        swipeBackLayout.getChildAt(0)?.let { if (it.background == null) it.background = windowBackground }
    }

    fun findViewById(id: Int): View? = if (::swipeBackLayout.isInitialized) swipeBackLayout.findViewById(id) else null
}
