/*
 * Registers GroupMemberRemoveActivity with dagger-android. An injector lookup keyed by
 * GroupMemberRemoveActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.main.message.activity.GroupMemberRemoveActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroupMemberRemoveActivityModule.Subcomponent.class)
public abstract class GroupMemberRemoveActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(GroupMemberRemoveActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGroupMemberRemoveActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GroupMemberRemoveActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupMemberRemoveActivity> {
    }
  }
}
