/*
 * Gives a Fragment DataBinding, Dagger injection and lazy, visibility-aware loading driven by
 * userVisibleHint. onCreateView injects, inflates the binding, runs initFragment and setupViews,
 * and only then marks the view created, which lets visibility callbacks run. onActivityCreated and
 * setUserVisibleHint both call onLazyLoad when the page is visible and isDataLoadRequired allows
 * it. onResume and onPause dispatch visibility again so that onVisible and onInvisible pair up
 * across pauses. onDestroyView clears every flag except isDataLoaded, so by default data loads
 * once per fragment instance even when the view is rebuilt.
 */
package com.zalnevik.framework.main.mvvm.activity

import android.arch.lifecycle.ViewModelProvider
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevik.framework.main.activity.BaseFragment
import com.zalnevik.framework.main.mvvm.vm.SuperViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * 描述：带DataBinding的Fragment的封装
 */
abstract class MVVMFragment<T : ViewDataBinding>(private val layoutResId: Int,
                                                 vararg ids: Int)
    : BaseFragment(layoutResId, *ids) {

    /**
     * Valid from onCreateView until onDestroyView unbinds it.
     */
    protected lateinit var binding: T

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appViewModelProvider: ViewModelProvider

    /**
     * 视图是否加载完毕
     */
    private var isViewCreated: Boolean = false
    /**
     * 数据只加载一次
     */
    private var isDataLoaded: Boolean = false
    /**
     * 是否已分发过可见回调
     */
    private var isVisibleCallbackSent: Boolean = false
    /**
     * 页面是否可见
     */
    private var isUserVisible: Boolean = false

    /**
     * Lazy because the injected fields it needs are set only inside onCreateView.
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
     * JvmName avoids clashing with the JVM getters that the properties above generate.
     */
    @JvmName("viewModelProviderOf")
    fun getViewModelProvider(): ViewModelProvider = viewModelProvider

    @JvmName("viewModelProviderOf2")
    fun getViewModelProvider2(): ViewModelProvider = viewModelProvider

    @JvmName("viewModelProviderOf3")
    fun getViewModelProvider3(): ViewModelProvider = viewModelProvider

    @JvmName("viewModelProviderOf4")
    fun getViewModelProvider4(): ViewModelProvider = viewModelProvider
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fields are injected each time a view is created, so they are unset before the first
        // onCreateView.
        AndroidSupportInjection.inject(this)
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        binding.lifecycleOwner = this
        rootView = binding.root
        initFragment(savedInstanceState)
        setupViews()
        // Set last: dispatchUserVisible ignores every call until this point.
        isViewCreated = true
        return rootView
    }

    override fun initFragment(savedInstanceState: Bundle?) {
        bindViews(rootView, savedInstanceState)
        bindClickListeners(rootView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Covers a page that is already visible on creation, because an earlier
        // setUserVisibleHint(true) arrived before the view existed and did nothing.
        if (userVisibleHint) {
            dispatchUserVisible(true)
            if (isDataLoadRequired()) {
                // Marked before onLazyLoad runs; with the default isDataLoadRequired, later
                // visible hints then skip loading.
                isDataLoaded = true
                onLazyLoad()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isViewCreated) {
            dispatchUserVisible(true)
            if (isDataLoadRequired()) {
                isDataLoaded = true
                onLazyLoad()
            }
        }
        // Hides only a page that has been shown since its view was created.
        if (!isVisibleToUser && isVisibleCallbackSent) {
            dispatchUserVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-shows a page that was shown before, is still the current page, and was marked not
        // visible, for example by onPause.
        if (isVisibleCallbackSent && userVisibleHint && !isUserVisible) {
            dispatchUserVisible(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Sends invisible only for the current page that is marked visible, so onResume can
        // restore it.
        if (userVisibleHint && isUserVisible) {
            dispatchUserVisible(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        // Reset so that a rebuilt view sends onVisible again; isDataLoaded is kept, so onLazyLoad
        // does not rerun by default.
        isVisibleCallbackSent = false
        isUserVisible = false
        isViewCreated = false
    }

    /**
     * 当前[MVVMFragment]是否需要调用[onLazyLoad]。
     * 继承者如果想进行相关判断，请覆写此方法。
     */
    protected open fun isDataLoadRequired(): Boolean = !isDataLoaded

    /**
     * 页面将要可见，目前可以在子类重写此方法，比如恢复音频
     */
    protected open fun onVisible() {
    }

    /**
     * 页面将要不可见，目前可以在子类重写此方法，比如暂停音频
     */
    protected open fun onInvisible() {
    }

    /**
     * 视图创建后分发可见/不可见回调，并记录当前可见状态
     */
    private fun dispatchUserVisible(isVisible: Boolean) {
        // Drops calls before onCreateView finishes or after onDestroyView, so callbacks never run
        // without a view.
        if (!isViewCreated) return
        if (isVisible) {
            onVisible()
            isVisibleCallbackSent = true
        } else if (isVisibleCallbackSent && isUserVisible) {
            onInvisible()
        }
        // Recorded even when no callback ran, which the onResume and onPause checks depend on.
        isUserVisible = isVisible
    }

    private fun setupViews() {
        bindClickListeners(rootView)
    }

    /**
     * By default runs at most once per instance, the first time the page is visible with its view
     * created.
     */
    open fun onLazyLoad() {}

    /**
     * Open so subclasses can supply another provider; it is called only through
     * viewModelProviderLazy, so it runs once.
     */
    protected open fun createViewModelProvider(): ViewModelProvider = SuperViewModelProvider(this, viewModelFactory, appViewModelProvider)

}
