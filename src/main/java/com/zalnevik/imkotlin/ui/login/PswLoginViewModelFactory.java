/*
 * Builds PswLoginViewModel objects for dependency injection from a single Application provider.
 * Calls to get() pass through provide() to the static newInstance, which reads the provider and
 * constructs a new view model on every call.
 */
package com.zalnevik.imkotlin.ui.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PswLoginViewModelFactory implements Factory<PswLoginViewModel> {
  private final Provider<Application> applicationProvider;

  public PswLoginViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PswLoginViewModel get() {
    return provide();
  }

  public PswLoginViewModel provide() {
    return newInstance(applicationProvider);
  }

  public static PswLoginViewModel newInstance(Provider<Application> applicationProvider) {
    // The provider is read on each call, so the new view model gets whatever Application it
    // returns at that moment.
    return new PswLoginViewModel(applicationProvider.get());
  }

  public static PswLoginViewModelFactory create(Provider<Application> applicationProvider) {
    return new PswLoginViewModelFactory(applicationProvider);
  }
}
