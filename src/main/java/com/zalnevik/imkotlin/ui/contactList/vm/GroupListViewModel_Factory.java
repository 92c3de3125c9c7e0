/*
 * Constructs GroupListViewModel objects for Dagger, resolving the Application from its provider at
 * the moment get is called and building a separate view model each time.
 */
package com.zalnevik.imkotlin.ui.contactList.vm;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GroupListViewModel_Factory implements Factory<GroupListViewModel> {
  private final Provider<Application> applicationProvider;

  public GroupListViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupListViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static GroupListViewModel_Factory create(Provider<Application> applicationProvider) {
    return new GroupListViewModel_Factory(applicationProvider);
  }

  /**
   * Static, so callers with only a provider can build one without a factory.
   */
  public static GroupListViewModel provideInstance(Provider<Application> applicationProvider) {
    return new GroupListViewModel(applicationProvider.get());
  }
}
