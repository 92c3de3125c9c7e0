/*
 * Declares the Dagger subcomponent for VisitorListFragment and registers its builder in the map of
 * fragment injector factories, keyed by the fragment class.
 */
package com.zalnevik.imkotlin.di.module.main;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.contactList.VisitorListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = VisitorListFragmentModule.VisitorListFragmentSubcomponent.class)
public abstract class VisitorListFragmentModule {
   
    /**
     * The FragmentKey is the lookup key at injection time; a repeated key in the same component
     * would fail Dagger's graph validation.
     */
    @Binds
    @IntoMap
    @FragmentKey(VisitorListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindVisitorListFragmentInjectorFactory(VisitorListFragmentSubcomponent.VisitorListFragmentSubcomponentBuilder builder);
    
    @Subcomponent
    public interface VisitorListFragmentSubcomponent extends AndroidInjector<VisitorListFragment> {
        
        /**
         * Inherits all it needs from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class VisitorListFragmentSubcomponentBuilder extends AndroidInjector.Builder<VisitorListFragment> {
        }
    }
}
