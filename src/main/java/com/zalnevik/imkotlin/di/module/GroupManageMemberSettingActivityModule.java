/*
 * Registers GroupManageMemberSettingActivity with dagger-android. An injector lookup keyed by
 * GroupManageMemberSettingActivity.class gets this subcomponent's builder and injects that
 * activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageMemberSettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroupManageMemberSettingActivityModule.Subcomponent.class)
public abstract class GroupManageMemberSettingActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(GroupManageMemberSettingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGroupManageMemberSettingActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GroupManageMemberSettingActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupManageMemberSettingActivity> {
    }
  }
}
