/*
 * Builds MainViewModel objects for dependency injection from an Application provider and a
 * SocialApi provider. Calls to get() pass through provide() to the static newInstance, which reads
 * both providers each time and constructs a new view model on every call, so this class keeps no
 * instance between calls.
 */
package com.zalnevik.imkotlin.ui.main;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  public MainViewModelFactory(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return provide();
  }

  public MainViewModel provide() {
    return newInstance(applicationProvider, repositoryProvider);
  }

  public static MainViewModel newInstance(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    // The application provider is read before the repository provider, and an exception from
    // either means no view model is built.
    return new MainViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static MainViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    // Only stores the providers; neither is read until a view model is requested.
    return new MainViewModelFactory(applicationProvider, repositoryProvider);
  }
}
