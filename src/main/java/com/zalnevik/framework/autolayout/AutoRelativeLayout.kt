/*
 * Each XML child's params record its px-written attributes when inflated. At the start of each
 * measure, the helper rewrites them in real pixels before RelativeLayout resolves its rules.
 * Repeated measures leave the values alone, since each view is scaled once.
 */
package com.zalnevik.framework.autolayout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.zalnevik.framework.autolayout.utils.AutoLayoutHelper

/** RelativeLayout whose children's px sizes are design px, scaled to the screen before measuring. */
open class AutoRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val autoLayoutHelper = AutoLayoutHelper(this)

    class LayoutParams(c: Context, attrs: AttributeSet) : RelativeLayout.LayoutParams(c, attrs), AutoLayoutHelper.AutoLayoutProvider {
        private val autoLayoutInfo: AutoLayoutInfo = AutoLayoutHelper.createAutoLayoutInfo(c, attrs)

        override fun getAutoLayoutInfo(): AutoLayoutInfo = autoLayoutInfo
    }

    override fun generateLayoutParams(attrs: AttributeSet): RelativeLayout.LayoutParams = LayoutParams(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Order matters here: super.onMeasure must see converted sizes. isInEditMode skips scaling
        // in editor previews.
        if (!isInEditMode) autoLayoutHelper.applyLayout()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
