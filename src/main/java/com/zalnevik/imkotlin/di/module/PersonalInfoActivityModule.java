/*
 * Maps PersonalInfoActivity.class to its own subcomponent builder in the activity injector map, so
 * each injected PersonalInfoActivity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.PersonalInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PersonalInfoActivityModule.Subcomponent.class)
public abstract class PersonalInfoActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(PersonalInfoActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindPersonalInfoActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<PersonalInfoActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PersonalInfoActivity> {
    }
  }
}
