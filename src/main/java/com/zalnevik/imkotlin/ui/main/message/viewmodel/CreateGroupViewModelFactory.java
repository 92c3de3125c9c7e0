/*
 * Supplies CreateGroupViewModel objects through Dagger's Factory contract. get() and provide()
 * both route to the static newInstance, which constructs a fresh view model on each call instead
 * of reusing one.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGroupViewModelFactory implements Factory<CreateGroupViewModel> {
  private final Provider<Application> applicationProvider;

  public CreateGroupViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CreateGroupViewModel get() {
    return provide();
  }

  public CreateGroupViewModel provide() {
    return newInstance(applicationProvider);
  }

  /**
   * Asks the provider for the Application every time this runs.
   */
  public static CreateGroupViewModel newInstance(Provider<Application> applicationProvider) {
    return new CreateGroupViewModel(applicationProvider.get());
  }

  public static CreateGroupViewModelFactory create(Provider<Application> applicationProvider) {
    return new CreateGroupViewModelFactory(applicationProvider);
  }
}
