/*
 * Supplies MineJinzhuViewModel objects to dependency injection: get() delegates to provide(),
 * which passes the stored Application provider to newInstance for a new view model on every
 * request.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MineJinzhuViewModelFactory implements Factory {
  /**
   * Resolved lazily in newInstance, so whatever the provider returns at that moment is what the
   * view model receives.
   */
  private final Provider<Application> application;

  public MineJinzhuViewModelFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public Object get() {
    return provide();
  }

  public MineJinzhuViewModel provide() {
    return newInstance(application);
  }

  public static MineJinzhuViewModel newInstance(Provider<Application> application) {
    return new MineJinzhuViewModel(application.get());
  }

  public static MineJinzhuViewModelFactory create(Provider<Application> application) {
    return new MineJinzhuViewModelFactory(application);
  }
}
