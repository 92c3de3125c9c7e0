/*
 * Supplies WelcomeViewModel objects to dependency injection: get() passes through provide() to
 * newInstance, which resolves the Application and SocialApi providers and builds a fresh view
 * model per request.
 */
package com.zalnevik.imkotlin.ui.welcome;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WelcomeViewModelFactory implements Factory {
  private final Provider<Application> application;

  /**
   * Stored as a Provider and read only in newInstance, so creating the factory resolves nothing.
   */
  private final Provider<SocialApi> repository;

  public WelcomeViewModelFactory(Provider<Application> application, Provider<SocialApi> repository) {
    this.application = application;
    this.repository = repository;
  }

  @Override
  public Object get() {
    return provide();
  }

  public WelcomeViewModel provide() {
    return newInstance(application, repository);
  }

  public static WelcomeViewModel newInstance(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new WelcomeViewModel(application.get(), repository.get());
  }

  /**
   * Equivalent to the constructor; providers are kept as given.
   */
  public static WelcomeViewModelFactory create(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new WelcomeViewModelFactory(application, repository);
  }
}
