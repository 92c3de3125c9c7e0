/*
 * Closes a PopupWindow when a touch lands outside it and leaves every other touch to normal
 * handling.
 */
package com.zalnevik.imkotlin.ui.login

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

internal class PopupDismissListener(private val window: PopupWindow) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        if (event.action != MotionEvent.ACTION_OUTSIDE)
            return false
        window.dismiss()
        return true
    }
}
