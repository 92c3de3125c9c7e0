/*
 * Registers PersonalPageActivity with dagger-android. An injector lookup keyed by
 * PersonalPageActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.PersonalPageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PersonalPageActivityModule.Subcomponent.class)
public abstract class PersonalPageActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(PersonalPageActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindPersonalPageActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<PersonalPageActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PersonalPageActivity> {
    }
  }
}
