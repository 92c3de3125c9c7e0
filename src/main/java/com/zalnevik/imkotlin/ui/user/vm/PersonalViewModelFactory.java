/*
 * Supplies PersonalViewModel objects to dependency injection: get() and provide() forward both
 * stored providers to newInstance, which resolves them on every call and returns a new view model.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonalViewModelFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<SocialApi> repository;

  public PersonalViewModelFactory(Provider<Application> application, Provider<SocialApi> repository) {
    this.application = application;
    this.repository = repository;
  }

  @Override
  public Object get() {
    return provide();
  }

  public PersonalViewModel provide() {
    return newInstance(application, repository);
  }

  public static PersonalViewModel newInstance(Provider<Application> application,
      Provider<SocialApi> repository) {
    // Application is resolved before SocialApi, since Java evaluates arguments left to right; the
    // two lookups are independent.
    return new PersonalViewModel(application.get(), repository.get());
  }

  /**
   * Equivalent to the constructor; neither resolves the providers.
   */
  public static PersonalViewModelFactory create(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new PersonalViewModelFactory(application, repository);
  }
}
