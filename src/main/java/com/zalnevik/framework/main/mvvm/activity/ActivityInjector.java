/*
 * Writes dependencies straight into an MVVMActivity's fields, one static method per field, so the
 * activity needs no setters and these fields must stay visible to this package. The inject*
 * methods only forward to the matching set* ones, so either name has the same effect. No call
 * order between them is required.
 */
package com.zalnevik.framework.main.mvvm.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected members of an {@link MVVMActivity}, in the form of Dagger's generated
 * MembersInjector: each setter writes one field.
 */
public final class ActivityInjector {
  private ActivityInjector() {
  }

  public static <T extends ViewDataBinding> void setFragmentInjector(MVVMActivity<T> instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static <T extends ViewDataBinding> void setViewModelFactory(MVVMActivity<T> instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /** Sets the app-wide provider, from which the activity's provider takes AppViewModel. */
  public static <T extends ViewDataBinding> void setViewModel(MVVMActivity<T> instance,
      ViewModelProvider appViewModelProvider) {
    instance.appViewModelProvider = appViewModelProvider;
  }

  public static <T extends ViewDataBinding> void injectDispatchingAndroidInjector(MVVMActivity<T> instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // Same effect as setFragmentInjector, under the inject* name.
    setFragmentInjector(instance, fragmentInjector);
  }

  public static <T extends ViewDataBinding> void injectViewModelFactory(MVVMActivity<T> instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Same effect as setViewModelFactory.
    setViewModelFactory(instance, viewModelFactory);
  }

  public static <T extends ViewDataBinding> void injectViewModelProvider(MVVMActivity<T> instance,
      ViewModelProvider appViewModelProvider) {
    // Same effect as setViewModel.
    setViewModel(instance, appViewModelProvider);
  }
}
