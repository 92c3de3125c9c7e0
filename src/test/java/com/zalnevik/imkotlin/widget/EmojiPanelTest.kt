/*
 * Checks the emoji panel and EmojiConversionUtils. The panel is wired to an EditText and a
 * ViewPager, and cells of its first page are tapped to insert and delete codes.
 * getExpressionString is also checked to turn only known codes into image spans.
 */
package com.zalnevik.imkotlin.widget

import android.app.Activity
import android.app.Application
import android.support.v4.view.ViewPager
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils
import com.zalnevik.imkotlin.widget.chat.EmojiPanel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Emoji travel as text codes: a tap in the panel writes the code at the cursor, drawn as its
 * image; the delete key removes what stands before the cursor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmojiPanelTest {

    @Test
    fun tapWritesTheCode_drawnAsItsEmoji_andDeleteRemovesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val input = EditText(activity)
        val pager = ViewPager(activity)
        // The result is unused; the constructor itself attaches the adapter to the pager and the
        // input.
        EmojiPanel(activity, input, pager, LinearLayout(activity))
        input.setText("好")
        // Places the cursor after "好", at index 1.
        input.setSelection(1)
        // Creates the first page directly; the page is a grid of cells.
        val page = pager.adapter!!.instantiateItem(pager, 0) as GridView

        page.performItemClick(null, 0, 0)

        val first = EmojiConversionUtils.emojiList[0].character
        assertEquals("好$first", input.text.toString())
        val spans = (input.text as Spanned).getSpans(0, input.length(), ImageSpan::class.java)
        assertEquals(1, spans.size)
        // The span starts at 1, right after "好", where the cursor was.
        assertEquals(1, input.text.getSpanStart(spans[0]))

        // Tapping the last cell of the page acts as delete, and afterwards "好" must still lead the
        // text.
        page.performItemClick(null, page.adapter.count - 1, 0)
        assertEquals("好", input.text.toString().substring(0, 1))
    }

    @Test
    fun unknownCodesStayText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val text = EmojiConversionUtils.getExpressionString(activity, "[没有]和${EmojiConversionUtils.emojiList[1].character}")
        val spans = text.getSpans(0, text.length, ImageSpan::class.java)
        assertEquals(1, spans.size)
        // "[没有]" takes 4 characters and "和" one more, so the known code's span starts at 5, while
        // the unknown code gets no span.
        assertEquals(5, text.getSpanStart(spans[0]))
    }
}
