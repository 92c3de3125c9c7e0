package com.zalnevik.framework.main.mvvm.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;

/**
 * Sets the injected members of an {@link MVVMFragment}, in the form of Dagger's generated
 * MembersInjector: each setter writes one field.
 */
public final class FragmentInjector {
  private FragmentInjector() {
  }

  public static <T extends ViewDataBinding> void setViewModelFactory(MVVMFragment<T> instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /** Sets the app-wide provider, from which the fragment's provider takes AppViewModel. */
  public static <T extends ViewDataBinding> void setViewModel(MVVMFragment<T> instance,
      ViewModelProvider appViewModelProvider) {
    instance.appViewModelProvider = appViewModelProvider;
  }

  public static <T extends ViewDataBinding> void injectFactory(MVVMFragment<T> instance,
      ViewModelProvider.Factory viewModelFactory) {
    setViewModelFactory(instance, viewModelFactory);
  }

  public static <T extends ViewDataBinding> void injectViewModel(MVVMFragment<T> instance,
      ViewModelProvider appViewModelProvider) {
    setViewModel(instance, appViewModelProvider);
  }
}
