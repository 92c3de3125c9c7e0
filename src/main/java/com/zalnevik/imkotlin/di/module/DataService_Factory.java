/*
 * Dagger factory for the SocialApi binding. get() pulls the Application from its provider and
 * passes it to AppModule.provideApiService, and proxyProvideDataService checks the result for
 * null.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Application;

import com.zalnevik.imkotlin.data.api.SocialApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataService_Factory implements Factory<SocialApi> {
  private final Provider<Application> applicationProvider;

  public DataService_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  // Calls provideApiService again on every call, because this class keeps no cached SocialApi.
  @Override
  public SocialApi get() {
    return provideInstance(applicationProvider);
  }

  public static SocialApi provideInstance(Provider<Application> applicationProvider) {
    return proxyProvideDataService(applicationProvider.get());
  }

  public static DataService_Factory create(Provider<Application> applicationProvider) {
    return new DataService_Factory(applicationProvider);
  }

  // checkNotNull throws NullPointerException with this message when provideApiService returns
  // null, since the @Provides method is not marked @Nullable.
  public static SocialApi proxyProvideDataService(Application application) {
    return Preconditions.checkNotNull(AppModule.provideApiService(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
