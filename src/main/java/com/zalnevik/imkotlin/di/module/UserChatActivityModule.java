/*
 * Lets a dispatching AndroidInjector find UserChatActivity by its class and inject it through a
 * subcomponent made for each injection.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.chat.UserChatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UserChatActivityModule.Subcomponent.class)
public abstract class UserChatActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(UserChatActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindUserChatActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<UserChatActivity> {
    /**
     * Stays empty because AndroidInjector.Builder already declares seedInstance and build, which
     * Dagger implements.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UserChatActivity> {
    }
  }
}
