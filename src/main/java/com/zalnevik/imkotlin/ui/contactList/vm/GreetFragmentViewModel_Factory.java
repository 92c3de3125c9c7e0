/*
 * Hands Dagger a new GreetFragmentViewModel on each get. The Application is not fetched when the
 * factory is made, only when provideInstance runs, so each view model receives whatever the
 * provider returns at that moment.
 */
package com.zalnevik.imkotlin.ui.contactList.vm;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GreetFragmentViewModel_Factory implements Factory<GreetFragmentViewModel> {
  private final Provider<Application> applicationProvider;

  public GreetFragmentViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GreetFragmentViewModel get() {
    return provideInstance(applicationProvider);
  }

  /**
   * Static creation route equivalent to calling the constructor.
   */
  public static GreetFragmentViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new GreetFragmentViewModel_Factory(applicationProvider);
  }

  public static GreetFragmentViewModel provideInstance(Provider<Application> applicationProvider) {
    return new GreetFragmentViewModel(applicationProvider.get());
  }
}
