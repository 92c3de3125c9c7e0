/*
 * Supplies SecureViewModel objects to dependency injection: get() and provide() pass the stored
 * Application provider to newInstance, which resolves it and constructs a new view model per call.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecureViewModelFactory implements Factory {
  private final Provider<Application> application;

  public SecureViewModelFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SecureViewModel provide() {
    return newInstance(application);
  }

  public static SecureViewModel newInstance(Provider<Application> application) {
    return new SecureViewModel(application.get());
  }

  /**
   * Same effect as the constructor; the provider is stored, not resolved.
   */
  public static SecureViewModelFactory create(Provider<Application> application) {
    return new SecureViewModelFactory(application);
  }
}
