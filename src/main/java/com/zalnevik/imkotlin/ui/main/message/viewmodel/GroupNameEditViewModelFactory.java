/*
 * Supplies GroupNameEditViewModel objects through Dagger's Factory contract. get() and provide()
 * both reach the static newInstance, which creates a new view model from the stored provider's
 * Application on every request.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupNameEditViewModelFactory implements Factory<GroupNameEditViewModel> {
  private final Provider<Application> applicationProvider;

  public GroupNameEditViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupNameEditViewModel get() {
    return provide();
  }

  public GroupNameEditViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * Reads the provider lazily, once per view model built.
   */
  public static GroupNameEditViewModel newInstance(Provider<Application> applicationProvider) {
    return new GroupNameEditViewModel(applicationProvider.get());
  }

  public static GroupNameEditViewModelFactory create(Provider<Application> applicationProvider) {
    return new GroupNameEditViewModelFactory(applicationProvider);
  }
}
