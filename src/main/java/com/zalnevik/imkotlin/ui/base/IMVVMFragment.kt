/*
 * Fragment base that passes its layout and view ids to MVVMFragment; both overrides only delegate
 * to super, so the parent's view-model provider and view teardown stay unchanged.
 */
package com.zalnevik.imkotlin.ui.base

import android.arch.lifecycle.ViewModelProvider
import android.databinding.ViewDataBinding
import android.support.annotation.IdRes
import com.zalnevik.framework.main.mvvm.activity.MVVMFragment

abstract class IMVVMFragment<T : ViewDataBinding> constructor(
        private val layoutResId: Int,
        @IdRes vararg ids: Int = intArrayOf(0)) : MVVMFragment<T>(layoutResId, *ids) {

    override fun createViewModelProvider(): ViewModelProvider = super.createViewModelProvider()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
