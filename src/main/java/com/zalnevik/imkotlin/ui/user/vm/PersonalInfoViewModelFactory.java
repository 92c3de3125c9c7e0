/*
 * Supplies PersonalInfoViewModel objects to dependency injection: get() delegates through
 * provide() to newInstance, which resolves the Application provider and builds a new view model
 * each time.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonalInfoViewModelFactory implements Factory {
  private final Provider<Application> application;

  public PersonalInfoViewModelFactory(Provider<Application> application) {
    this.application = application;
  }

  /**
   * Returns Object because Factory is implemented without a type argument; provide() offers the
   * typed result.
   */
  @Override
  public Object get() {
    return provide();
  }

  public PersonalInfoViewModel provide() {
    return newInstance(application);
  }

  public static PersonalInfoViewModel newInstance(Provider<Application> application) {
    return new PersonalInfoViewModel(application.get());
  }

  public static PersonalInfoViewModelFactory create(Provider<Application> application) {
    return new PersonalInfoViewModelFactory(application);
  }
}
