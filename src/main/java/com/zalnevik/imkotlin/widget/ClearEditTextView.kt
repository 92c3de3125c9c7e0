/*
 * Whether the icon shows follows both the text and the focus: a text watcher and a focus listener
 * each recompute it. The touch handler treats a release over the icon's area as a clear.
 */
package com.zalnevik.imkotlin.widget

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * An input field with a clear icon at its right end: the icon shows while the field has text, and
 * tapping it empties the field.
 */
class ClearEditTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = android.R.attr.editTextStyle)
    : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Bounds must be set because setCompoundDrawables draws with the drawable's own bounds; here
     * they are half the intrinsic size.
     */
    private val clearIcon = resources.getDrawable(android.R.drawable.ic_menu_close_clear_cancel).apply {
        setBounds(0, 0, intrinsicWidth / 2, intrinsicHeight / 2)
    }

    init {
        showClearIcon(false)
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                showClearIcon(hasFocus() && !s.isNullOrEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        setOnFocusChangeListener { _, focused -> showClearIcon(focused && !text.isNullOrEmpty()) }
    }

    private fun showClearIcon(show: Boolean) {
        // Only the right slot changes, so any left, top or bottom drawables set elsewhere are
        // kept.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], if (show) clearIcon else null, compoundDrawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawables[2]
        // The right slot is null while the icon is hidden, so taps fall through then. Example:
        // width 600, right padding 20 and icon 48 wide, so a release at x ≥ 532 clears.
        if (icon != null && event.action == MotionEvent.ACTION_UP
                && event.x >= width - paddingRight - icon.bounds.width()) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
