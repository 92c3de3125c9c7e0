/*
 * Builds LoginSecondViewModel objects for dependency injection from a single Application provider.
 * Calls to get() pass through provide() to the static newInstance, which reads the provider and
 * constructs a new view model on every call.
 */
package com.zalnevik.imkotlin.ui.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginSecondViewModelFactory implements Factory<LoginSecondViewModel> {
  private final Provider<Application> applicationProvider;

  public LoginSecondViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginSecondViewModel get() {
    return provide();
  }

  public LoginSecondViewModel provide() {
    return newInstance(applicationProvider);
  }

  public static LoginSecondViewModel newInstance(Provider<Application> applicationProvider) {
    // The provider is read on each call rather than once in the constructor, so the new view model
    // gets whatever Application it returns at that moment.
    return new LoginSecondViewModel(applicationProvider.get());
  }

  public static LoginSecondViewModelFactory create(Provider<Application> applicationProvider) {
    return new LoginSecondViewModelFactory(applicationProvider);
  }
}
