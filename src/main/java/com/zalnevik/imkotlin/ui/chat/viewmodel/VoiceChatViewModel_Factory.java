/*
 * Builds VoiceChatViewModel objects on request: the factory holds an Application provider and, on
 * each get, asks it for the Application and constructs a new view model.
 */
package com.zalnevik.imkotlin.ui.chat.viewmodel;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VoiceChatViewModel_Factory implements Factory<VoiceChatViewModel> {
  private final Provider<Application> applicationProvider;

  public VoiceChatViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VoiceChatViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static VoiceChatViewModel_Factory create(Provider<Application> applicationProvider) {
    return new VoiceChatViewModel_Factory(applicationProvider);
  }

  /**
   * Static, so it can build a VoiceChatViewModel from any provider without a factory object.
   */
  public static VoiceChatViewModel provideInstance(Provider<Application> applicationProvider) {
    return new VoiceChatViewModel(applicationProvider.get());
  }
}
