/*
 * Centered dialog that only declares a protected constructor and an empty Factory companion.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context

class CommentDeleteDialog protected constructor(context: Context) : CommenCenterBaseDialog(context) {


    companion object Factory
}
