/*
 * Registers CreateGroupActivity with dagger-android. An injector lookup keyed by
 * CreateGroupActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.main.message.activity.CreateGroupActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreateGroupActivityModule.Subcomponent.class)
public abstract class CreateGroupActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(CreateGroupActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindCreateGroupActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CreateGroupActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateGroupActivity> {
    }
  }
}
