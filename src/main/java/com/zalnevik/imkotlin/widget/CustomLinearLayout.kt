package com.zalnevik.imkotlin.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The root of a moment's detail screen; a plain vertical LinearLayout that layouts name by class.
 */
class CustomLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
