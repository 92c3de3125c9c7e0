/*
 * Supplies ChatBackGroundViewModel objects to dependency injection; get(), provide() and
 * newInstance form one chain that resolves the Application provider afresh and constructs a new
 * view model on each call.
 */
package com.zalnevik.imkotlin.ui.user.vm;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatBackGroundViewModelFactory implements Factory {
  private final Provider<Application> application;

  public ChatBackGroundViewModelFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ChatBackGroundViewModel provide() {
    return newInstance(application);
  }

  /**
   * Static, so a caller holding only a Provider can build the view model without creating a
   * factory.
   */
  public static ChatBackGroundViewModel newInstance(Provider<Application> application) {
    return new ChatBackGroundViewModel(application.get());
  }

  public static ChatBackGroundViewModelFactory create(Provider<Application> application) {
    return new ChatBackGroundViewModelFactory(application);
  }
}
