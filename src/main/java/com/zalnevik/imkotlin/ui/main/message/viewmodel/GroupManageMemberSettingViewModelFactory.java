/*
 * Supplies GroupManageMemberSettingViewModel objects through Dagger's Factory contract. Requests
 * flow from get() to provide() to the static newInstance, which reads the Application from the
 * stored provider and constructs a new view model each time.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupManageMemberSettingViewModelFactory implements Factory<GroupManageMemberSettingViewModel> {
  private final Provider<Application> applicationProvider;

  public GroupManageMemberSettingViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupManageMemberSettingViewModel get() {
    return provide();
  }

  public GroupManageMemberSettingViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * Static so callers holding only a provider can build the view model directly. The provider is
   * consulted once per invocation.
   */
  public static GroupManageMemberSettingViewModel newInstance(
      Provider<Application> applicationProvider) {
    return new GroupManageMemberSettingViewModel(applicationProvider.get());
  }

  public static GroupManageMemberSettingViewModelFactory create(
      Provider<Application> applicationProvider) {
    return new GroupManageMemberSettingViewModelFactory(applicationProvider);
  }
}
