/*
 * Declares a Dagger subcomponent for FriendCircleFragment and adds its builder to the map of
 * fragment injector factories keyed by fragment class.
 */
package com.zalnevik.imkotlin.di.module.main;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.user.FriendCircleFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FriendCircleFragmentModule.FriendCircleFragmentSubcomponent.class)
public abstract class FriendCircleFragmentModule {
    
    /**
     * UserFriendCircleFragmentModule binds this same FriendCircleFragment key, so the two modules
     * cannot both be installed in one component; Dagger rejects duplicate map keys.
     */
    @Binds
    @IntoMap
    @FragmentKey(FriendCircleFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindFriendCircleFragmentInjectorFactory(FriendCircleFragmentSubcomponent.FriendCircleFragmentSubcomponentBuilder builder);
    
    @Subcomponent
    public interface FriendCircleFragmentSubcomponent extends AndroidInjector<FriendCircleFragment> {

        /**
         * Empty; AndroidInjector.Builder supplies the build steps.
         */
        @Subcomponent.Builder
        abstract class FriendCircleFragmentSubcomponentBuilder extends AndroidInjector.Builder<FriendCircleFragment> {
        }
    }
}
