/*
 * Supplies ConfirmBgViewModel objects to dependency injection: each get() goes through provide()
 * to newInstance, which reads the Application provider and returns a newly constructed view model.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfirmBgViewModelFactory implements Factory {
  private final Provider<Application> application;

  public ConfirmBgViewModelFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ConfirmBgViewModel provide() {
    return newInstance(application);
  }

  public static ConfirmBgViewModel newInstance(Provider<Application> application) {
    return new ConfirmBgViewModel(application.get());
  }

  /**
   * Static counterpart of the constructor; both keep the provider as given without resolving it.
   */
  public static ConfirmBgViewModelFactory create(Provider<Application> application) {
    return new ConfirmBgViewModelFactory(application);
  }
}
