/*
 * Supplies GroupManageDetailViewModel objects through Dagger's Factory contract. get() hands off
 * to provide(), which hands off to the static newInstance, and that method builds a new view model
 * from the provider's Application on every call.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupManageDetailViewModelFactory implements Factory<GroupManageDetailViewModel> {
  private final Provider<Application> applicationProvider;

  public GroupManageDetailViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupManageDetailViewModel get() {
    return provide();
  }

  public GroupManageDetailViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * Nothing is cached: two calls give two distinct view models, each with its own provider lookup.
   */
  public static GroupManageDetailViewModel newInstance(Provider<Application> applicationProvider) {
    return new GroupManageDetailViewModel(applicationProvider.get());
  }

  public static GroupManageDetailViewModelFactory create(
      Provider<Application> applicationProvider) {
    return new GroupManageDetailViewModelFactory(applicationProvider);
  }
}
