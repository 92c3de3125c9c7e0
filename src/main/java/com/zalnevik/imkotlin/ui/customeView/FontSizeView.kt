/*
 * Draws a horizontal slider with segmentCount + 1 evenly spaced ticks and a shadowed circle that
 * the user drags along it. Attributes are read once at construction. onSizeChanged turns the size
 * into tick coordinates, and onDraw places the circle at the clamped drag position or at the
 * selected tick. On release, onTouchEvent snaps the selection to a nearby tick and reports its
 * index to the listener. Tick points exist only after the first size change, so drawing and
 * setCurrentPosition depend on layout having happened.
 */
package com.zalnevik.imkotlin.ui.customeView

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zalnevik.imkotlin.R

class FontSizeView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : View(mContext, attrs) {
    private val defaultLineColor = Color.rgb(33, 33, 33)
    private val defaultSegmentCount = 5
    private val defaultCircleColor = Color.WHITE
    private var defaultLineWidth: Int = 0
    private var defaultCircleRadius: Int = 0

    private var lineColor: Int = 0
    private var lineWidth: Int = 0
    private var circleRadius: Int = 0

    private var circleColor: Int = 0

    /**
     * This is the number of intervals, so the view has segmentCount + 1 ticks and valid indexes
     * run from 0 to segmentCount.
     */
    private var segmentCount = defaultSegmentCount
    private var tickSpacing: Int = 0

    private var viewHeight: Int = 0
    private var viewWidth: Int = 0

    /**
     * Index into points; it starts at the second tick.
     */
    private var selectedIndex = 1

    /**
     * Built lazily on the first draw, which comes after init has read the styled attributes, so
     * the XML colour and width apply.
     */
    private val mLinePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = lineWidth.toFloat()
        }
    }

    private val mCirclePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = circleColor
            style = Paint.Style.FILL
            // Paint has no setLayerType, so inside this apply block the call resolves to the
            // enclosing View and puts the whole view into software rendering.
            setLayerType(LAYER_TYPE_SOFTWARE, null) // 防止setShadowLayer()不起作用
            setShadowLayer(10f, 0f, 0f, Color.rgb(170, 170, 170))
        }
    }

    var downX = 0F

    private var dragging = false

    // 当前拖动的x坐标
    private var dragX = 0F

    //点列表
    private val points = mutableListOf<Point>()

    // 当前圆心的坐标x, y
    private var circleX = 0F
    private var circleY = 0F

    // tick(点)的一半高度
    private var tickHalfLength = 8


    /**
     * Defaults are assigned before init reads attributes, so any value set in XML overrides them.
     */
    init {
        defaultLineWidth = dpToPx(mContext, 2F)
        defaultCircleRadius = dpToPx(mContext, 35F)
        lineColor = Color.rgb(170, 170, 170)
        lineWidth = dpToPx(mContext, 2F)
        circleColor = Color.WHITE
        circleRadius = defaultCircleRadius
        init(mContext, attrs)

    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FontSizeView)
        val attrCount = array.indexCount
        for (i in 0 until attrCount) {
            readAttribute(array.getIndex(i), array)
        }
        array.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)
        viewHeight = h
        viewWidth = w
        circleY = (viewHeight / 2).toFloat()

        // tick之间的 x轴间距
        tickSpacing = (w - circleRadius * 2) / segmentCount
        // add tick points
        points.clear()
        // Example: width 1000 and radius 100 with 5 segments gives spacing (1000 − 200) / 5 = 160
        // and ticks at x = 100, 260, 420, 580, 740 and 900, which keeps the circle inside the view
        // at both ends.
        for (index in 0..segmentCount) {
            points.add(Point(circleRadius + tickSpacing * index, viewHeight / 2))
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // draw the middle line
        canvas?.drawLine(points[0].x.toFloat(), (height / 2).toFloat(), points[points.size - 1].x.toFloat(), (height / 2).toFloat(), mLinePaint)

        for (point in points) {
            // draw tick
            canvas?.drawLine(point.x.toFloat(), (height / 2 - tickHalfLength).toFloat(), point.x.toFloat(), (height / 2 + tickHalfLength).toFloat(), mLinePaint)
        }

        if (dragging) {
            // Clamp so the circle never crosses the view edges. With radius 100 and width 1000,
            // dragX stays within 100..900.
            if (dragX < circleRadius) {
                dragX = circleRadius.toFloat()
            }
            if (dragX > width - circleRadius) {
                dragX = (width - circleRadius).toFloat()
            }
            circleX = dragX
        } else {
            // When not dragging, the circle snaps exactly to the selected tick.
            circleX = points[selectedIndex].x.toFloat()
        }
        canvas?.drawCircle(circleX, circleY, circleRadius.toFloat(), mCirclePaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event?.action) {
            // A press anywhere starts a drag, and the circle jumps to the finger on the first
            // MOVE.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                dragging = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    dragX = event.x
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> {
                dragX = 0F
                val x = event.x
                if (dragging) {
                    // If no tick is within half a spacing, selectedIndex keeps its old value and
                    // the circle returns to that tick.
                    val point = findNearestPoint(x)
                    point?.run {
                        invalidate()
                    }
                } else {
                    if (Math.abs(downX - x) < 30) {
                        val point = findPointWithinTouchSlop(x)
                        point?.run {
                            invalidate()
                        }
                    }
                }
                // callback
                if (pointListener != null) {
                    // Fires on every release with the current index, even when the selection did
                    // not change.
                    pointListener?.onPointResult(selectedIndex)
                }
                downX = 0F
                dragging = false
            }
        }
        // True after DOWN and MOVE keeps the rest of the gesture coming to this view; it is false
        // after UP.
        return dragging
    }

    private var pointListener: OnPointResultListener? = null

    /**
     * 找到最接近当前x坐标的点, 并改变当前选中的位置
     */
    private fun findNearestPoint(x: Float): Point? {
        for ((index, point) in points.withIndex()) {
            // The limit is integer half spacing. With spacing 160 it is 80, so x = 300 selects
            // index 1 (|260 − 300| = 40), and the first tick in list order wins.
            if (Math.abs(point.x - x) < tickSpacing / 2) {
                selectedIndex = index
                return point
            }
        }
        return null
    }

    /**
     * 若当前xy在touchslop内,则寻找点击的点
     */
    private fun findPointWithinTouchSlop(x: Float): Point? {
        for ((index, point) in points.withIndex()) {
            // A fixed 30 px radius around each tick, independent of density.
            if (Math.abs(point.x - x) < 30) {
                selectedIndex = index
                return point
            }
        }
        return null
    }

    private fun readAttribute(attr: Int, attributes: TypedArray) {
        when (attr) {
            R.styleable.FontSizeView_circle_color -> circleColor = attributes.getColor(attr, defaultCircleColor)
            // Only attributes present in XML reach this method, so the defaults passed here matter
            // only for that attribute's own fallback.
            R.styleable.FontSizeView_circle_radius -> circleRadius = attributes.getDimensionPixelSize(attr, defaultCircleRadius)
            R.styleable.FontSizeView_line_color -> lineColor = attributes.getColor(attr, defaultLineColor)
            R.styleable.FontSizeView_line_width -> lineWidth = attributes.getDimensionPixelSize(attr, defaultLineWidth)
            R.styleable.FontSizeView_segment_count -> segmentCount = attributes.getInteger(attr, defaultSegmentCount)
        }
    }

    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest pixel. At density 3, 2 dp gives 2 × 3 + 0.5 = 6.5, which becomes
        // 6.
        return (dpValue * scale + 0.5f).toInt()
    }

    interface OnPointResultListener {
        fun onPointResult(index: Int)
    }

    fun setOnPointResultListener(onPointResultListener: OnPointResultListener) {
        this.pointListener = onPointResultListener
    }

    fun setCurrentPosition(position: Int) {
        // position must be within 0..segmentCount, and the view must have been sized first, or
        // onDraw's lookup in points fails.
        this.selectedIndex = position
        postInvalidate()
    }
}
