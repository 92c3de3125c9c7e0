/*
 * Lets a dispatching AndroidInjector find GroupNameEditActivity by its class and inject it through
 * a subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.main.message.activity.GroupNameEditActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroupNameEditActivityModule.Subcomponent.class)
public abstract class GroupNameEditActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(GroupNameEditActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGroupNameEditActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GroupNameEditActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupNameEditActivity> {
    }
  }
}
