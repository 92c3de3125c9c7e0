/*
 * Supplies ChatListViewModel objects through Dagger's Factory contract. get() and provide() both
 * end in the static newInstance, which builds a new view model around the Application from the
 * stored provider on every call.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatListViewModelFactory implements Factory<ChatListViewModel> {
  private final Provider<Application> applicationProvider;

  public ChatListViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChatListViewModel get() {
    return provide();
  }

  public ChatListViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * The provider is read at call time, so the factory itself never holds an Application.
   */
  public static ChatListViewModel newInstance(Provider<Application> applicationProvider) {
    return new ChatListViewModel(applicationProvider.get());
  }

  public static ChatListViewModelFactory create(Provider<Application> applicationProvider) {
    return new ChatListViewModelFactory(applicationProvider);
  }
}
