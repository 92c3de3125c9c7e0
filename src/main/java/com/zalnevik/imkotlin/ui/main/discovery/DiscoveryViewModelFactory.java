/*
 * Builds DiscoveryViewModel objects for injection: create keeps the application and SocialApi
 * providers, and every get or createViewModel call resolves both providers and hands them to a new
 * view model.
 */
package com.zalnevik.imkotlin.ui.main.discovery;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryViewModelFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  /**
   * The Factory type is raw, so get returns Object. Each call yields a new DiscoveryViewModel
   * rather than a shared one.
   */
  @Override
  public Object get() {
    return createViewModel();
  }

  public DiscoveryViewModelFactory(Provider<Application> applicationProvider, Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public DiscoveryViewModel createViewModel() {
    return newDiscoveryViewModel(applicationProvider, repositoryProvider);
  }

  /**
   * Both providers are queried at this point, once per view model, not when the factory is
   * created.
   */
  public static DiscoveryViewModel newDiscoveryViewModel(
      Provider<Application> applicationProvider, Provider<SocialApi> repositoryProvider) {
    return new DiscoveryViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static DiscoveryViewModelFactory create(
      Provider<Application> applicationProvider, Provider<SocialApi> repositoryProvider) {
    return new DiscoveryViewModelFactory(applicationProvider, repositoryProvider);
  }
}
