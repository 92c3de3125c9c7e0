/*
 * Produces UserMessageViewModel objects for dependency injection. create() wraps an Application
 * provider in a factory; every later get() routes through provideInstance(), which asks the
 * provider for the Application and hands it to a newly constructed UserMessageViewModel, so
 * nothing is reused between calls.
 */
package com.zalnevik.imkotlin.core.vm;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMessageViewModel_Factory implements Factory<UserMessageViewModel> {
    /**
     * Consulted anew on each get(), so the Application lookup happens per request, not once when
     * the factory is built.
     */
    private final Provider<Application> applicationProvider;

    public UserMessageViewModel_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public UserMessageViewModel get() {
        return provideInstance(applicationProvider);
    }

    public static UserMessageViewModel provideInstance(Provider<Application> applicationProvider) {
        return new UserMessageViewModel(applicationProvider.get());
    }

    public static UserMessageViewModel_Factory create(Provider<Application> applicationProvider) {
        return new UserMessageViewModel_Factory(applicationProvider);
    }

    /**
     * Bypasses the provider for callers holding the Application itself.
     */
    public static UserMessageViewModel newUserMessageViewModel(Application application) {
        return new UserMessageViewModel(application);
    }
}
