/*
 * Supplies FontSizeViewModel objects to dependency injection: get() and provide() hand the stored
 * Application provider to newInstance, which resolves it per call and constructs a new view model.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FontSizeViewModelFactory implements Factory {
  private final Provider<Application> application;

  public FontSizeViewModelFactory(Provider<Application> application) {
    this.application = application;
  }

  /**
   * Typed as Object since Factory is used without a type argument; provide() returns the concrete
   * FontSizeViewModel.
   */
  @Override
  public Object get() {
    return provide();
  }

  public FontSizeViewModel provide() {
    return newInstance(application);
  }

  public static FontSizeViewModel newInstance(Provider<Application> application) {
    return new FontSizeViewModel(application.get());
  }

  public static FontSizeViewModelFactory create(Provider<Application> application) {
    return new FontSizeViewModelFactory(application);
  }
}
