/*
 * Supplies SettingViewModel objects to dependency injection: get() delegates to provide(), which
 * hands both stored providers to newInstance for a new view model on each request.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingViewModelFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<SocialApi> repository;

  public SettingViewModelFactory(Provider<Application> application, Provider<SocialApi> repository) {
    this.application = application;
    this.repository = repository;
  }

  /**
   * Returns Object since Factory is implemented without a type argument; provide() returns
   * SettingViewModel directly.
   */
  @Override
  public Object get() {
    return provide();
  }

  public SettingViewModel provide() {
    return newInstance(application, repository);
  }

  public static SettingViewModel newInstance(Provider<Application> application,
      Provider<SocialApi> repository) {
    // Resolves both providers on every call, Application first, so repeated calls never reuse a
    // view model.
    return new SettingViewModel(application.get(), repository.get());
  }

  public static SettingViewModelFactory create(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new SettingViewModelFactory(application, repository);
  }
}
