/*
 * Connects a host layout to its children's AutoLayoutInfo. createAutoLayoutInfo reads the listed
 * android attributes once, when a child's LayoutParams is built from XML. applyLayout, run by the
 * host before measuring, then passes each child to its own info's fillAttrs.
 */
package com.zalnevik.framework.autolayout.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.zalnevik.framework.autolayout.AutoLayoutInfo

/**
 * Auto 布局的帮助类：测量前把子 view 的设计稿 px 尺寸换算成真实像素。
 */
class AutoLayoutHelper(private val host: ViewGroup) {

    /** Layout params that carry an [AutoLayoutInfo]. */
    interface AutoLayoutProvider {
        fun getAutoLayoutInfo(): AutoLayoutInfo
    }

    /**
     * This covers only direct children: nested Auto layouts handle theirs in their own measure,
     * and a child whose params don't implement the provider is skipped.
     */
    fun applyLayout() {
        for (i in 0 until host.childCount) {
            val child = host.getChildAt(i)
            (child.layoutParams as? AutoLayoutProvider)?.getAutoLayoutInfo()?.fillAttrs(child)
        }
    }

    /** The same as [applyLayout]. */
    fun adjustChildren() = applyLayout()

    companion object {
        /** Sorted, as obtainStyledAttributes requires. */
        private val ATTRS = intArrayOf(
            android.R.attr.textSize, android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop,
            android.R.attr.paddingRight, android.R.attr.paddingBottom, android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom
        ).sortedArray()

        /** 读出 attrs 里用 px 写的尺寸 */
        @JvmStatic
        fun createAutoLayoutInfo(context: Context, attrs: AttributeSet?): AutoLayoutInfo {
            val info = AutoLayoutInfo()
            val a = context.obtainStyledAttributes(attrs, ATTRS)
            // peekValue is null for unset attributes, and its value is valid only until the next
            // TypedArray call, so put reads it at once.
            for (i in ATTRS.indices) a.peekValue(i)?.let { info.put(ATTRS[i], it) }
            a.recycle()
            return info
        }

        @JvmStatic
        fun getAutoLayoutInfo(context: Context, attrs: AttributeSet?): AutoLayoutInfo = createAutoLayoutInfo(context, attrs)
    }
}
