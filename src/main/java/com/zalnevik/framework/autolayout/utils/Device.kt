/*
 * Returns width then height in pixels, either from the whole display read through the
 * WindowManager or from the app's resource metrics.
 */
package com.zalnevik.framework.autolayout.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object Device {
    /**
     * 屏幕宽高 [width, height]；realSize 为 true 时包括系统栏，否则是应用可用的区域。
     */
    @JvmStatic
    fun getScreenSize(context: Context, realSize: Boolean): IntArray {
        val metrics = DisplayMetrics()
        if (realSize) {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        } else {
            // This copies into the new metrics object, so the resources' own metrics stay
            // untouched.
            metrics.setTo(context.resources.displayMetrics)
        }
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }
}
