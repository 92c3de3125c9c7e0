/*
 * Supplies GroupDetailLargeViewModel objects through Dagger's Factory contract. get() delegates to
 * provide() and then to the static newInstance, so each request produces its own view model built
 * from the Application that the stored provider returns.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDetailLargeViewModelFactory implements Factory<GroupDetailLargeViewModel> {
  private final Provider<Application> applicationProvider;

  public GroupDetailLargeViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupDetailLargeViewModel get() {
    return provide();
  }

  public GroupDetailLargeViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * The Application is pulled from the provider here rather than in the constructor, so each new
   * view model triggers one provider lookup.
   */
  public static GroupDetailLargeViewModel newInstance(Provider<Application> applicationProvider) {
    return new GroupDetailLargeViewModel(applicationProvider.get());
  }

  public static GroupDetailLargeViewModelFactory create(
      Provider<Application> applicationProvider) {
    return new GroupDetailLargeViewModelFactory(applicationProvider);
  }
}
