/*
 * Registers MineJinzhuActivity with dagger-android. An injector lookup keyed by
 * MineJinzhuActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.user.MineJinzhuActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MineJinzhuActivityModule.Subcomponent.class)
public abstract class MineJinzhuActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(MineJinzhuActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindMineJinzhuActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<MineJinzhuActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MineJinzhuActivity> {
    }
  }
}
