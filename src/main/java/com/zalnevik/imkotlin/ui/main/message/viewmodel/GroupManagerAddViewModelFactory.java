/*
 * Supplies GroupManagerAddViewModel objects through Dagger's Factory contract. get() passes
 * through provide() to the static newInstance, so every request constructs its own view model from
 * the Application supplied by the stored provider.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupManagerAddViewModelFactory implements Factory<GroupManagerAddViewModel> {
  private final Provider<Application> applicationProvider;

  public GroupManagerAddViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupManagerAddViewModel get() {
    return provide();
  }

  public GroupManagerAddViewModel provide() {
    return newInstance(applicationProvider);
  }

  public static GroupManagerAddViewModel newInstance(Provider<Application> applicationProvider) {
    return new GroupManagerAddViewModel(applicationProvider.get());
  }

  /**
   * Builds the factory around the provider without calling it. The Application is fetched later,
   * per get().
   */
  public static GroupManagerAddViewModelFactory create(Provider<Application> applicationProvider) {
    return new GroupManagerAddViewModelFactory(applicationProvider);
  }
}
