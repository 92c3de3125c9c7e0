/*
 * Detects the soft keyboard by comparing the decor view's height with its visible frame on each
 * global layout, and tells the callback. The listener is registered in the constructor, so
 * callback can be set afterward.
 */
package com.zalnevik.imkotlin.image

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.view.Window

class SoftKeyboardHelper {
    private val window: Window
    var callback: SoftKeyboardHelper.KeyboardListener?= null
    var keyboardShown = false


    constructor(window:Window){
        this.window = window
        with(window.decorView){
            var point = Point()
            var windowManager = window.windowManager
            windowManager.defaultDisplay.getSize(point)
            this.viewTreeObserver.addOnGlobalLayoutListener{
                val r = Rect()
                this.getWindowVisibleDisplayFrame(r)
                var heightDiff = Math.abs ( (this.getHeight() - (r.bottom - r.top)))
                // A gap over a third of the display counts as shown: a 1920 display gives 640, so
                // a 1000-pixel visible frame in a 1920 view (gap 920) is shown.
                if (heightDiff > ( point.y/  3 ) ) {
                    // more than a third of the screen height is covered, so the keyboard is probably shown
                    keyboardShown = true;
                    // Fires on every layout pass while the gap stays large, not only the first.
                    callback?.onKeyboardStateChanged(true)
                } else if(keyboardShown && heightDiff < point.y/3) {
                    keyboardShown = false;
                    callback?.onKeyboardStateChanged(false)
                }
            }
        }
    }

    constructor(activity: Activity):this(activity.window)


    interface KeyboardListener {
        fun onKeyboardStateChanged(showed: Boolean)
    }
}
