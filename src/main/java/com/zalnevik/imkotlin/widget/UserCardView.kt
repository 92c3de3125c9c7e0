package com.zalnevik.imkotlin.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The card behind a shake result's profile (`include_shake_user_card`); the binding only holds it
 * by id, so a plain container that layouts name by class.
 */
class UserCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
