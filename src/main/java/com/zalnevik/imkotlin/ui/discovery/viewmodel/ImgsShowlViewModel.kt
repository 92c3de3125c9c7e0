/*
 * Holds a width and height that a bound view observes; setSize writes width first, so an observer
 * notified by that write still sees the old height.
 */
package com.zalnevik.imkotlin.ui.discovery.viewmodel

import android.app.Application
import android.databinding.ObservableField
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel

class ImgsShowlViewModel(application: Application) : BaseViewModel(application) {
    val width = ObservableField<Int>()
    val height = ObservableField<Int>()

    fun setSize(width: Int, height: Int) {
        this.width.set(width)
        this.height.set(height)
    }
}
