/*
 * Builds InvadeCodeViewModel objects for dependency injection from a single Application provider.
 * Calls to get() pass through provide() to the static newInstance, which reads the provider and
 * constructs a new view model on every call.
 */
package com.zalnevik.imkotlin.ui.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvadeCodeViewModelFactory implements Factory<InvadeCodeViewModel> {
  private final Provider<Application> applicationProvider;

  public InvadeCodeViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InvadeCodeViewModel get() {
    return provide();
  }

  public InvadeCodeViewModel provide() {
    return newInstance(applicationProvider);
  }

  public static InvadeCodeViewModel newInstance(Provider<Application> applicationProvider) {
    // The provider is read on each call, so whatever Application it returns at that moment goes
    // into the new view model.
    return new InvadeCodeViewModel(applicationProvider.get());
  }

  public static InvadeCodeViewModelFactory create(Provider<Application> applicationProvider) {
    return new InvadeCodeViewModelFactory(applicationProvider);
  }
}
