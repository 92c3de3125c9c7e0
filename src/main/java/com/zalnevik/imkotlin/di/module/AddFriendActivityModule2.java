/*
 * Lets a dispatching AndroidInjector find AddFriendActivity by its class and inject it through a
 * subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddFriendActivityModule2.Subcomponent.class)
public abstract class AddFriendActivityModule2 {
  @Binds
  @IntoMap
  @ActivityKey(AddFriendActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAddFriendActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<AddFriendActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddFriendActivity> {
    }
  }
}
