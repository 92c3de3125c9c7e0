/*
 * Supplies GroupManageViewModel objects through Dagger's Factory contract. get() and provide()
 * lead to the static newInstance, which wraps the provider's Application in a newly constructed
 * view model on every call.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupManageViewModelFactory implements Factory<GroupManageViewModel> {
  private final Provider<Application> applicationProvider;

  public GroupManageViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupManageViewModel get() {
    return provide();
  }

  public GroupManageViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * The Application is obtained at call time, so the factory stores only the provider.
   */
  public static GroupManageViewModel newInstance(Provider<Application> applicationProvider) {
    return new GroupManageViewModel(applicationProvider.get());
  }

  public static GroupManageViewModelFactory create(Provider<Application> applicationProvider) {
    return new GroupManageViewModelFactory(applicationProvider);
  }
}
