package com.zalnevik.imkotlin.widget.Image

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * The image viewer's page: pinch to zoom (1x..3x), double tap to switch between 1x and 2x, and a
 * single tap reported to [setOnViewTapListener] (the viewer closes on it).
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var tapListener: OnPhotoTapListener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoom(scaleX * detector.scaleFactor)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            tapListener?.onPhotoTap(this@PhotoView, e.x / width.coerceAtLeast(1), e.y / height.coerceAtLeast(1))
            return tapListener != null
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoom(if (scaleX > 1f) 1f else 2f)
            return true
        }
    })

    fun setOnViewTapListener(listener: OnPhotoTapListener?) {
        tapListener = listener
    }

    private fun zoom(scale: Float) {
        val s = scale.coerceIn(1f, 3f)
        scaleX = s
        scaleY = s
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // While zoomed in, the pager must not take the gesture as a swipe.
        parent?.requestDisallowInterceptTouchEvent(scaleX > 1f)
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }
}
