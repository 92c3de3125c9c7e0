/*
 * Resolves a screen's ViewModels, sending AppViewModel and its subclasses to an app-wide provider
 * and all others to the screen's own store. The first time this provider returns a given
 * BaseViewModel, it subscribes the screen's observers to that ViewModel's four events, bound to
 * the screen's lifecycle.
 */
package com.zalnevik.framework.main.mvvm.vm

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStoreOwner
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.zalnevik.framework.main.mvvm.ob.FinishObserver
import com.zalnevik.framework.main.mvvm.ob.ProgressDialogObserver
import com.zalnevik.framework.main.mvvm.ob.ToastEventObserver
import com.zalnevik.framework.main.mvvm.ob.ToastMessageObserver
import java.util.Collections
import java.util.IdentityHashMap

/**
 * 界面的 ViewModelProvider：界面自己的 ViewModel 存在界面的 store 里，
 * [AppViewModel] 则从应用级的 provider 取，所以各界面拿到的是同一个。
 * 取出的 [BaseViewModel] 的 toast、progress、activity、error 事件由这个界面观察（每个 ViewModel 一次）。
 */
class SuperViewModelProvider(
    private val owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory,
    private val appViewModelProvider: ViewModelProvider
) : ViewModelProvider(owner, factory) {

    /**
     * An identity set tracks instances, not equals(), so each ViewModel gets one set of observers
     * however often get is called. Repeated observers would show each toast twice.
     */
    private val observed = Collections.newSetFromMap(IdentityHashMap<BaseViewModel, Boolean>())

    override fun <T : ViewModel> get(modelClass: Class<T>): T {
        val viewModel = if (AppViewModel::class.java.isAssignableFrom(modelClass)) appViewModelProvider.get(modelClass)
        else super.get(modelClass)
        if (viewModel is BaseViewModel && observed.add(viewModel)) observeEvents(viewModel)
        return viewModel
    }

    private fun observeEvents(viewModel: BaseViewModel) {
        // An owner that is not a LifecycleOwner, or is neither an activity nor a fragment, gets no
        // observers but stays marked as observed.
        val lifecycleOwner = owner as? LifecycleOwner ?: return
        // A fragment's observers act on its host activity; requireActivity throws if the fragment
        // is not attached.
        val activity: FragmentActivity = when (owner) {
            is FragmentActivity -> owner
            is Fragment -> owner.requireActivity()
            else -> return
        }
        viewModel.toast.observe(lifecycleOwner, ToastEventObserver(activity))
        viewModel.progress.observe(lifecycleOwner, ProgressDialogObserver(activity))
        viewModel.activity.observe(lifecycleOwner, FinishObserver(activity))
        viewModel.error.observe(lifecycleOwner, ToastMessageObserver(activity))
    }
}
