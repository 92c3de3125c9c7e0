/*
 * Lets SquareListFragment be injected through Dagger Android by declaring its subcomponent and
 * putting the subcomponent builder into the fragment injector map under its class.
 */
package com.zalnevik.imkotlin.di.module.main;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.discovery.SquareListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SquareListFragmentModule.SquareListFragmentSubcomponent.class)
public abstract class SquareListFragmentModule {
   
    /**
     * Dagger provides this builder as the factory; a new subcomponent is built from it for each
     * injection request.
     */
    @Binds
    @IntoMap
    @FragmentKey(SquareListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindSquareListFragmentInjectorFactory(SquareListFragmentSubcomponent.SquareListFragmentSubcomponentBuilder builder);
    
    @Subcomponent
    public interface SquareListFragmentSubcomponent extends AndroidInjector<SquareListFragment> {
        
        /**
         * Empty; AndroidInjector.Builder supplies seeding and build.
         */
        @Subcomponent.Builder
        abstract class SquareListFragmentSubcomponentBuilder extends AndroidInjector.Builder<SquareListFragment> {
        }
    }
}
