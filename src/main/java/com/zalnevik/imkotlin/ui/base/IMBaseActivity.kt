/*
 * Abstract activity base that inflates its layout through data binding and ties the binding to the
 * activity lifecycle. The binding is created in getHelper, so reading binding before getHelper has
 * run throws on the lateinit field; onDestroy unbinds it after the parent's teardown.
 */
package com.zalnevik.imkotlin.ui.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.IdRes
import android.support.annotation.MenuRes
import android.support.annotation.StringRes
import com.zalnevik.framework.main.activity.BaseActivity
import com.zalnevik.framework.main.util.StatusBarHelper

abstract class IMBaseActivity<T : ViewDataBinding> constructor(
        private val layoutResID: Int,
        @IdRes  vararg ids: Int = intArrayOf(0),
        private val hasToolbar: Boolean = true,
        @StringRes private val titleRes: Int = 0,
        @MenuRes private val menuRes: Int = 0) : BaseActivity(layoutResID, ids) {

    protected lateinit var binding: T

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.init(this)
    }

    override fun getHelper() {
        this.binding = DataBindingUtil.setContentView(this, layoutResID)
        // With the activity as lifecycle owner, LiveData bound in the layout updates the views
        // only while this activity is active.
        this.binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding.unbind()
    }
}
