/*
 * Supplies ChatDetailViewModel objects through Dagger's Factory contract from two providers, one
 * for the Application and one for the SocialApi. get() goes through provide() to the static
 * newInstance, and every call constructs a new view model.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatDetailViewModelFactory implements Factory<ChatDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  public ChatDetailViewModelFactory(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatDetailViewModel get() {
    return provide();
  }

  public ChatDetailViewModel provide() {
    return newInstance(applicationProvider, repositoryProvider);
  }

  /**
   * Each provider is queried on every call, Application before SocialApi because Java evaluates
   * arguments left to right, and the two values reach the constructor in that order.
   */
  public static ChatDetailViewModel newInstance(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    return new ChatDetailViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static ChatDetailViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    return new ChatDetailViewModelFactory(applicationProvider, repositoryProvider);
  }
}
