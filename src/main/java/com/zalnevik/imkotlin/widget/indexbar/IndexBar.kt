package com.zalnevik.imkotlin.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The letter column beside an A–Z list: shows the tags of the rows given to [setData] (in their
 * order, each once); touching or sliding over a letter shows it in the hint view and reports it
 * to the listener, which scrolls the list.
 */
class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    interface OnIndexPressListener {
        fun onIndexPressed(index: Int, text: String?)
        fun onPressEnd()
    }

    private val indexes = ArrayList<String>()
    private var hintView: TextView? = null
    private var listener: OnIndexPressListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    fun setHintView(hintView: TextView?) {
        this.hintView = hintView
    }

    fun setUserIndexPressedListener(listener: OnIndexPressListener?) {
        this.listener = listener
    }

    /** The letters of [data]'s rows that show a header, first appearance order. */
    fun setData(data: List<IndexBarEntity>?) {
        indexes.clear()
        data?.forEach {
            val tag = it.suspensionTag
            if (it.isShowSuspension && tag != null && !indexes.contains(tag)) indexes.add(tag)
        }
        invalidate()
    }

    fun getIndexes(): List<String> = indexes

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (indexes.isEmpty()) return
        val cell = height.toFloat() / indexes.size
        indexes.forEachIndexed { i, text ->
            canvas.drawText(text, width / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (indexes.isEmpty()) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val index = (event.y / height * indexes.size).toInt().coerceIn(0, indexes.size - 1)
                hintView?.apply {
                    visibility = View.VISIBLE
                    text = indexes[index]
                }
                listener?.onIndexPressed(index, indexes[index])
            }
            else -> {
                hintView?.visibility = View.GONE
                listener?.onPressEnd()
            }
        }
        return true
    }
}
