/*
 * Dagger factory for ViewModelProvider. It asks its provider for a ViewModelProvider.Factory,
 * passes it to AppModule.provideViewModelProvider and refuses a null result.
 */
package com.zalnevik.imkotlin.di.module;

import android.arch.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelProvider_Factory implements Factory<ViewModelProvider> {
  // Resolved lazily: get() calls factoryProvider.get() each time, so provideViewModelProvider runs
  // again on every call.
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ViewModelProvider_Factory(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider get() {
    return provideInstance(factoryProvider);
  }

  public static ViewModelProvider provideInstance(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return proxyProvideViewModelProvider(factoryProvider.get());
  }

  public static ViewModelProvider_Factory create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ViewModelProvider_Factory(factoryProvider);
  }

  // checkNotNull throws NullPointerException with this message if provideViewModelProvider returns
  // null, because that @Provides method is not marked @Nullable.
  public static ViewModelProvider proxyProvideViewModelProvider(ViewModelProvider.Factory factory) {
    return Preconditions.checkNotNull(AppModule.provideViewModelProvider(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
