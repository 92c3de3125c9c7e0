/*
 * Activity base class that hands swipe-back behaviour to a SwipeBackActivityHelper, calling its
 * onActivityCreate in onCreate and its onPostCreate after super.onPostCreate, in that order. View
 * lookup first searches the activity's own hierarchy and then the helper, and findCachedViewById
 * memoises those lookups per id.
 */
package com.zalnevik.framework.main.swipebacklayout.app

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zalnevik.framework.main.swipebacklayout.SwipeBackLayout
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * 滑动返回基类
 */
open class SwipeBackActivity : RxAppCompatActivity() {

    /**
     * Created on first access, which in the normal lifecycle is the onActivityCreate call in
     * onCreate.
     */
    private val mHelper: SwipeBackActivityHelper by lazy { SwipeBackActivityHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHelper.onActivityCreate()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mHelper.onPostCreate()
    }

    override fun <T : View?> findViewById(id: Int): T? {
        var v = super.findViewById<T>(id)
        // Falls back to the helper only when the activity's own lookup returns null.
        return (if (v == null) mHelper.findViewById(id) else v) as T?
    }

    val swipeBackLayout: SwipeBackLayout
        get() = mHelper.swipeBackLayout

    fun setGestureEnabled(flag: Boolean) {
        swipeBackLayout.setEnableGesture(flag)
    }

    open fun hideKeyboardOnScroll(state: Int, positionOffset: Float) {
        if (state == 2) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                val decorView = window.decorView
                imm.hideSoftInputFromWindow(decorView.windowToken, 0)
            }
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        // A stored null counts as a miss, so ids that found nothing are looked up again on every
        // call.
        if (cachedView == null) {
            cachedView = findViewById<View>(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }
}
