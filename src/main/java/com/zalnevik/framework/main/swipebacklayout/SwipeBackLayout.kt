/*
 * Slides an Activity's content to the right when a drag starts at the left edge, and finishes the
 * Activity once the content is let go far enough. attachToActivity moves the decor view's first
 * child into this layout. The touch overrides then hand events to a ViewDragHelper, whose callback
 * captures, clamps and settles that child, and computeScroll advances the settle animation each
 * frame. The Activity is finished only when the settle carries the content to the full width.
 */
package com.zalnevik.framework.main.swipebacklayout

import android.app.Activity
import android.content.Context
import android.support.v4.widget.ViewDragHelper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 滑动返回：包住 Activity 的内容，从左边缘向右拖过一半宽度（或快速甩出）就关闭 Activity。
 */
class SwipeBackLayout(context: Context) : FrameLayout(context) {

    private var enableGesture = true
    private var activity: Activity? = null
    private var contentView: View? = null

    private val dragHelper: ViewDragHelper by lazy { ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) =
            child === contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId)

        override fun getViewHorizontalDragRange(child: View) = width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = Math.min(width, Math.max(0, left))

        override fun onViewReleased(child: View, xvel: Float, yvel: Float) {
            // A rightward fling needs more than an eighth of the width, and any other release
            // needs more than half: at width 1080, letting go at left 200 while moving right
            // finishes, while letting go there at rest snaps back to 0.
            val finish = xvel > 0 && child.left > width / 8 || child.left > width / 2
            dragHelper.settleCapturedViewAt(if (finish) width else 0, 0)
            invalidate()
        }

        override fun onViewPositionChanged(child: View, left: Int, top: Int, dx: Int, dy: Int) {
            // The width > 0 check stops a layout with no width yet from finishing at left 0;
            // isFinishing prevents a second finish call; the zero transition drops the exit
            // animation because the content has already slid off.
            if (left >= width && width > 0) activity?.let { if (!it.isFinishing) { it.finish(); it.overridePendingTransition(0, 0) } }
        }
    }).apply { setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT) } }

    fun setEnableGesture(enable: Boolean) {
        enableGesture = enable
    }

    /** 把 Activity 的内容移进这个布局，再把它放回 decorView */
    fun attachToActivity(activity: Activity) {
        this.activity = activity
        val decor = activity.window.decorView as ViewGroup
        val decorChild = decor.getChildAt(0) ?: return
        decor.removeView(decorChild)
        addView(decorChild)
        contentView = decorChild
        decor.addView(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        enableGesture && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableGesture) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }
}
