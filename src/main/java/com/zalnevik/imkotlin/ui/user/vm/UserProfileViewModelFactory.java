/*
 * Supplies UserProfileViewModel objects to dependency injection: get() and provide() route the two
 * stored providers to newInstance, which resolves them on every call and returns a newly
 * constructed view model.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileViewModelFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<SocialApi> repository;

  public UserProfileViewModelFactory(Provider<Application> application,
      Provider<SocialApi> repository) {
    this.application = application;
    this.repository = repository;
  }

  /**
   * Typed as Object because Factory is implemented without a type argument; provide() gives the
   * concrete type.
   */
  @Override
  public Object get() {
    return provide();
  }

  public UserProfileViewModel provide() {
    return newInstance(application, repository);
  }

  public static UserProfileViewModel newInstance(Provider<Application> application,
      Provider<SocialApi> repository) {
    // Application is resolved before SocialApi since arguments evaluate left to right.
    return new UserProfileViewModel(application.get(), repository.get());
  }

  public static UserProfileViewModelFactory create(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new UserProfileViewModelFactory(application, repository);
  }
}
