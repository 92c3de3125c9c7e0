/*
 * Builds ChatIntroceViewModel objects for dependency injection from two providers, one for the
 * Application and one for the SocialApi. Calls to get() pass through provide() to the static
 * newInstance, which reads both providers at that moment and constructs a new view model on every
 * call, so nothing is cached here.
 */
package com.zalnevik.imkotlin.ui.login;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatIntroceViewModelFactory implements Factory<ChatIntroceViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SocialApi> repositoryProvider;

  public ChatIntroceViewModelFactory(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatIntroceViewModel get() {
    return provide();
  }

  public ChatIntroceViewModel provide() {
    return newInstance(applicationProvider, repositoryProvider);
  }

  public static ChatIntroceViewModel newInstance(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    // Arguments are evaluated left to right, so the application provider is read before the
    // repository provider, and an exception from either stops construction.
    return new ChatIntroceViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static ChatIntroceViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SocialApi> repositoryProvider) {
    // Only stores the two providers; neither is read until get(), provide() or newInstance runs.
    return new ChatIntroceViewModelFactory(applicationProvider, repositoryProvider);
  }
}
