/*
 * Lets a dispatching AndroidInjector find CreateGroupNextActivity by its class and inject it
 * through a subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.main.message.CreateGroupNextActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreateGroupNextActivityModule.Subcomponent.class)
public abstract class CreateGroupNextActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(CreateGroupNextActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindCreateGroupNextActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<CreateGroupNextActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateGroupNextActivity> {
    }
  }
}
