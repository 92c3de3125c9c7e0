/*
 * Lets a dispatching AndroidInjector find NewFriendActivity by its class and inject it through a
 * subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.contactList.NewFriendActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = NewFriendActivityModule.Subcomponent.class)
public abstract class NewFriendActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(NewFriendActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindNewFriendActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<NewFriendActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewFriendActivity> {
    }
  }
}
