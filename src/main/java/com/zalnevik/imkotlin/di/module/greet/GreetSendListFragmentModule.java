/*
 * Wires GreetSendListFragment into Dagger's Android injection by declaring a subcomponent for it
 * and adding that subcomponent's builder to the map of fragment injector factories.
 */
package com.zalnevik.imkotlin.di.module.greet;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.contactList.GreetSendListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GreetSendListFragmentModule.GreetSendListFragmentSubcomponent.class)
public abstract class GreetSendListFragmentModule {
   
    /**
     * Keyed by GreetSendListFragment.class; a second binding with the same key in one component
     * would be a duplicate map key, which Dagger rejects.
     */
    @Binds
    @IntoMap
    @FragmentKey(GreetSendListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindGreetSendListFragmentInjectorFactory(GreetSendListFragmentSubcomponent.GreetSendListFragmentSubcomponentBuilder builder);
    
    @Subcomponent
    public interface GreetSendListFragmentSubcomponent extends AndroidInjector<GreetSendListFragment> {
        
        /**
         * No members needed; seeding and building come from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class GreetSendListFragmentSubcomponentBuilder extends AndroidInjector.Builder<GreetSendListFragment> {
        }
    }
}
