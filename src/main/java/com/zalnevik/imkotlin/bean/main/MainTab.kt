/*
 * Bundles a class reference with editable text and a drawable resource id.
 */
package com.zalnevik.imkotlin.bean.main

import android.support.annotation.DrawableRes

/**
 * Class<*> accepts any class, so nothing here ensures fragmentClass is a fragment.
 */
data class MainTab(
    val fragmentClass: Class<*>,
    var text:String,
    @field:DrawableRes var icon:Int
)
