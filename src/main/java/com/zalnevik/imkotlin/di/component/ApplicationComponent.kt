/*
 * Dagger singleton component over the Android injection, app and activity modules. The Application
 * must be passed to the builder before build(), which makes it injectable for AppModule's API
 * provider.
 */
package com.zalnevik.imkotlin.di.component

import android.app.Application

import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.di.module.ActivityModule
import com.zalnevik.imkotlin.di.module.AppModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [
    AndroidInjectionModule::class,
    AppModule::class,
    ActivityModule::class
])
interface ApplicationComponent {
    @Component.Builder
    interface Builder{
        @BindsInstance
        fun application (application: Application):Builder
        fun build(): ApplicationComponent
    }
    fun inject(app: App)
}
