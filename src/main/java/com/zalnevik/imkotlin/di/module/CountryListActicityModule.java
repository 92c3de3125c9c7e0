/*
 * Maps CountryListActicity.class to its own subcomponent builder in the activity injector map, so
 * each injected CountryListActicity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.login.area.CountryListActicity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CountryListActicityModule.Subcomponent.class)
public abstract class CountryListActicityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(CountryListActicity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindCountryListActicityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CountryListActicity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CountryListActicity> {
    }
  }
}
