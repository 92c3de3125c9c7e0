/*
 * Holds a lazily created string list on top of the shared centred dialog styling.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context

class GreetStringChooseDialog(context: Context) : ModifyBaseDialog(context) {

    private val mData: ArrayList<String> by lazy { ArrayList<String>() }

}
