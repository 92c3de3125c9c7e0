/*
 * Builds PersonalDataViewModule objects for dependency injection from a single Application
 * provider. Calls to get() pass through provide() to the static newInstance, which reads the
 * provider and constructs a new instance on every call.
 */
package com.zalnevik.imkotlin.ui.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalDataViewModuleFactory implements Factory<PersonalDataViewModule> {
  private final Provider<Application> applicationProvider;

  public PersonalDataViewModuleFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PersonalDataViewModule get() {
    return provide();
  }

  public PersonalDataViewModule provide() {
    return newInstance(applicationProvider);
  }

  public static PersonalDataViewModule newInstance(Provider<Application> applicationProvider) {
    // The provider is read on each call rather than once in the constructor, so the new instance
    // gets whatever Application the provider returns at that moment.
    return new PersonalDataViewModule(applicationProvider.get());
  }

  public static PersonalDataViewModuleFactory create(Provider<Application> applicationProvider) {
    return new PersonalDataViewModuleFactory(applicationProvider);
  }
}
