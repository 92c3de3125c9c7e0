package com.zalnevik.framework.main.mvvm.vm;

import android.app.Application;

import javax.inject.Provider;

/** The same factory of {@link AppViewModel} as {@link AppViewModelFactory}, under the name some components use. */
public final class AppViewModel2 extends AppViewModelFactory {
  public AppViewModel2(Provider<Application> applicationProvider) {
    super(applicationProvider);
  }

  public static AppViewModel2 create(Provider<Application> applicationProvider) {
    return new AppViewModel2(applicationProvider);
  }
}
