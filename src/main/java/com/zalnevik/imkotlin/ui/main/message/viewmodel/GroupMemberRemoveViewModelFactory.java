/*
 * Supplies GroupMemberRemoveViewModel objects through Dagger's Factory contract. A request moves
 * from get() to provide() to the static newInstance, which constructs a new view model around the
 * Application the stored provider returns.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMemberRemoveViewModelFactory implements Factory<GroupMemberRemoveViewModel> {
  private final Provider<Application> applicationProvider;

  public GroupMemberRemoveViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupMemberRemoveViewModel get() {
    return provide();
  }

  public GroupMemberRemoveViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * The provider is asked for the Application on every call, not once at factory creation.
   */
  public static GroupMemberRemoveViewModel newInstance(Provider<Application> applicationProvider) {
    return new GroupMemberRemoveViewModel(applicationProvider.get());
  }

  public static GroupMemberRemoveViewModelFactory create(
      Provider<Application> applicationProvider) {
    return new GroupMemberRemoveViewModelFactory(applicationProvider);
  }
}
