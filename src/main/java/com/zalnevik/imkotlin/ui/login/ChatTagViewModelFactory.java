/*
 * Builds ChatTagViewModel objects for dependency injection from an Application provider and a
 * SocialApi provider. Calls to get() pass through provide() to the static newInstance, which reads
 * both providers each time and constructs a new view model on every call, so repeated calls never
 * return the same object from this class.
 */
package com.zalnevik.imkotlin.ui.login;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatTagViewModelFactory implements Factory<ChatTagViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  public ChatTagViewModelFactory(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatTagViewModel get() {
    return provide();
  }

  public ChatTagViewModel provide() {
    return newInstance(applicationProvider, repositoryProvider);
  }

  public static ChatTagViewModel newInstance(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    // The application provider is read first, then the repository provider, and an exception from
    // either means no view model is built.
    return new ChatTagViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static ChatTagViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    // Only keeps the providers; they are not read until a view model is requested.
    return new ChatTagViewModelFactory(applicationProvider, repositoryProvider);
  }
}
