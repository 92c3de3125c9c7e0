/*
 * Maps EditFriendCircleActivity.class to its own subcomponent builder in the activity injector
 * map, so each injected EditFriendCircleActivity gets a subcomponent bound to that one instance.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.discovery.activity.EditFriendCircleActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = EditFriendCircleActivityModule.Subcomponent.class)
public abstract class EditFriendCircleActivityModule {
  /**
   * Takes the builder as a parameter so Dagger returns it, typed as the factory interface, for
   * this key.
   */
  @Binds
  @IntoMap
  @ActivityKey(EditFriendCircleActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindEditFriendCircleActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<EditFriendCircleActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditFriendCircleActivity> {
    }
  }
}
