/*
 * Supplies ChangePwdViewModel objects to dependency injection: get() defers to provide(), which
 * calls newInstance with the stored Application provider, building a new view model per request.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChangePwdViewModelFactory implements Factory {
  /**
   * Stored unresolved; the Application is fetched only when newInstance runs, not when the factory
   * is built.
   */
  private final Provider<Application> application;

  public ChangePwdViewModelFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ChangePwdViewModel provide() {
    return newInstance(application);
  }

  public static ChangePwdViewModel newInstance(Provider<Application> application) {
    return new ChangePwdViewModel(application.get());
  }

  public static ChangePwdViewModelFactory create(Provider<Application> application) {
    return new ChangePwdViewModelFactory(application);
  }
}
