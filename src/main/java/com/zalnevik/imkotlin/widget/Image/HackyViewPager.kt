package com.zalnevik.imkotlin.widget.Image

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The image viewer's pager. A pinch on a [PhotoView] can reach ViewPager with a pointer index it
 * no longer tracks, which throws IllegalArgumentException; such an event is not intercepted.
 */
class HackyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
