/*
 * Lets DiscoveryFragment be injected through Dagger Android: a subcomponent is declared for it,
 * and its builder is entered into the fragment injector map keyed by its class.
 */
package com.zalnevik.imkotlin.di.module.main;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = DiscoveryFragmentModule.DiscoveryFragmentSubcomponent.class)
public abstract class DiscoveryFragmentModule {
   
    /**
     * The FragmentKey must name the same class the subcomponent injects, or lookup by the
     * fragment's class would miss it.
     */
    @Binds
    @IntoMap
    @FragmentKey(DiscoveryFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindDiscoveryFragmentInjectorFactory(DiscoveryFragmentSubcomponent.DiscoveryFragmentSubcomponentBuilder builder);
    
    @Subcomponent
    public interface DiscoveryFragmentSubcomponent extends AndroidInjector<DiscoveryFragment> {
        
        /**
         * Nothing to add; the inherited builder methods suffice.
         */
        @Subcomponent.Builder
        abstract class DiscoveryFragmentSubcomponentBuilder extends AndroidInjector.Builder<DiscoveryFragment> {
        }
    }
}
