/*
 * Supplies PersonalFragmentViewModel objects to dependency injection: get() and provide() route to
 * newInstance, which resolves the Application and SocialApi providers on each call and constructs
 * a new view model, so this factory shares no instance between requests.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonalFragmentViewModelFactory implements Factory {
  private final Provider<Application> application;

  /**
   * Kept as a Provider and read only inside newInstance, so building the factory triggers no
   * SocialApi lookup.
   */
  private final Provider<SocialApi> repository;

  public PersonalFragmentViewModelFactory(Provider<Application> application,
      Provider<SocialApi> repository) {
    this.application = application;
    this.repository = repository;
  }

  @Override
  public Object get() {
    return provide();
  }

  public PersonalFragmentViewModel provide() {
    return newInstance(application, repository);
  }

  public static PersonalFragmentViewModel newInstance(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new PersonalFragmentViewModel(application.get(), repository.get());
  }

  public static PersonalFragmentViewModelFactory create(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new PersonalFragmentViewModelFactory(application, repository);
  }
}
