/*
 * Declares the Dagger subcomponent that injects GroupListFragment and places its builder into the
 * fragment injector map under GroupListFragment.class.
 */
package com.zalnevik.imkotlin.di.module.main;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.contactList.GroupListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroupListFragmentModule.GroupListFragmentSubcomponent.class)
public abstract class GroupListFragmentModule {
   
    /**
     * Binds the generated builder as the injector factory for that key; only one binding per key
     * is allowed in a component.
     */
    @Binds
    @IntoMap
    @FragmentKey(GroupListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindGroupListFragmentInjectorFactory(GroupListFragmentSubcomponent.GroupListFragmentSubcomponentBuilder builder);
    
    @Subcomponent
    public interface GroupListFragmentSubcomponent extends AndroidInjector<GroupListFragment> {
        
        /**
         * Left empty; AndroidInjector.Builder does the seeding and building.
         */
        @Subcomponent.Builder
        abstract class GroupListFragmentSubcomponentBuilder extends AndroidInjector.Builder<GroupListFragment> {
        }
    }
}
