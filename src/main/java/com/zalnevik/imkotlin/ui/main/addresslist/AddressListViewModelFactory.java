/*
 * Builds AddressListViewModel objects for injection: create stores the application and SocialApi
 * providers, and each get or createViewModel call resolves both providers and passes them into a
 * new view model.
 */
package com.zalnevik.imkotlin.ui.main.addresslist;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddressListViewModelFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  /**
   * The Factory type is raw, so the result is typed Object. Each call builds a fresh view model,
   * and nothing is cached between calls.
   */
  @Override
  public Object get() {
    return createViewModel();
  }

  public AddressListViewModelFactory(Provider<Application> applicationProvider, Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public AddressListViewModel createViewModel() {
    return newAddressListViewModel(applicationProvider, repositoryProvider);
  }

  /**
   * The providers are resolved here, when a view model is built, not when the factory is created.
   */
  public static AddressListViewModel newAddressListViewModel(
      Provider<Application> applicationProvider, Provider<SocialApi> repositoryProvider) {
    return new AddressListViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static AddressListViewModelFactory create(
      Provider<Application> applicationProvider, Provider<SocialApi> repositoryProvider) {
    return new AddressListViewModelFactory(applicationProvider, repositoryProvider);
  }
}
