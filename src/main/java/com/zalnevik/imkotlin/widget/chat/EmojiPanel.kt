/*
 * Everything is built once in the constructor from the emoji table: the pages, the pager adapter
 * and the dots, plus a page listener that keeps the current page's dot opaque. Each tap either
 * sends a delete key or inserts a code and redraws the field's spans.
 */
package com.zalnevik.imkotlin.widget.chat

import android.app.Activity
import android.support.v4.view.ViewPager
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.EmojiEntry
import com.zalnevik.imkotlin.ui.chat.adapter.EmojiAdapter
import com.zalnevik.imkotlin.ui.chat.adapter.ViewPagerAdapter
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils

/**
 * Fills the emoji pager (pages of [PAGE_SIZE] emoji plus a delete key, one dot per page in
 * [cursor]); a tap writes the emoji's code into [editText] at the cursor, drawn as the emoji.
 */
class EmojiPanel(private val activity: Activity, private val editText: EditText,
                 private val viewPager: ViewPager, private val cursor: LinearLayout) {

    init {
        // With 45 emoji the pages hold 20, 20 and 5, each followed by the delete entry; seven
        // columns fit the 21 cells of a full page in three rows.
        val pages = EmojiConversionUtils.emojiList.chunked(PAGE_SIZE).map { page ->
            val grid = GridView(activity)
            grid.numColumns = 7
            // The delete entry is told apart by its drawable id, not by its empty code.
            val entries = page + EmojiEntry(R.drawable.emoji_item_delete, "")
            grid.adapter = EmojiAdapter(activity, entries)
            grid.setOnItemClickListener { _, _, position, _ -> onEmojiClick(entries[position]) }
            grid as View
        }
        viewPager.adapter = ViewPagerAdapter(pages)
        cursor.removeAllViews()
        pages.indices.forEach { i ->
            val dot = ImageView(activity)
            dot.setImageResource(R.drawable.emoji_smile)
            dot.alpha = if (i == 0) 1f else 0.3f
            cursor.addView(dot, LinearLayout.LayoutParams(16, 16))
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until cursor.childCount) cursor.getChildAt(i).alpha = if (i == position) 1f else 0.3f
            }
        })
    }

    private fun onEmojiClick(entry: EmojiEntry) {
        if (entry.id == R.drawable.emoji_item_delete) {
            editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            return
        }
        // selectionStart is -1 when the field has no selection, so insertion falls back to the
        // start.
        val start = Math.max(editText.selectionStart, 0)
        editText.text.insert(start, entry.character)
        // Re-spanning the whole text redraws earlier codes too. setText resets the cursor, hence
        // the setSelection: inserting the 4-character "[微笑]" at 3 leaves the cursor at 7.
        editText.setText(EmojiConversionUtils.getExpressionString(activity, editText.text.toString()))
        editText.setSelection(start + entry.character.length)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
