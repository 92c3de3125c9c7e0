/*
 * Supplies VisitorViewModel objects to Dagger from two providers, one for the Application and one
 * for the SocialApi passed as its repository. Both are stored at construction, but neither is read
 * until get runs, and each get builds a separate view model.
 */
package com.zalnevik.imkotlin.ui.contactList.vm;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VisitorViewModel_Factory implements Factory<VisitorViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  public VisitorViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VisitorViewModel get() {
    return provideInstance(applicationProvider, repositoryProvider);
  }

  public static VisitorViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    return new VisitorViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static VisitorViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    // The Application is fetched first, then the SocialApi, and they are passed to the constructor
    // in that order.
    return new VisitorViewModel(applicationProvider.get(), repositoryProvider.get());
  }
}
