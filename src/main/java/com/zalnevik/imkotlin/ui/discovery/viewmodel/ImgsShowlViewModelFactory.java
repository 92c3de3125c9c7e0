/*
 * Supplies ImgsShowlViewModel instances that need only the Application. get calls createViewModel,
 * which hands the stored provider to the static newInstance, where the provider is resolved and a
 * fresh view model is built on every call.
 */
package com.zalnevik.imkotlin.ui.discovery.viewmodel;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImgsShowlViewModelFactory implements Factory<ImgsShowlViewModel> {
  private final Provider<Application> applicationProvider;

  public ImgsShowlViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ImgsShowlViewModel get() {
    return createViewModel();
  }

  public ImgsShowlViewModel createViewModel() {
    return newInstance(applicationProvider);
  }

  public static ImgsShowlViewModel newInstance(Provider<Application> applicationProvider) {
    // The provider is queried each time, not when the factory is built.
    return new ImgsShowlViewModel(applicationProvider.get());
  }

  public static ImgsShowlViewModelFactory create(Provider<Application> applicationProvider) {
    return new ImgsShowlViewModelFactory(applicationProvider);
  }
}
