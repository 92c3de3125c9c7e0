/*
 * Supplies MineViewModel objects through Dagger's Factory contract. get() forwards to provide()
 * and then to the static newInstance, which constructs a new view model from the provider's
 * Application on each call.
 */
package com.zalnevik.imkotlin.ui.main.mine;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineViewModelFactory implements Factory<MineViewModel> {
  private final Provider<Application> applicationProvider;

  public MineViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MineViewModel get() {
    return provide();
  }

  public MineViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * Fetches the Application once per invocation and caches nothing.
   */
  public static MineViewModel newInstance(Provider<Application> applicationProvider) {
    return new MineViewModel(applicationProvider.get());
  }

  public static MineViewModelFactory create(Provider<Application> applicationProvider) {
    return new MineViewModelFactory(applicationProvider);
  }
}
