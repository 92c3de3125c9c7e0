package com.zalnevik.imkotlin.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Draws a group's letter as a header above the first row of each group of [data] (rows whose
 * [IndexBarEntity.isShowSuspension] is true). [headerCount] adapter positions before the rows
 * belong to the adapter's own headers.
 */
class SuspensionDecoration(context: Context, private val data: List<IndexBarEntity>?, private val headerCount: Int) :
    RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val titleHeight = (24 * density).toInt()
    private val background = Paint().apply { color = Color.parseColor("#F2F2F2") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 13 * context.resources.displayMetrics.scaledDensity
    }

    /** The row's index in [data] when it starts a group, else -1. */
    private fun groupStart(view: View, parent: RecyclerView): Int {
        val list = data ?: return -1
        val index = parent.getChildAdapterPosition(view) - headerCount
        if (index < 0 || index >= list.size || !list[index].isShowSuspension()) return -1
        return if (index == 0 || list[index].getSuspensionTag() != list[index - 1].getSuspensionTag()) index else -1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, if (groupStart(view, parent) >= 0) titleHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val index = groupStart(child, parent)
            if (index < 0) continue
            val bottom = child.top
            c.drawRect(parent.paddingLeft.toFloat(), (bottom - titleHeight).toFloat(),
                (parent.width - parent.paddingRight).toFloat(), bottom.toFloat(), background)
            c.drawText(data!![index].getSuspensionTag() ?: "", parent.paddingLeft + 16 * density,
                bottom - titleHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
    }
}
