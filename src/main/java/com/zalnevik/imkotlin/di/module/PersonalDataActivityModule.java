/*
 * Lets a dispatching AndroidInjector find PersonalDataActivity by its class and inject it through
 * a subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.login.PersonalDataActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PersonalDataActivityModule.Subcomponent.class)
public abstract class PersonalDataActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(PersonalDataActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindPersonalDataActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<PersonalDataActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PersonalDataActivity> {
    }
  }
}
