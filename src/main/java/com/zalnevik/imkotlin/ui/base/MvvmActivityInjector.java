/*
 * Static helpers that store injected dependencies directly into an IMVVMActivity's fields: its
 * ViewModel factory, its ViewModelProvider and its fragment injector. The inject methods and
 * setViewModelProvider only forward to the matching setter, so each field has a single place that
 * writes it.
 */
package com.zalnevik.imkotlin.ui.base;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class MvvmActivityInjector<T extends ViewDataBinding> {
    /**
     * Stores the factory with no check, so passing null simply clears the field.
     */
    public static <T extends ViewDataBinding> void setViewModelFactory(IMVVMActivity<T> mActivity,
                                                                       ViewModelProvider.Factory factory) {
        mActivity.viewModelFactory = factory;
    }

    public static <T extends ViewDataBinding> void setViewModel(IMVVMActivity<T> mActivity,
                                                                ViewModelProvider viewModel) {
        mActivity.appViewModelProvider = viewModel;
    }

    /**
     * Writes the same appViewModelProvider field as setViewModel and injectViewModel; whichever of
     * them runs last wins.
     */
    public static <T extends ViewDataBinding> void setViewModelProvider(IMVVMActivity<T> mActivity,
                                                                        ViewModelProvider viewModelProvider) {
        setViewModel(mActivity, viewModelProvider);
    }

    /**
     * Forwards to setFragmentInjector, the only writer of fragmentInjector.
     */
    public static <T extends ViewDataBinding> void injectAndroidInjector(IMVVMActivity<T> mActivity,
                                                                         DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
        setFragmentInjector(mActivity, supportFragmentInjector);
    }

    public static <T extends ViewDataBinding> void injectFactory(IMVVMActivity<T> mActivity,
                                                                 ViewModelProvider.Factory factory) {
        setViewModelFactory(mActivity, factory);
    }

    public static <T extends ViewDataBinding> void injectViewModel(IMVVMActivity<T> mActivity,
                                                                   ViewModelProvider viewModel) {
        setViewModel(mActivity, viewModel);
    }

    public static <T extends ViewDataBinding> void setFragmentInjector(IMVVMActivity<T> mActivity,
                                                                       DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
        mActivity.fragmentInjector = supportFragmentInjector;
    }
}
