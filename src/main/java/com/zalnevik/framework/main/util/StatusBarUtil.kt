package com.zalnevik.framework.main.util

import android.app.Activity
import android.view.View

/** [StatusBarHelper] under the name some screens import. */
typealias StatusBarUtil = StatusBarHelper

/** [StatusBarHelper]'s members for the Java screens that call it by this name. */
object StatusBarUtils {
    @JvmStatic
    fun setTranslucentForView(activity: Activity, alpha: Int, topView: View?) = StatusBarHelper.setTranslucentForView(activity, alpha, topView)

    @JvmStatic
    fun applyStyle(activity: Activity) = StatusBarHelper.applyStyle(activity)
}
