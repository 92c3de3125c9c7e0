/*
 * Holds the scaling arithmetic that AutoLayoutInfo.fillAttrs uses, plus entry points that scale
 * one view or a whole view tree outside a host's measure pass.
 */
package com.zalnevik.framework.autolayout.utils

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * 屏幕适配：设计稿宽 750px，设计稿上的 px 值按屏幕宽度等比换算成真实像素。
 */
object PixelUtils {
    private const val DESIGN_WIDTH = 750
    private const val DESIGN_HEIGHT = 1334

    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun scaleWidth(designPx: Int): Int = (designPx.toLong() * metrics.widthPixels / DESIGN_WIDTH).toInt()

    @JvmStatic
    fun scaleHeight(designPx: Int): Int = (designPx.toLong() * metrics.heightPixels / DESIGN_HEIGHT).toInt()

    /** 尺寸（边距、字号等）按宽度换算 */
    @JvmStatic
    fun scaleSize(designPx: Int): Int = scaleWidth(designPx)

    /** 按 view 在 Auto 布局里写的设计稿 px 值换算它的尺寸（只换算一次） */
    @JvmStatic
    fun autoSize(view: View) {
        (view.layoutParams as? AutoLayoutHelper.AutoLayoutProvider)?.getAutoLayoutInfo()?.fillAttrs(view)
    }

    /** 对整个 view 树做 [autoSize] */
    @JvmStatic
    fun adapt(view: View) {
        autoSize(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) adapt(view.getChildAt(i))
    }
}
