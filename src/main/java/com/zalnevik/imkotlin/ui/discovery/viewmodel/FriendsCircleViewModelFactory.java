/*
 * Supplies FriendsCircleViewModel instances built from an Application and a SocialApi. The two
 * providers are stored when the factory is constructed, directly or through the static create.
 * They are only queried when get runs, which calls createViewModel and then the static newInstance
 * to construct the view model.
 */
package com.zalnevik.imkotlin.ui.discovery.viewmodel;

import android.app.Application;
import com.zalnevik.imkotlin.data.api.SocialApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FriendsCircleViewModelFactory implements Factory<FriendsCircleViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  public FriendsCircleViewModelFactory(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FriendsCircleViewModel get() {
    // Not memoised, so repeated calls construct distinct view models.
    return createViewModel();
  }

  public FriendsCircleViewModel createViewModel() {
    return newInstance(applicationProvider, repositoryProvider);
  }

  public static FriendsCircleViewModel newInstance(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    // Both providers are queried on every call, so each view model gets whatever they currently
    // return.
    return new FriendsCircleViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static FriendsCircleViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    return new FriendsCircleViewModelFactory(applicationProvider, repositoryProvider);
  }
}
