package com.zalnevik.framework.main.mvvm.vm

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStoreOwner

/**
 * 界面的 ViewModelProvider：界面自己的 ViewModel 存在界面的 store 里，
 * [AppViewModel] 则从应用级的 provider 取，所以各界面拿到的是同一个。
 */
class SuperViewModelProvider(
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory,
    private val appViewModelProvider: ViewModelProvider
) : ViewModelProvider(owner, factory) {

    override fun <T : ViewModel> get(modelClass: Class<T>): T =
        if (AppViewModel::class.java.isAssignableFrom(modelClass)) appViewModelProvider.get(modelClass)
        else super.get(modelClass)
}
