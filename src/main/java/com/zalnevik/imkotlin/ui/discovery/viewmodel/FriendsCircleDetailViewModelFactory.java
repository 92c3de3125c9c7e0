/*
 * Creates FriendsCircleDetailViewModel objects, taking the Application and the SocialApi each from
 * its own provider. get goes through createViewModel to the static newInstance, which calls get on
 * both providers and passes the results to the constructor. The static create builds the factory
 * from the same two providers.
 */
package com.zalnevik.imkotlin.ui.discovery.viewmodel;

import android.app.Application;
import com.zalnevik.imkotlin.data.api.SocialApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FriendsCircleDetailViewModelFactory implements Factory<FriendsCircleDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  public FriendsCircleDetailViewModelFactory(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FriendsCircleDetailViewModel get() {
    // Each call yields a separate view model instance.
    return createViewModel();
  }

  public FriendsCircleDetailViewModel createViewModel() {
    return newInstance(applicationProvider, repositoryProvider);
  }

  public static FriendsCircleDetailViewModel newInstance(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    // Application is fetched before SocialApi, following the argument order.
    return new FriendsCircleDetailViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static FriendsCircleDetailViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    return new FriendsCircleDetailViewModelFactory(applicationProvider, repositoryProvider);
  }
}
