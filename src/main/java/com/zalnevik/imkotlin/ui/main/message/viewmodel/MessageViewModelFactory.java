/*
 * Supplies MessageViewModel objects through Dagger's Factory contract. get() routes through
 * provide() to the static newInstance, so each call yields a fresh view model built around the
 * Application from the stored provider.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageViewModelFactory implements Factory<MessageViewModel> {
  private final Provider<Application> applicationProvider;

  public MessageViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MessageViewModel get() {
    return provide();
  }

  public MessageViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * The provider is read at call time, so the factory keeps only the provider.
   */
  public static MessageViewModel newInstance(Provider<Application> applicationProvider) {
    return new MessageViewModel(applicationProvider.get());
  }

  public static MessageViewModelFactory create(Provider<Application> applicationProvider) {
    return new MessageViewModelFactory(applicationProvider);
  }
}
