package com.zalnevik.imkotlin.widget.descovery

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets the clickable names in a comment line take their taps: while a touch is on a span,
 * [isClickAllowed] is false so the line's own click and long-click listeners stand aside, and the
 * span is shaded with [pressedBg] (the rest of the line with [normalBg] while pressed).
 */
class ClickGuardMovementMethod(private val normalBg: Int, private val pressedBg: Int) : LinkMovementMethod() {

    var isClickAllowed = true
        private set
    private var shade: BackgroundColorSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            val span = spanAt(widget, buffer, event)
            isClickAllowed = span == null
            val bg = BackgroundColorSpan(if (span == null) normalBg else pressedBg)
            if (span != null) {
                buffer.setSpan(bg, buffer.getSpanStart(span), buffer.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                buffer.setSpan(bg, 0, buffer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            shade = bg
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            shade?.let { buffer.removeSpan(it) }
            shade = null
            Selection.removeSelection(buffer)
        }
        return if (isClickAllowed) false else super.onTouchEvent(widget, buffer, event)
    }

    private fun spanAt(widget: TextView, buffer: Spannable, event: MotionEvent): ClickableSpan? {
        val layout = widget.layout ?: return null
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }
}
