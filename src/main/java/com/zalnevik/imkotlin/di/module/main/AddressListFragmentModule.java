/*
 * Declares the injection subcomponent for AddressListFragment and binds its builder into the
 * fragment-class-keyed factory map, so a DispatchingAndroidInjector can inject that fragment.
 */
package com.zalnevik.imkotlin.di.module.main;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.main.addresslist.AddressListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddressListFragmentModule.AddressListFragmentSubcomponent.class)
public abstract class AddressListFragmentModule {
   
    /**
     * Dagger supplies this builder as the factory whenever an AddressListFragment instance is
     * injected through the map.
     */
    @Binds
    @IntoMap
    @FragmentKey(AddressListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAddressListFragmentInjectorFactory(AddressListFragmentSubcomponent.AddressListFragmentSubcomponentBuilder builder);
    
    @Subcomponent
    public interface AddressListFragmentSubcomponent extends AndroidInjector<AddressListFragment> {
        
        /**
         * Empty builder; AndroidInjector.Builder provides seedInstance and build.
         */
        @Subcomponent.Builder
        abstract class AddressListFragmentSubcomponentBuilder extends AndroidInjector.Builder<AddressListFragment> {
        }
    }
}
