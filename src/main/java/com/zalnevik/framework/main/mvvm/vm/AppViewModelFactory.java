/*
 * Builds AppViewModel instances for Dagger from an Application supplied through a Provider.
 */
package com.zalnevik.framework.main.mvvm.vm;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link AppViewModel}, in the form Dagger generates. */
public class AppViewModelFactory implements Factory<AppViewModel> {
  private final Provider<Application> applicationProvider;

  public AppViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppViewModel get() {
    // Each get() makes a new AppViewModel and nothing is cached here. A single shared instance
    // depends on the app-level ViewModelProvider that keeps it.
    return new AppViewModel(applicationProvider.get());
  }

  public static AppViewModelFactory create(Provider<Application> applicationProvider) {
    return new AppViewModelFactory(applicationProvider);
  }
}
