/*
 * Lets a dispatching AndroidInjector find GreetStringActivity by its class and inject it through a
 * subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.GreetStringActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GreetStringActivityModule.Subcomponent.class)
public abstract class GreetStringActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(GreetStringActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGreetStringActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GreetStringActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GreetStringActivity> {
    }
  }
}
