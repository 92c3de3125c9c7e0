/*
 * Supplies NotifyViewModel objects to dependency injection; get(), provide() and newInstance chain
 * together, resolving the Application provider and constructing a fresh view model per call.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifyViewModelFactory implements Factory {
  private final Provider<Application> application;

  public NotifyViewModelFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public Object get() {
    return provide();
  }

  public NotifyViewModel provide() {
    return newInstance(application);
  }

  /**
   * Static, so it works from any Application provider without a factory instance and caches
   * nothing.
   */
  public static NotifyViewModel newInstance(Provider<Application> application) {
    return new NotifyViewModel(application.get());
  }

  public static NotifyViewModelFactory create(Provider<Application> application) {
    return new NotifyViewModelFactory(application);
  }
}
