/*
 * Builds LoginRestViewModel objects for dependency injection from a single Application provider.
 * Calls to get() pass through provide() to the static newInstance, which reads the provider and
 * constructs a new view model on every call.
 */
package com.zalnevik.imkotlin.ui.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRestViewModelFactory implements Factory<LoginRestViewModel> {
  private final Provider<Application> applicationProvider;

  public LoginRestViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginRestViewModel get() {
    return provide();
  }

  public LoginRestViewModel provide() {
    return newInstance(applicationProvider);
  }

  public static LoginRestViewModel newInstance(Provider<Application> applicationProvider) {
    // The provider is read on each call, so the new view model gets whatever Application it
    // returns at that moment.
    return new LoginRestViewModel(applicationProvider.get());
  }

  public static LoginRestViewModelFactory create(Provider<Application> applicationProvider) {
    return new LoginRestViewModelFactory(applicationProvider);
  }
}
