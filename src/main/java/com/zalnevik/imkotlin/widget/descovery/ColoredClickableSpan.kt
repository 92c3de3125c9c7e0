package com.zalnevik.imkotlin.widget.descovery

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable name inside a comment line: drawn in [color], without the link underline.
 */
abstract class ColoredClickableSpan(private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
