/*
 * Builds CountryListModel objects for dependency injection from a single Application provider.
 * Calls to get() pass through provide() to the static newInstance, which reads the provider and
 * constructs a new model on every call.
 */
package com.zalnevik.imkotlin.ui.login.area;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryListModelFactory implements Factory<CountryListModel> {
  private final Provider<Application> applicationProvider;

  public CountryListModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CountryListModel get() {
    return provide();
  }

  public CountryListModel provide() {
    return newInstance(applicationProvider);
  }

  public static CountryListModel newInstance(Provider<Application> applicationProvider) {
    // The provider is read on each call, so the new model gets whatever Application it returns at
    // that moment.
    return new CountryListModel(applicationProvider.get());
  }

  public static CountryListModelFactory create(Provider<Application> applicationProvider) {
    return new CountryListModelFactory(applicationProvider);
  }
}
