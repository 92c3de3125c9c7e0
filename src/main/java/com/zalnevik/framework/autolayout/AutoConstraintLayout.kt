/*
 * A ConstraintLayout that lets an AutoLayoutHelper adjust its children before each measure pass.
 * Children inflated into it get the nested LayoutParams, which build AutoLayoutInfo from the same
 * XML attributes and expose it through AutoLayoutProvider.
 */
package com.zalnevik.framework.autolayout

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import com.zalnevik.framework.autolayout.utils.AutoLayoutHelper

class AutoConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val autoLayoutHelper = AutoLayoutHelper(this)

    class LayoutParams : ConstraintLayout.LayoutParams, AutoLayoutHelper.AutoLayoutProvider {
        private val autoLayoutHelper: AutoLayoutInfo

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {
            autoLayoutHelper = AutoLayoutHelper.createAutoLayoutInfo(c, attrs)
        }

        override fun getAutoLayoutInfo(): AutoLayoutInfo {
            return autoLayoutHelper
        }
    }

    /**
     * Inflation calls this override, so every child declared in XML gets the auto-layout
     * LayoutParams instead of plain ConstraintLayout ones.
     */
    override fun generateLayoutParams(attrs: AttributeSet): ConstraintLayout.LayoutParams {
        return createAutoLayoutParams(attrs)
    }

    fun createAutoLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Skipped in the layout editor. applyLayout runs before super.onMeasure, so whatever it
        // changes is seen by this same measure pass.
        if (!isInEditMode) {
            autoLayoutHelper.applyLayout()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }


}
