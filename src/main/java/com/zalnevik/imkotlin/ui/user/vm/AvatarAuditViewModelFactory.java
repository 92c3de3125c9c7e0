/*
 * Supplies AvatarAuditViewModel objects to dependency injection: get() and provide() both route to
 * newInstance, which resolves the Application and SocialApi providers on every call, so each
 * request builds a fresh view model and nothing is cached here.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AvatarAuditViewModelFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<SocialApi> repository;

  public AvatarAuditViewModelFactory(Provider<Application> application,
      Provider<SocialApi> repository) {
    this.application = application;
    this.repository = repository;
  }

  /**
   * Returns Object because Factory is implemented without a type argument; callers needing the
   * concrete type use provide() instead.
   */
  @Override
  public Object get() {
    return provide();
  }

  public AvatarAuditViewModel provide() {
    return newInstance(application, repository);
  }

  public static AvatarAuditViewModel newInstance(Provider<Application> application,
      Provider<SocialApi> repository) {
    // Java evaluates arguments left to right, so the Application is resolved before the SocialApi.
    return new AvatarAuditViewModel(application.get(), repository.get());
  }

  public static AvatarAuditViewModelFactory create(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new AvatarAuditViewModelFactory(application, repository);
  }
}
