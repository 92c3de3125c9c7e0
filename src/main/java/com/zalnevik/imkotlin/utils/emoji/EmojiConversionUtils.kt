package com.zalnevik.imkotlin.utils.emoji

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.EmojiEntry
import java.util.regex.Pattern

/**
 * Emoji travel as text codes such as "[微笑]"; here they are turned into image spans for display.
 */
object EmojiConversionUtils {

    /** The emoji the panel offers, in its order. */
    val emojiList: List<EmojiEntry> = listOf(
            EmojiEntry(R.drawable.emoji_smile, "[微笑]"),
            EmojiEntry(R.drawable.emoji_laugh, "[大笑]"),
            EmojiEntry(R.drawable.emoji_cry, "[流泪]"),
            EmojiEntry(R.drawable.emoji_angry, "[发怒]"))

    private val codes: Map<String, Int> = emojiList.associate { it.character to it.id }

    private val PATTERN = Pattern.compile("\\[[^\\[\\]]+]")

    /** Kept for the start screen's call; the table needs no loading. */
    fun init(context: Context) {
    }

    /**
     * The text with every known code drawn as its emoji. A Spannable passed in (e.g. a
     * SpannableStringBuilder) gets the spans in place as well.
     */
    fun getExpressionString(context: Context, text: CharSequence?): SpannableString {
        val source = text ?: ""
        val spannable = source as? Spannable ?: SpannableString(source)
        val size = (context.resources.displayMetrics.density * 20).toInt()
        val matcher = PATTERN.matcher(source)
        while (matcher.find()) {
            val resId = codes[matcher.group()] ?: continue
            val drawable = context.resources.getDrawable(resId)
            drawable.setBounds(0, 0, size, size)
            spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable as? SpannableString ?: SpannableString(spannable)
    }
}
