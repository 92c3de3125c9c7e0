/*
 * Draws a list's group tags across a strip in equal-width cells and turns a touch into a tag.
 * setData keeps each distinct non-null tag in first-seen order. onDraw and onTouchEvent both split
 * the width by that count, so the touched cell is the drawn one. While pressed, the tag shows in
 * the optional hint view and goes to the listener. UP or CANCEL hides the hint and calls
 * onPressEnd.
 */
package com.zalnevik.imkotlin.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The letters of a list's groups in a strip, in the list's order; pressing one reports it to the
 * listener (which scrolls the list) and shows it in the hint view until the press ends.
 */
class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnIndexPressListener {
        fun onIndexPressed(index: Int, text: String?)
        fun onPressEnd()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val indexes = ArrayList<String>()
    private var hintView: TextView? = null
    private var listener: OnIndexPressListener? = null

    fun setHintView(hintView: TextView?) {
        this.hintView = hintView
    }

    fun setUserIndexPressedListener(listener: OnIndexPressListener?) {
        this.listener = listener
    }

    /** Takes the distinct tags of the rows, in their order. */
    fun setData(list: List<IndexBarEntity>?) {
        indexes.clear()
        list?.forEach { entity ->
            val tag = entity.getSuspensionTag()
            if (tag != null && !indexes.contains(tag)) indexes.add(tag)
        }
    }

    fun getIndexes(): List<String> = indexes

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (indexes.isEmpty()) return
        // Each tag gets an equal cell: width 300 with 10 tags gives 30 px cells, so tag 3 is
        // centred at x = 105. Subtracting half of ascent plus descent centres the glyphs
        // vertically.
        val cell = width / indexes.size.toFloat()
        indexes.forEachIndexed { i, text ->
            canvas.drawText(text, cell * i + cell / 2, height / 2f - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (indexes.isEmpty()) return true
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                hintView?.visibility = View.GONE
                listener?.onPressEnd()
            }
            else -> {
                // This is the same cell maths as drawing: x = 105 on width 300 with 10 tags gives
                // 3.5, truncated to 3. coerceIn keeps touches dragged past either edge on the end
                // cells.
                val index = (event.x / width * indexes.size).toInt().coerceIn(0, indexes.size - 1)
                hintView?.apply {
                    text = indexes[index]
                    visibility = View.VISIBLE
                }
                listener?.onIndexPressed(index, indexes[index])
            }
        }
        return true
    }
}
