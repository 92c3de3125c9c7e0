/*
 * Supplies CreateGroupNextViewModule objects through Dagger's Factory contract. get() forwards to
 * provide(), which forwards to the static newInstance, so every request creates a new instance
 * around the Application taken from the stored provider.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGroupNextViewModuleFactory implements Factory<CreateGroupNextViewModule> {
  private final Provider<Application> applicationProvider;

  public CreateGroupNextViewModuleFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CreateGroupNextViewModule get() {
    return provide();
  }

  public CreateGroupNextViewModule provide() {
    return newInstance(applicationProvider);
  }

  public static CreateGroupNextViewModule newInstance(Provider<Application> applicationProvider) {
    return new CreateGroupNextViewModule(applicationProvider.get());
  }

  /**
   * Wraps the given provider without reading it, so the Application is not fetched until get()
   * runs.
   */
  public static CreateGroupNextViewModuleFactory create(
      Provider<Application> applicationProvider) {
    return new CreateGroupNextViewModuleFactory(applicationProvider);
  }
}
