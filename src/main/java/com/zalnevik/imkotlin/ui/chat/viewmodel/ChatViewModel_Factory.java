/*
 * Creates ChatViewModel instances for Dagger. get delegates to the static provideInstance, which
 * reads the Application from the stored provider and constructs a new view model on every call, so
 * no instance is cached here.
 */
package com.zalnevik.imkotlin.ui.chat.viewmodel;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<Application> applicationProvider;

  public ChatViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChatViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static ChatViewModel_Factory create(Provider<Application> applicationProvider) {
    return new ChatViewModel_Factory(applicationProvider);
  }

  public static ChatViewModel provideInstance(Provider<Application> applicationProvider) {
    return new ChatViewModel(applicationProvider.get());
  }
}
