/*
 * Declares a second subcomponent type for FriendCircleFragment and binds its builder into the
 * fragment injector map under FriendCircleFragment.class.
 */
package com.zalnevik.imkotlin.di.module.user;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.user.FriendCircleFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UserFriendCircleFragmentModule.UserFriendCircleFragmentSubcomponent.class)
public abstract class UserFriendCircleFragmentModule {

    /**
     * FriendCircleFragmentModule uses this same key, so only one of the two modules may be
     * installed in any given component; Dagger rejects duplicate map keys.
     */
    @Binds
    @IntoMap
    @FragmentKey(FriendCircleFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindUserFriendCircleFragmentInjectorFactory(UserFriendCircleFragmentSubcomponent.UserFriendCircleFragmentSubcomponentBuilder builder);

    @Subcomponent
    public interface UserFriendCircleFragmentSubcomponent extends AndroidInjector<FriendCircleFragment> {

        /**
         * Empty builder relying on AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class UserFriendCircleFragmentSubcomponentBuilder extends AndroidInjector.Builder<FriendCircleFragment> {
        }
    }
}
