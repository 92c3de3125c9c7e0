/*
 * Draws a progress ring on top of whatever the ImageView itself draws: a thin full-circle track,
 * then a thicker arc whose sweep is progress out of maxProgress. Sizes and colours are read once
 * from styled attributes at construction. setProgress starts an animator that rewrites progress on
 * every frame and requests a redraw, so onDraw always shows the animator's latest value.
 */
package com.zalnevik.imkotlin.ui.customeView

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.zalnevik.imkotlin.R

@Suppress("NAME_SHADOWING")
class ShakeCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ImageView(context, attrs, defStyle) {

    private var progressColor = 0
    private var radius = 0f
    private var trackColor = 0
    // 圆环的宽度
    private var strokeWidth = 0f
    // 当前进度
    private var progress = 0f
    // 最大进度
    private var maxProgress = 100
    private var style = 0
    // 画笔
    private val paint: Paint by lazy {
        Paint().apply {
            color = trackColor
            style = Paint.Style.STROKE
            // Inside apply, a bare strokeWidth or style means the Paint's own property, so the
            // view's field needs the qualified receiver. onDraw overwrites this width and the
            // colour before every drawArc anyway.
            strokeWidth = this@ShakeCircleProgressBar.strokeWidth / 5
            isAntiAlias = true
        }
    }
    //动画
    private var animator: ValueAnimator? = null

    init {
        // Attributes are read by their position in the styleable array, so the indices below must
        // match the attribute order declared for CustomCircleProgressBar.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomCircleProgressBar, defStyle, 0)
        progressColor = array.getColor(3, ContextCompat.getColor(getContext(), R.color.orange))
        radius = array.getDimension(4, 504f)
        trackColor = array.getColor(1, ContextCompat.getColor(getContext(), R.color.default_text_color))
        strokeWidth = array.getDimension(8, 9f)
        progress = array.getFloat(5, 50f)
        style = array.getInt(0, 3)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        // An exact size is used as given. Otherwise
        // the size comes from the radius: defaults 504 and 9 give 1017.
        val width = if (widthMode == View.MeasureSpec.EXACTLY) {
            widthSize
        } else {
            (radius * 2 + strokeWidth).toInt()
        }

        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val height = if (heightMode == View.MeasureSpec.EXACTLY) {
            heightSize
        } else {
            (radius * 2 + strokeWidth).toInt()
        }
        setMeasuredDimension(width, height)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = trackColor
        paint.strokeWidth = strokeWidth / 3
        // Both arcs share one bounding box built from width alone, inset by strokeWidth on the
        // left and top and by twice that on the right and bottom. With width 1017 and stroke 9, it
        // spans 9 to 999 on each axis.
        canvas.drawArc(RectF(strokeWidth, strokeWidth, width - strokeWidth * 2, width - strokeWidth * 2), 0f, 360f, false, paint)
        paint.color = progressColor
        paint.strokeWidth = strokeWidth
        // The arc starts at 270 degrees, the top of the circle, and sweeps clockwise; progress 50
        // of 100 gives 180 degrees and ends at the bottom.
        canvas.drawArc(RectF(strokeWidth, strokeWidth, width - strokeWidth * 2, width - strokeWidth * 2), 270f, 360 * (progress / maxProgress), false, paint)
    }

    @Synchronized
    fun setProgress(value: Int) {
        // A negative value throws IllegalArgumentException before any animation starts.
        require(value >= 0) { "progress should not be less than 0" }
        animateTo(value.toFloat())
    }

    /**
     * Each call builds a new animator and keeps only the latest in animator; the previous one is
     * cancelled here.
     */
    private fun animateTo(animateTo: Float) {
        //初始化属性动画
        animator?.cancel()
        // The animation starts from the current progress, which may be part-way through a
        // cancelled animation, so a new target continues from what is on screen instead of
        // jumping.
        animator = ObjectAnimator.ofFloat(progress, animateTo)
        animator?.apply {
            addUpdateListener {
                progress = it.animatedValue as Float
                postInvalidate()
            }
            // Every change waits 500 ms, then runs for 2000 ms at constant speed, whatever the
            // distance to the target.
            startDelay = 500
            duration = 2000
            interpolator = LinearInterpolator()
            start()
        }
    }
}
