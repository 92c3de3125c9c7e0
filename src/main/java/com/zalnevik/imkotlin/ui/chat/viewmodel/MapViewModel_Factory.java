/*
 * Supplies MapViewModel objects to Dagger. The constructor and create only keep the Application
 * provider; the provider is queried each time get runs, and each call builds a fresh MapViewModel
 * through provideInstance.
 */
package com.zalnevik.imkotlin.ui.chat.viewmodel;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<Application> applicationProvider;

  public MapViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MapViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static MapViewModel_Factory create(Provider<Application> applicationProvider) {
    return new MapViewModel_Factory(applicationProvider);
  }

  public static MapViewModel provideInstance(Provider<Application> applicationProvider) {
    return new MapViewModel(applicationProvider.get());
  }
}
