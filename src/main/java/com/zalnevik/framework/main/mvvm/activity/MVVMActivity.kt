/*
 * Gives an Activity Dagger injection, a DataBinding layout and one lazily built ViewModelProvider.
 * onCreate injects first and then runs the base onCreate. getHelper, a hook of the base class,
 * creates the binding and ties it to this activity's lifecycle. The provider is built from the
 * injected factory and app-wide provider on first read, and every alias below returns that same
 * instance. onDestroy unbinds the binding after the base teardown.
 */
package com.zalnevik.framework.main.mvvm.activity

import android.arch.lifecycle.ViewModelProvider
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import com.zalnevik.framework.main.activity.BaseActivity
import com.zalnevik.framework.main.mvvm.vm.SuperViewModelProvider
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * 描述：带DataBinding的Activity的封装
 */
abstract class MVVMActivity<T : ViewDataBinding>(private val layoutResId: Int, vararg ids: Int,
                                                 gestureEnabled: Boolean = true, enterAnim: Int = 0, exitAnim: Int = 0)
    : BaseActivity(layoutResId, ids, gestureEnabled), HasSupportFragmentInjector {

    /** The ids as one array, as most screens pass them. */
    constructor(layoutResId: Int, ids: IntArray) : this(layoutResId, *ids, gestureEnabled = true)

    /**
     * Set only in getHelper, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    /**
     * Handed out by supportFragmentInjector so that fragments hosted here are injected from this
     * activity's injector.
     */
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appViewModelProvider: ViewModelProvider
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    /**
     * Built on first read because the fields it uses are set only once AndroidInjection.inject has
     * run in onCreate.
     */
    private val viewModelProviderLazy: Lazy<ViewModelProvider> = lazy { createViewModelProvider() }

    /**
     * 获取一个ViewModelProvider，用于创建ViewModel。
     * @return SuperViewModelProvider
     */
    val viewModelProvider get() = viewModelProviderLazy.value

    /** [viewModelProvider] under the other names the screens use. */
    fun viewModelProvider(): ViewModelProvider = viewModelProvider

    val viewModelProvider2: ViewModelProvider get() = viewModelProvider

    val viewModelProvider3: ViewModelProvider get() = viewModelProvider

    val viewModelProvider4: ViewModelProvider get() = viewModelProvider

    /**
     * JvmName is needed because the properties above already generate JVM getters with these
     * names, which would clash.
     */
    @JvmName("viewModelProviderOf")
    fun getViewModelProvider(): ViewModelProvider = viewModelProvider

    @JvmName("viewModelProviderOf2")
    fun getViewModelProvider2(): ViewModelProvider = viewModelProvider

    @JvmName("viewModelProviderOf3")
    fun getViewModelProvider3(): ViewModelProvider = viewModelProvider

    @JvmName("viewModelProviderOf4")
    fun getViewModelProvider4(): ViewModelProvider = viewModelProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means the injected fields are already set during the
        // base class's setup.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getHelper() {
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // Lets LiveData bound in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    protected fun createViewModelProvider(): ViewModelProvider = SuperViewModelProvider(this, viewModelFactory, appViewModelProvider)
}
