/*
 * Builds EditFriendsCircleViewModel instances from an Application provider and a SocialApi
 * provider. get delegates to createViewModel, which passes the stored providers to the static
 * newInstance, where both are resolved and the view model is constructed. create is a static
 * shortcut for the constructor.
 */
package com.zalnevik.imkotlin.ui.discovery.viewmodel;

import android.app.Application;
import com.zalnevik.imkotlin.data.api.SocialApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditFriendsCircleViewModelFactory implements Factory<EditFriendsCircleViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  public EditFriendsCircleViewModelFactory(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditFriendsCircleViewModel get() {
    // Produces a new view model on every call, since nothing is cached here.
    return createViewModel();
  }

  public EditFriendsCircleViewModel createViewModel() {
    return newInstance(applicationProvider, repositoryProvider);
  }

  public static EditFriendsCircleViewModel newInstance(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    // Providers are resolved only here, on each call, not when the factory is built.
    return new EditFriendsCircleViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static EditFriendsCircleViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    return new EditFriendsCircleViewModelFactory(applicationProvider, repositoryProvider);
  }
}
