/*
 * Makes FriendListFragment injectable through Dagger Android by declaring its subcomponent and
 * binding that subcomponent's builder into the fragment-class-keyed factory map.
 */
package com.zalnevik.imkotlin.di.module.main;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.contactList.FriendListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FriendListFragmentModule.FriendListFragmentSubcomponent.class)
public abstract class FriendListFragmentModule {

    /**
     * A DispatchingAndroidInjector finds this entry by the fragment's class and builds a fresh
     * subcomponent from the builder.
     */
    @Binds
    @IntoMap
    @FragmentKey(FriendListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindFriendListFragmentInjectorFactory(FriendListFragmentSubcomponent.FriendListFragmentSubcomponentBuilder builder);


    @Subcomponent
    public interface FriendListFragmentSubcomponent extends AndroidInjector<FriendListFragment> {

        /**
         * The inherited builder methods are all that is required.
         */
        @Subcomponent.Builder
        abstract class FriendListFragmentSubcomponentBuilder extends AndroidInjector.Builder<FriendListFragment> {
        }
    }
}
