package com.zalnevik.imkotlin.utils.observer

import android.databinding.ObservableList

/**
 * An [ObservableList.OnListChangedCallback] whose events all default to nothing, so a screen
 * overrides only the ones it reacts to.
 */
abstract class ListChangeCallback<T : ObservableList<*>> : ObservableList.OnListChangedCallback<T>() {
    override fun onChanged(sender: T) {}
    override fun onItemRangeChanged(sender: T, positionStart: Int, itemCount: Int) {}
    override fun onItemRangeInserted(sender: T, positionStart: Int, itemCount: Int) {}
    override fun onItemRangeMoved(sender: T, fromPosition: Int, toPosition: Int, itemCount: Int) {}
    override fun onItemRangeRemoved(sender: T, positionStart: Int, itemCount: Int) {}
}
