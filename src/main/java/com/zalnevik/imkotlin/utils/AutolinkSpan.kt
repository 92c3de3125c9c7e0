package com.zalnevik.imkotlin.utils

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link in a chat bubble: opens like any URLSpan, drawn in the text's link colour without an
 * underline.
 */
class AutolinkSpan(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
