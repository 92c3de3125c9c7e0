/*
 * Registers InvadeCodeActivity with dagger-android. An injector lookup keyed by
 * InvadeCodeActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.login.InvadeCodeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = InvadeCodeActivityModule.Subcomponent.class)
public abstract class InvadeCodeActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(InvadeCodeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindInvadeCodeActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<InvadeCodeActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InvadeCodeActivity> {
    }
  }
}
