/*
 * Gives every subclass the same window setup each time the dialog starts: a transparent
 * background, 80% of the display width, wrapped height, centred, a 40% background dim and the
 * DialogBottom animation.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.WindowManager
import com.zalnevik.imkotlin.R

open class ModifyBaseDialog(context: Context) : AlertDialog(context) {

    override fun onStart() {
        super.onStart()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window!!.attributes
        val display = window!!.windowManager.defaultDisplay
        // For example, a 1080-pixel-wide display gives an 864-pixel-wide dialog.
        params.width = (display.width * 0.8).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        params.alpha = 1f
        params.dimAmount = 0.4f
        window!!.setWindowAnimations(R.style.DialogBottom)
        // The attributes are written back last so that all of the changes above take effect
        // together.
        window!!.attributes = params

    }
}
