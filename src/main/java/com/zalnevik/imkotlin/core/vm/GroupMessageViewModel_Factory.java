/*
 * Creates GroupMessageViewModel objects on request for the injector. The factory stores only an
 * Application provider; get() delegates to the static provideInstance(), which fetches the
 * Application and builds a new view model, so repeated calls return distinct instances that share
 * only that Application.
 */
package com.zalnevik.imkotlin.core.vm;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMessageViewModel_Factory implements Factory<GroupMessageViewModel> {
    /**
     * Not resolved at construction: each get() calls it again, so the factory itself holds no
     * Application.
     */
    private final Provider<Application> applicationProvider;

    public GroupMessageViewModel_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public GroupMessageViewModel get() {
        return provideInstance(applicationProvider);
    }

    public static GroupMessageViewModel provideInstance(Provider<Application> applicationProvider) {
        return new GroupMessageViewModel(applicationProvider.get());
    }

    public static GroupMessageViewModel_Factory create(Provider<Application> applicationProvider) {
        return new GroupMessageViewModel_Factory(applicationProvider);
    }

    /**
     * Static helper that builds the view model from a concrete Application without going through a
     * provider.
     */
    public static GroupMessageViewModel newGroupMessageViewModel(Application application) {
        return new GroupMessageViewModel(application);
    }
}
