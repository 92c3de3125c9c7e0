/*
 * Listeners for text-entry screens. One scrolls a container so the focused view stays above the
 * soft keyboard. Three keep a clear button in step with an EditText's focus and content, and empty
 * the field on click.
 */
package com.zalnevik.imkotlin.extensions

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText

import com.zalnevik.framework.autolayout.utils.PixelUtils

class TextUtils2 {
    class KeyboardScrollListener(private val scrollView: View, private val focusedView: View): ViewTreeObserver.OnGlobalLayoutListener {
        // When the visible frame shrinks past the threshold, scroll so the focused view sits above it; scroll back once it grows again
        override fun onGlobalLayout() {
            val rect = Rect()
            scrollView.getWindowVisibleDisplayFrame(rect)
            // A gap larger than scaleSize(150) between the root height and the bottom of the
            // visible frame is taken as the keyboard being open.
            val heightDiff = scrollView.rootView.height - rect.bottom

            // The tag holds a Boolean "scrolled" flag, so the view scrolls once per opening rather
            // than on every layout pass. The tag must be null or a Boolean.
            if ((if (scrollView.tag != null) scrollView.tag as Boolean else false)) {
                if (heightDiff <= PixelUtils.scaleSize(150)) {
                    scrollView.scrollTo(0, 0)
                    scrollView.tag = false
                }
                return
            }

            if (heightDiff <= PixelUtils.scaleSize(150)) {
                return
            }
            scrollView.tag = true
            val locations = intArrayOf(0, 0)
            focusedView.getLocationInWindow(locations)
            // Puts the focused view's bottom 20px above the visible bottom. A top of 1000, a
            // height of 120 and a visible bottom of 1100 give scrollTo(0, 40).
            val tmp = locations[1] + focusedView.height - rect.bottom + 20
            scrollView.scrollTo(0, tmp)
        }
    }

    class FocusVisibilityListener(private val editText: EditText,private val clearButton: View):View.OnFocusChangeListener{
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                clearButton.visibility = View.INVISIBLE
            } else if (editText.text.toString().trim().isNotEmpty()) {
                clearButton.visibility = View.VISIBLE
            }
        }
    }

    class VisibilityTextWatcher(private val clearButton: View):TextWatcher{
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Unlike the focus listener, this does not trim, so whitespace alone shows the button.
            if (("" + s).isNotEmpty()) {
                clearButton.visibility = View.VISIBLE
            } else {
                clearButton.visibility = View.INVISIBLE
            }
        }
    }

    class ClearTextListener(private val editText: EditText): View.OnClickListener {
        override fun onClick(v: View?) {
            // Clearing fires any TextWatcher on the field, so a VisibilityTextWatcher attached
            // there hides the button.
            editText.text.clear()
        }
    }

}
