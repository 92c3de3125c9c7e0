/*
 * Supplies GroupBannedAllViewModel objects through Dagger's Factory contract, routing get()
 * through provide() to the static newInstance. Each call builds a separate view model from the
 * Application held by the stored provider.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupBannedAllViewModelFactory implements Factory<GroupBannedAllViewModel> {
  private final Provider<Application> applicationProvider;

  public GroupBannedAllViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupBannedAllViewModel get() {
    return provide();
  }

  public GroupBannedAllViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * Usable without a factory instance when a caller already has the provider, and it keeps no
   * instance between calls.
   */
  public static GroupBannedAllViewModel newInstance(Provider<Application> applicationProvider) {
    return new GroupBannedAllViewModel(applicationProvider.get());
  }

  public static GroupBannedAllViewModelFactory create(Provider<Application> applicationProvider) {
    return new GroupBannedAllViewModelFactory(applicationProvider);
  }
}
