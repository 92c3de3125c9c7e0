/*
 * Produces GreetViewModel instances for Dagger. The factory stores only an Application provider;
 * every get call goes through provideInstance, which fetches the Application then and wraps it in
 * a newly constructed GreetViewModel, with nothing cached between calls.
 */
package com.zalnevik.imkotlin.ui.contactList.vm;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GreetViewModel_Factory implements Factory<GreetViewModel> {
  private final Provider<Application> applicationProvider;

  public GreetViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GreetViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static GreetViewModel_Factory create(Provider<Application> applicationProvider) {
    return new GreetViewModel_Factory(applicationProvider);
  }

  public static GreetViewModel provideInstance(Provider<Application> applicationProvider) {
    return new GreetViewModel(applicationProvider.get());
  }
}
