/*
 * Activity base that adds Dagger injection, a lazily built ViewModelProvider and optional EventBus
 * registration on top of the data-binding base. In onCreate, injection runs before the parent's
 * onCreate, so the injected fields are set before any parent setup can use them. The provider is
 * built on first access from the injected factory and the app-wide provider. A subclass that
 * overrides shouldInject to return false must fill the @Inject fields itself, or reading them
 * throws.
 */
package com.zalnevik.imkotlin.ui.base

import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProvider
import android.content.pm.ActivityInfo
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.annotation.MenuRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import com.zalnevik.framework.main.mvvm.vm.SuperViewModelProvider
import com.zalnevik.imkotlin.App
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * The vararg ids are spread into the parent constructor; autoRegisterEventBus pairs a register in
 * onCreate with an unregister in onDestroy.
 */
abstract class IMVVMActivity<T : ViewDataBinding> constructor(
        layoutResId: Int,
        @IdRes vararg ids: Int,
        hasToolbar: Boolean = true,
        @StringRes titleRes: Int = 0,
        @MenuRes menuRes: Int = 0,
        private val autoRegisterEventBus: Boolean = false) : IMBaseActivity<T>(layoutResId, *ids, hasToolbar = hasToolbar, titleRes = titleRes, menuRes = menuRes), HasSupportFragmentInjector {

    /** The ids as one array, as most screens pass them. */
    constructor(layoutResId: Int, @IdRes viewId: IntArray, hasToolbar: Boolean = true) : this(layoutResId, *viewId, hasToolbar = hasToolbar)

    /**
     * Built on first read, so reading it before injection has set viewModelFactory and
     * appViewModelProvider throws on those lateinit fields.
     */
    val viewModelProvider: ViewModelProvider by lazy { createViewModelProvider() }

    /** [viewModelProvider] under the other names the screens use. */
    fun viewModelProvider(): ViewModelProvider = viewModelProvider

    /**
     * Each of these aliases returns the same lazily built instance, so it is never created twice.
     */
    val viewModelProvider2: ViewModelProvider get() = viewModelProvider

    val viewModelProvider3: ViewModelProvider get() = viewModelProvider

    val viewModelProvider4: ViewModelProvider get() = viewModelProvider

    /**
     * JvmName is needed because the property viewModelProvider already compiles to a JVM getter
     * named getViewModelProvider, and the same holds for the numbered properties and functions
     * below.
     */
    @JvmName("viewModelProviderOf")
    fun getViewModelProvider(): ViewModelProvider = viewModelProvider

    @JvmName("viewModelProviderOf2")
    fun getViewModelProvider2(): ViewModelProvider = viewModelProvider

    @JvmName("viewModelProviderOf3")
    fun getViewModelProvider3(): ViewModelProvider = viewModelProvider

    @JvmName("viewModelProviderOf4")
    fun getViewModelProvider4(): ViewModelProvider = viewModelProvider

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appViewModelProvider: ViewModelProvider

    /**
     * Lets fragments hosted by this activity be injected through the same component.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentInjector
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate; after it, parent setup could touch fields
        // that are still unset.
        if (shouldInject()) AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Called on every creation of any screen built on this base, not only on the first.
        App.getPushAgent().onAppStart()
        // Screens with @Subscribe methods pass autoRegisterEventBus = true; registering one without
        // them would throw.
        if (autoRegisterEventBus) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Uses the same flag as in onCreate, so only instances that registered are unregistered,
        // and it runs before the parent's teardown.
        if (autoRegisterEventBus) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Override point; the default passes this activity, the injected factory and the app-wide
     * provider to SuperViewModelProvider.
     */
    protected open fun createViewModelProvider(): ViewModelProvider = SuperViewModelProvider(this, viewModelFactory, appViewModelProvider)

    /**
     * 是否注入(不注入则需要手动注入DI的泛型)
     */
    protected open fun shouldInject()= true
}
