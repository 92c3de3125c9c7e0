/*
 * Lets a dispatching AndroidInjector find SearchLocationActivity by its class and inject it
 * through a subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.chat.SearchLocationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SearchLocationActivityModule.Subcomponent.class)
public abstract class SearchLocationActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(SearchLocationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindSearchLocationActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<SearchLocationActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchLocationActivity> {
    }
  }
}
