/*
 * Lays the Activity's content out under the status bar, can darken that strip with an overlay
 * view, and can push a top view down by the status bar's height. setTranslucent is the core: it
 * clears the bar color, sets the layout flags and keeps one overlay view per decor. fitToolbar
 * adds the padding once per view, and setLightMode switches the bar icons. The many one-line
 * members below forward to these with fixed arguments.
 */
package com.zalnevik.framework.main.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.zalnevik.framework.main.R

/**
 * 沉浸式状态栏：内容延伸到状态栏下面（状态栏透明或半透明），顶部的 View（通常是 toolbar）
 * 加上状态栏高度的 paddingTop；浅色模式让状态栏图标变深色。
 * 各界面用的几个方法名是同一件事的不同叫法。
 */
object StatusBarHelper {

    /** 透明状态栏，内容延伸到状态栏下 */
    @JvmStatic
    fun transparentStatusBar(activity: Activity) = setTranslucent(activity, 0)

    /**
     * 状态栏透明，内容延伸到状态栏下；状态栏位置放一个半透明黑色的 View
     * （id 为 statusbarutil_translucent_view，界面可以改它的颜色），alpha 为 0..255
     */
    @JvmStatic
    fun setTranslucent(activity: Activity, alpha: Int) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        val decor = window.decorView as ViewGroup
        // The flags are OR-ed onto what is already set, so an earlier light-status-bar flag
        // survives.
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The overlay is looked up by id so repeated calls reuse it instead of stacking new ones;
        // its height is fixed when it is first added.
        var bar: View? = decor.findViewById(R.id.statusbarutil_translucent_view)
        if (bar == null) {
            bar = View(activity)
            bar.id = R.id.statusbarutil_translucent_view
            decor.addView(bar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity)))
        }
        // alpha 0 leaves the overlay clear and 255 makes it solid black; 102 gives about 40%
        // black.
        bar.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    }

    /** 半透明状态栏，并让 [topView] 让出状态栏的高度 */
    @JvmStatic
    fun setTranslucent(activity: Activity, alpha: Int, topView: View?) {
        setTranslucent(activity, alpha)
        fitToolbar(activity, topView)
    }

    /**
     * Sets the color only; layout flags and any overlay from setTranslucent stay as they were.
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** 给 [topView] 加一次状态栏高度的 paddingTop；定高的 View 同时加高，内容不被压扁 */
    @JvmStatic
    fun fitToolbar(activity: Activity, topView: View?) {
        // The tag, keyed by the overlay's id, marks a view that is already padded, so a second
        // call adds nothing.
        if (topView == null || topView.getTag(R.id.statusbarutil_translucent_view) == true) return
        topView.setTag(R.id.statusbarutil_translucent_view, true)
        // Only a fixed pixel height grows, because MATCH_PARENT and WRAP_CONTENT are negative and
        // are left alone. With a 168 px toolbar and a 72 px status bar, the height becomes 240 and
        // paddingTop rises by 72.
        topView.layoutParams?.takeIf { it.height > 0 }?.let { it.height += statusBarHeight(activity) }
        topView.setPadding(topView.paddingLeft, topView.paddingTop + statusBarHeight(activity),
            topView.paddingRight, topView.paddingBottom)
    }

    /** 状态栏图标用深色，适合浅色背景 */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun statusBarHeight(activity: Activity): Int {
        // Reads the platform's own dimension by name; if it is absent the height is 0, which gives
        // a zero-height overlay and no extra padding.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    // ---- the same, under the names the screens call ----

    @JvmStatic
    fun init(activity: Activity) = transparentStatusBar(activity)

    @JvmStatic
    fun init(activity: Activity, topView: View?) = setTranslucent(activity, 0, topView)

    @JvmStatic
    fun setup(activity: Activity) = transparentStatusBar(activity)

    @JvmStatic
    fun setStatusBar(activity: Activity) = transparentStatusBar(activity)

    @JvmStatic
    fun setStatusBar(activity: Activity, topView: View?) = setTranslucent(activity, 0, topView)

    @JvmStatic
    fun setStatusBar(activity: Activity, alpha: Int, topView: View?) = setTranslucent(activity, alpha, topView)

    @JvmStatic
    fun setStatusBarTranslucent(activity: Activity) = transparentStatusBar(activity)

    @JvmStatic
    fun setStatusBarTransparent(activity: Activity) = transparentStatusBar(activity)

    @JvmStatic
    fun adjustStatusBar(activity: Activity) = transparentStatusBar(activity)

    @JvmStatic
    fun setTranslucentForView(activity: Activity, alpha: Int, topView: View?) = setTranslucent(activity, alpha, topView)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, alpha: Int, topView: View?) = setTranslucent(activity, alpha, topView)

    @JvmStatic
    fun setStatusBarStyle(activity: Activity, alpha: Int, topView: View?) = setTranslucent(activity, alpha, topView)

    @JvmStatic
    fun setStatusBarForView(activity: Activity, alpha: Int, topView: View?) = setTranslucent(activity, alpha, topView)

    @JvmStatic
    fun setStatusBarPadding(activity: Activity, alpha: Int, topView: View?) = setTranslucent(activity, alpha, topView)

    /**
     * Both steps OR flags onto the decor, so the light-icon flag and the layout flags end up set
     * together.
     */
    @JvmStatic
    fun statusBarLightMode(activity: Activity, alpha: Int, topView: View?) {
        setTranslucent(activity, alpha, topView)
        setLightMode(activity)
    }

    /**
     * Both apply names only switch to dark icons; they do not touch the layout flags or the
     * overlay.
     */
    @JvmStatic
    fun applyStatusBarStyle(activity: Activity) = setLightMode(activity)

    @JvmStatic
    fun applyStyle(activity: Activity) = setLightMode(activity)
}
