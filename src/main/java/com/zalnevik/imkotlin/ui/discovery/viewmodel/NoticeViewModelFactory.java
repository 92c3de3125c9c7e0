/*
 * Constructs NoticeViewModel objects from an Application and a SocialApi, each held as a provider.
 * get runs through createViewModel into the static newInstance, which resolves both providers and
 * calls the constructor. create offers a static way to build the factory.
 */
package com.zalnevik.imkotlin.ui.discovery.viewmodel;

import android.app.Application;
import com.zalnevik.imkotlin.data.api.SocialApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NoticeViewModelFactory implements Factory<NoticeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  public NoticeViewModelFactory(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NoticeViewModel get() {
    // Returns a new NoticeViewModel each time, because the factory keeps no instance.
    return createViewModel();
  }

  public NoticeViewModel createViewModel() {
    return newInstance(applicationProvider, repositoryProvider);
  }

  public static NoticeViewModel newInstance(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    return new NoticeViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static NoticeViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    return new NoticeViewModelFactory(applicationProvider, repositoryProvider);
  }
}
