/*
 * Builds ContactViewModel instances for the injector. get() asks the stored Application provider
 * for an Application on each call and passes it to a new ContactViewModel, so every call yields a
 * fresh view model rather than a shared one.
 */
package com.zalnevik.imkotlin.core.vm;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
    /**
     * The provider is queried on every get() rather than once here, so the Application is resolved
     * only when a view model is requested.
     */
    private final Provider<Application> applicationProvider;

    public ContactViewModel_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ContactViewModel get() {
        return provideInstance(applicationProvider);
    }

    public static ContactViewModel provideInstance(Provider<Application> applicationProvider) {
        return new ContactViewModel(applicationProvider.get());
    }

    public static ContactViewModel_Factory create(Provider<Application> applicationProvider) {
        return new ContactViewModel_Factory(applicationProvider);
    }

    /**
     * Skips the provider entirely, for callers that already hold the Application.
     */
    public static ContactViewModel newContactViewModel(Application application) {
        return new ContactViewModel(application);
    }
}
