/*
 * Lets a dispatching AndroidInjector find GroupManageActivity by its class and inject it through a
 * subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroupManageActivityModule.Subcomponent.class)
public abstract class GroupManageActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(GroupManageActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGroupManageActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GroupManageActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupManageActivity> {
    }
  }
}
