/*
 * Inflation builds each XML child's params as the inner LayoutParams, which records its px-written
 * attributes. At the start of every measure, the shared helper scales those values. Children given
 * other params, such as ones added from code, are left unscaled.
 */
package com.zalnevik.framework.autolayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zalnevik.framework.autolayout.utils.AutoLayoutHelper

/** FrameLayout whose children's px sizes are design px, scaled to the screen before measuring. */
open class AutoFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val autoLayoutHelper = AutoLayoutHelper(this)

    class LayoutParams(c: Context, attrs: AttributeSet) : FrameLayout.LayoutParams(c, attrs), AutoLayoutHelper.AutoLayoutProvider {
        private val autoLayoutInfo: AutoLayoutInfo = AutoLayoutHelper.createAutoLayoutInfo(c, attrs)

        override fun getAutoLayoutInfo(): AutoLayoutInfo = autoLayoutInfo
    }

    override fun generateLayoutParams(attrs: AttributeSet): FrameLayout.LayoutParams = LayoutParams(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This runs before super.onMeasure so FrameLayout measures converted sizes. Layout editor
        // previews skip the scaling.
        if (!isInEditMode) autoLayoutHelper.applyLayout()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
