/*
 * Base for dialogs pinned to the bottom of the screen. On each start it clears the window
 * background, spans the full width at content height, anchors to the bottom, dims what lies behind
 * by 0.4 and applies the DialogBottom animation.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.WindowManager
import com.zalnevik.imkotlin.R

open class BottomDialog(context: Context) : AlertDialog(context) {

    override fun onStart() {
        super.onStart()
        val window = window!!;
        //设置背景透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置布局展示位置
        val lp = window.attributes;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        lp.alpha = 1.0F
        lp.dimAmount = 0.4F
        window.setWindowAnimations(R.style.DialogBottom);
        // Assigning the attributes back applies the edited lp to the window.
        window.attributes = lp
    }
}
