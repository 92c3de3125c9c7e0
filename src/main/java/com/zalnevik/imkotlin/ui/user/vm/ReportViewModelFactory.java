/*
 * Supplies ReportViewModel objects to dependency injection: each get() passes through provide() to
 * newInstance, which reads the Application and SocialApi providers and constructs a fresh view
 * model.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportViewModelFactory implements Factory {
  /**
   * Both provider fields are resolved only in newInstance, never at construction, so dependencies
   * are looked up per view model.
   */
  private final Provider<Application> application;

  private final Provider<SocialApi> repository;

  public ReportViewModelFactory(Provider<Application> application, Provider<SocialApi> repository) {
    this.application = application;
    this.repository = repository;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ReportViewModel provide() {
    return newInstance(application, repository);
  }

  /**
   * Static, usable with any pair of providers without a factory instance.
   */
  public static ReportViewModel newInstance(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new ReportViewModel(application.get(), repository.get());
  }

  public static ReportViewModelFactory create(Provider<Application> application,
      Provider<SocialApi> repository) {
    return new ReportViewModelFactory(application, repository);
  }
}
