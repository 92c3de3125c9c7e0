/*
 * Supplies ConversationViewModel objects for dependency injection by pairing a stored Application
 * provider with the view model constructor. Each get() or provideInstance() call pulls the
 * Application at that moment and constructs a brand-new ConversationViewModel, so no instance is
 * cached between calls.
 */
package com.zalnevik.imkotlin.core.vm;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationViewModel_Factory implements Factory<ConversationViewModel> {
    /**
     * Kept for the factory's lifetime and read lazily inside provideInstance(), never in the
     * constructor.
     */
    private final Provider<Application> applicationProvider;

    public ConversationViewModel_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ConversationViewModel get() {
        return provideInstance(applicationProvider);
    }

    public static ConversationViewModel provideInstance(Provider<Application> applicationProvider) {
        return new ConversationViewModel(applicationProvider.get());
    }

    public static ConversationViewModel_Factory create(Provider<Application> applicationProvider) {
        return new ConversationViewModel_Factory(applicationProvider);
    }

    /**
     * Direct construction path when an Application is already at hand, bypassing any provider.
     */
    public static ConversationViewModel newConversationViewModel(Application application) {
        return new ConversationViewModel(application);
    }
}
