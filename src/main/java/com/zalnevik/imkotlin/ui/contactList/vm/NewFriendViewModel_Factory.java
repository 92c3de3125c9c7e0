/*
 * Provides NewFriendViewModel instances to Dagger by keeping an Application provider and, in get,
 * fetching the Application and constructing a brand-new view model.
 */
package com.zalnevik.imkotlin.ui.contactList.vm;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NewFriendViewModel_Factory implements Factory<NewFriendViewModel> {
  private final Provider<Application> applicationProvider;

  public NewFriendViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewFriendViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static NewFriendViewModel_Factory create(Provider<Application> applicationProvider) {
    return new NewFriendViewModel_Factory(applicationProvider);
  }

  public static NewFriendViewModel provideInstance(Provider<Application> applicationProvider) {
    return new NewFriendViewModel(applicationProvider.get());
  }
}
