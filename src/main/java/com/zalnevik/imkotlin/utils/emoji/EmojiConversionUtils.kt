package com.zalnevik.imkotlin.utils.emoji

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import java.util.regex.Pattern

/**
 * Emoji travel in messages as text codes `[name]`; on screen each code whose art exists (drawable
 * `emoji_<name>`) is drawn as that image.
 */
object EmojiConversionUtils {

    private val CODE = Pattern.compile("\\[([A-Za-z0-9_]+)\\]")

    /** Drawable id per code name, 0 where the app has no such art; filled as codes are met. */
    private val drawables = HashMap<String, Int>()

    private var packageName: String? = null

    /**
     * Called once at start (welcome screen) with the application context, whose package holds the
     * art.
     */
    @JvmStatic
    fun init(context: Context) {
        packageName = context.packageName
        drawables.clear()
    }

    /**
     * Puts an image span over every known code. A [Spannable] argument gets the spans in place
     * (callers rely on that); the result is the text as a SpannableString.
     */
    @JvmStatic
    fun getExpressionString(context: Context, text: CharSequence?): SpannableString {
        val spannable: Spannable = text as? Spannable ?: SpannableString(text ?: "")
        val matcher = CODE.matcher(spannable)
        while (matcher.find()) {
            val name = matcher.group(1)
            val id = drawables.getOrPut(name) {
                context.resources.getIdentifier("emoji_$name", "drawable", packageName ?: context.packageName)
            }
            if (id != 0) {
                spannable.setSpan(ImageSpan(context, id), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable as? SpannableString ?: SpannableString(spannable)
    }
}
