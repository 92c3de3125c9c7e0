/*
 * Supplies AddFriendViewModel objects through Dagger's Factory contract. get() calls provide(),
 * which calls the static newInstance with the stored Application provider, so each request builds
 * a fresh view model and nothing is cached.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFriendViewModelFactory implements Factory<AddFriendViewModel> {
  private final Provider<Application> applicationProvider;

  public AddFriendViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AddFriendViewModel get() {
    return provide();
  }

  public AddFriendViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * Fetches the Application on each call, not when the factory is constructed.
   */
  public static AddFriendViewModel newInstance(Provider<Application> applicationProvider) {
    return new AddFriendViewModel(applicationProvider.get());
  }

  public static AddFriendViewModelFactory create(Provider<Application> applicationProvider) {
    return new AddFriendViewModelFactory(applicationProvider);
  }
}
