/*
 * Registers a Dagger subcomponent that injects GreetListFragment, and puts its builder into the
 * fragment injector map under that fragment's class so a DispatchingAndroidInjector can find it.
 */
package com.zalnevik.imkotlin.di.module.greet;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.contactList.GreetListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GreetListFragmentModule.GreetListFragmentSubcomponent.class)
public abstract class GreetListFragmentModule {
   
    /**
     * The builder itself is the factory; the map key is the fragment class, so injection looks it
     * up from the fragment's runtime class.
     */
    @Binds
    @IntoMap
    @FragmentKey(GreetListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindGreetListFragmentInjectorFactory(GreetListFragmentSubcomponent.GreetListFragmentSubcomponentBuilder builder);
    
    @Subcomponent
    public interface GreetListFragmentSubcomponent extends AndroidInjector<GreetListFragment> {
        
        /**
         * Empty on purpose; AndroidInjector.Builder already supplies the seed and build steps.
         */
        @Subcomponent.Builder
        abstract class GreetListFragmentSubcomponentBuilder extends AndroidInjector.Builder<GreetListFragment> {
        }
    }
}
