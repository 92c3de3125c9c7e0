/*
 * Drives a BaseViewModel's events against a real FragmentActivity built by Robolectric. Toast text
 * reaches the platform Toast, the progress event shows and then dismisses one ProgressDialog, and
 * the activity event finishes the screen. Streams composed with bindToLifecycle complete when the
 * ViewModel's store is cleared.
 */
package com.zalnevik.framework.main.mvvm.vm

import android.app.Application
import android.support.v4.app.FragmentActivity
import com.zalnevik.framework.main.mvvm.ob.FinishObserver
import com.zalnevik.framework.main.mvvm.ob.ProgressDialogObserver
import com.zalnevik.framework.widget.dialog.ProgressDialog
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A screen observes its ViewModel's toast, progress and activity events (as MVVMActivity does). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseViewModelTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val vm = BaseViewModel(RuntimeEnvironment.getApplication() as Application)

    /** A ViewModel taken from a screen's provider shows its toasts on that screen. */
    @Test
    fun toastOfViewModelFromScreenProviderIsShown() {
        // The factory always returns vm, so both appProvider and SuperViewModelProvider resolve to
        // this test's instance.
        val factory = object : android.arch.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : android.arch.lifecycle.ViewModel> create(modelClass: Class<T>): T = vm as T
        }
        val appProvider = android.arch.lifecycle.ViewModelProvider(android.arch.lifecycle.ViewModelStore(), factory)
        val screenVm = SuperViewModelProvider(activity, factory, appProvider).get(BaseViewModel::class.java)
        screenVm.toast.showToast("发布成功")
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        // A shown count of 1 means the message appeared once, not repeated.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun progressShowsThenDismissesOneDialog() {
        vm.progress.observe(activity, ProgressDialogObserver(activity))
        vm.progress.show("登录中....")
        val dialog = ShadowDialog.getLatestDialog()
        // Holding this dialog reference lets the next assert see dismiss act on the same dialog
        // that show opened.
        assertTrue(dialog is ProgressDialog && dialog.isShowing)
        vm.progress.dismiss()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun activityFinishEventFinishesScreen() {
        vm.activity.observe(activity, FinishObserver(activity))
        vm.activity.finish()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun streamsBoundToLifecycleEndWhenCleared() {
        val store = android.arch.lifecycle.ViewModelStore()
        val factory = object : android.arch.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : android.arch.lifecycle.ViewModel> create(modelClass: Class<T>): T = vm as T
        }
        // get registers vm in store, so store.clear() runs its onCleared, the point where bound
        // streams must end.
        android.arch.lifecycle.ViewModelProvider(store, factory).get(BaseViewModel::class.java)
        // never() emits nothing and never completes, so completion can only come from
        // bindToLifecycle.
        val stream = Observable.never<String>().compose(vm.bindToLifecycle<String>()).test()
        stream.assertNotComplete()
        store.clear()
        stream.assertComplete()
    }
}
