/*
 * Collects a view's px-unit attributes while its layout params are parsed (put), and later writes
 * their values, scaled by PixelUtils.scaleSize, into the view (fillAttrs). A weak per-view record
 * keeps each view from being scaled twice.
 */
package com.zalnevik.framework.autolayout

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalnevik.framework.autolayout.utils.PixelUtils

/**
 * 一个 view 在布局里用 px 写的尺寸（设计稿 px）：宽高、边距、内边距、字号。
 * [fillAttrs] 把它们换算成真实像素写回 view；用 dp/sp 写的值不在这里，保持不变。
 */
class AutoLayoutInfo {
    /** Design px per attribute (android.R.attr id), only for values written in px. */
    val designPx = HashMap<Int, Float>()
    private val filled = java.util.WeakHashMap<View, Boolean>()

    fun put(attr: Int, value: TypedValue) {
        // This checks the unit bits of the packed value: 20px is stored as 20.0, while 20dp or
        // 20sp is dropped.
        if (value.type == TypedValue.TYPE_DIMENSION && (value.data shr TypedValue.COMPLEX_UNIT_SHIFT and TypedValue.COMPLEX_UNIT_MASK) == TypedValue.COMPLEX_UNIT_PX) {
            designPx[attr] = TypedValue.complexToFloat(value.data)
        }
    }

    fun fillAttrs(view: View) {
        // put returns the old value, so a repeat call for an already filled view returns with no
        // change, as does an info holding no px values.
        if (designPx.isEmpty() || filled.put(view, true) == true) return
        fun px(attr: Int): Int? = designPx[attr]?.let { PixelUtils.scaleSize(Math.round(it)) }
        val lp = view.layoutParams
        if (lp != null) {
            px(android.R.attr.layout_width)?.let { lp.width = it }
            px(android.R.attr.layout_height)?.let { lp.height = it }
            if (lp is ViewGroup.MarginLayoutParams) {
                // This is set before the per-side margins so that those override it.
                px(android.R.attr.layout_margin)?.let { lp.setMargins(it, it, it, it) }
                px(android.R.attr.layout_marginLeft)?.let { lp.leftMargin = it }
                px(android.R.attr.layout_marginTop)?.let { lp.topMargin = it }
                px(android.R.attr.layout_marginRight)?.let { lp.rightMargin = it }
                px(android.R.attr.layout_marginBottom)?.let { lp.bottomMargin = it }
            }
            view.layoutParams = lp
        }
        val all = px(android.R.attr.padding)
        // Per-side padding wins over padding, which wins over the current value. For example,
        // padding=10px plus paddingLeft=20px on a 1500px-wide screen gives 40 on the left and 20
        // on the other sides.
        view.setPadding(px(android.R.attr.paddingLeft) ?: all ?: view.paddingLeft, px(android.R.attr.paddingTop) ?: all ?: view.paddingTop,
            px(android.R.attr.paddingRight) ?: all ?: view.paddingRight, px(android.R.attr.paddingBottom) ?: all ?: view.paddingBottom)
        if (view is TextView) px(android.R.attr.textSize)?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
    }
}
