/*
 * Base for centered dialogs. On every start it clears the window background, makes the window 80%
 * of the display width at content height, centers it, dims behind by 0.4 and uses the DialogBottom
 * animation.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.WindowManager
import com.zalnevik.imkotlin.R

open class CommenCenterBaseDialog(context: Context) : AlertDialog(context) {

    override fun onStart() {
        super.onStart()
        val window = window!!;
        //设置背景透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置布局展示位置
        val lp = window.attributes;
        val wm = window.windowManager
        // For example, a 1080-pixel-wide display gives 864. toInt truncates any fractional part.
        lp.width = (wm.defaultDisplay.width * 0.8).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        lp.alpha = 1.0F
        lp.dimAmount = 0.4F
        window.setWindowAnimations(R.style.DialogBottom);
        window.attributes = lp
    }
}
