/*
 * Registers GroupListActivity with dagger-android. An injector lookup keyed by
 * GroupListActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.contactList.GroupListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroupListActivityModule.Subcomponent.class)
public abstract class GroupListActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(GroupListActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindGroupListActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<GroupListActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GroupListActivity> {
    }
  }
}
