/*
 * Supplies GroupMemberDetailViewModel objects through Dagger's Factory contract. get() delegates
 * to provide(), which delegates to the static newInstance, and that method reads the stored
 * provider's Application and returns a brand-new view model each time.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMemberDetailViewModelFactory implements Factory<GroupMemberDetailViewModel> {
  private final Provider<Application> applicationProvider;

  public GroupMemberDetailViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupMemberDetailViewModel get() {
    return provide();
  }

  public GroupMemberDetailViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * One provider lookup per call; no view model is kept between calls.
   */
  public static GroupMemberDetailViewModel newInstance(Provider<Application> applicationProvider) {
    return new GroupMemberDetailViewModel(applicationProvider.get());
  }

  public static GroupMemberDetailViewModelFactory create(
      Provider<Application> applicationProvider) {
    return new GroupMemberDetailViewModelFactory(applicationProvider);
  }
}
