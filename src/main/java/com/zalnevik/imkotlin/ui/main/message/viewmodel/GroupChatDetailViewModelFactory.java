/*
 * Supplies GroupChatDetailViewModel objects through Dagger's Factory contract. The path runs
 * get(), then provide(), then the static newInstance, which creates a new view model around the
 * provider's Application each time.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupChatDetailViewModelFactory implements Factory<GroupChatDetailViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Keeps only the provider, whose value is read lazily, once per get() call.
   */
  public GroupChatDetailViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupChatDetailViewModel get() {
    return provide();
  }

  public GroupChatDetailViewModel provide() {
    return newInstance(applicationProvider);
  }

  public static GroupChatDetailViewModel newInstance(Provider<Application> applicationProvider) {
    return new GroupChatDetailViewModel(applicationProvider.get());
  }

  public static GroupChatDetailViewModelFactory create(
      Provider<Application> applicationProvider) {
    return new GroupChatDetailViewModelFactory(applicationProvider);
  }
}
