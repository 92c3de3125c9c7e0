/*
 * Inflation calls generateLayoutParams(AttributeSet) for each XML child, which here returns a
 * params type carrying an AutoLayoutInfo. Each onMeasure then has the helper scale those values.
 * Children with plain LinearLayout params keep their sizes.
 */
package com.zalnevik.framework.autolayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zalnevik.framework.autolayout.utils.AutoLayoutHelper

/** LinearLayout whose children's px sizes are design px, scaled to the screen before measuring. */
open class AutoLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val autoLayoutHelper = AutoLayoutHelper(this)

    class LayoutParams(c: Context, attrs: AttributeSet) : LinearLayout.LayoutParams(c, attrs), AutoLayoutHelper.AutoLayoutProvider {
        private val autoLayoutInfo: AutoLayoutInfo = AutoLayoutHelper.createAutoLayoutInfo(c, attrs)

        override fun getAutoLayoutInfo(): AutoLayoutInfo = autoLayoutInfo
    }

    override fun generateLayoutParams(attrs: AttributeSet): LinearLayout.LayoutParams = LayoutParams(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Scaling comes first so LinearLayout measures the converted pixels, not raw design
        // values. Editor previews skip it.
        if (!isInEditMode) autoLayoutHelper.applyLayout()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
