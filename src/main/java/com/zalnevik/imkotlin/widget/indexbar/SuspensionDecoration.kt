package com.zalnevik.imkotlin.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View

/**
 * Draws a letter header above the first row of each tag in an A–Z list, and keeps the current
 * letter pinned at the top while scrolling. [data] is read live (the screen's list fills later);
 * [headerCount] rows before it (the adapter's headers) get no header.
 */
class SuspensionDecoration(context: Context, private var data: List<IndexBarEntity>?, private var headerCount: Int)
    : RecyclerView.ItemDecoration() {

    private val titleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics).toInt()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
    }
    private val backgroundPaint = Paint().apply { color = Color.parseColor("#FFF2F2F2") }
    private val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)

    fun setData(data: List<IndexBarEntity>?): SuspensionDecoration {
        this.data = data
        return this
    }

    fun setHeaderCount(headerCount: Int): SuspensionDecoration {
        this.headerCount = headerCount
        return this
    }

    private fun entity(adapterPosition: Int): IndexBarEntity? = data?.getOrNull(adapterPosition - headerCount)

    /** A row opens a new letter when its tag differs from the row before it. */
    private fun startsGroup(adapterPosition: Int): Boolean {
        val current = entity(adapterPosition) ?: return false
        if (!current.isShowSuspension || current.suspensionTag == null) return false
        val previous = entity(adapterPosition - 1)
        return previous == null || adapterPosition - 1 < headerCount || previous.suspensionTag != current.suspensionTag
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.set(0, titleHeight, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
                drawTitle(c, parent, child.top - titleHeight, entity(position)!!.suspensionTag)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val tag = entity(parent.getChildAdapterPosition(first))?.suspensionTag ?: return
        drawTitle(c, parent, 0, tag)
    }

    private fun drawTitle(c: Canvas, parent: RecyclerView, top: Int, tag: String) {
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(),
                (top + titleHeight).toFloat(), backgroundPaint)
        c.drawText(tag, parent.paddingLeft + padding,
                top + titleHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
