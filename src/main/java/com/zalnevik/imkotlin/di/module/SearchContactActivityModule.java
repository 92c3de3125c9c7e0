/*
 * Registers SearchContactActivity with dagger-android. An injector lookup keyed by
 * SearchContactActivity.class gets this subcomponent's builder and injects that activity.
 */
package com.zalnevik.imkotlin.di.module;

import android.app.Activity;

import com.zalnevik.imkotlin.ui.contactList.SearchContactActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SearchContactActivityModule.Subcomponent.class)
public abstract class SearchContactActivityModule {
  @Binds
  @IntoMap
  @ActivityKey(SearchContactActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindSearchContactActivityInjectorFactory(
          Subcomponent.Builder builder);

  @dagger.Subcomponent
  public interface Subcomponent extends AndroidInjector<SearchContactActivity> {
    /**
     * create(activity) seeds the instance and then builds, so no separate seed call is needed.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchContactActivity> {
    }
  }
}
