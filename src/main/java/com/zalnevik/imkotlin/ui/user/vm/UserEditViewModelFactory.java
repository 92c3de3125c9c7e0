/*
 * Supplies UserEditViewModel objects to dependency injection: get(), provide() and newInstance
 * form one chain that resolves the Application and SocialApi providers and constructs a new view
 * model per call.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserEditViewModelFactory implements Factory {
  private final Provider<Application> application;

  /**
   * Held unresolved; SocialApi is looked up only when newInstance runs.
   */
  private final Provider<SocialApi> repository;

  public UserEditViewModelFactory(Provider<Application> application, Provider<SocialApi> repository) {
    this.application = application;
    this.repository = repository;
  }

  @Override
  public Object get() {
    return provide();
  }

  public UserEditViewModel provide() {
    return newInstance(application, repository);
  }

  /**
   * Static, so a caller with just the two providers can build the view model without a factory.
   */
  public static UserEditViewModel newInstance(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new UserEditViewModel(application.get(), repository.get());
  }

  public static UserEditViewModelFactory create(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new UserEditViewModelFactory(application, repository);
  }
}
