/*
 * Extends ObservableArrayList, but each override only delegates to the parent, so behaviour is
 * unchanged.
 */
package com.zalnevik.imkotlin.core

import android.databinding.ObservableArrayList

class MyObservableArrayList<T> : ObservableArrayList<T>() {

    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
    }


}
