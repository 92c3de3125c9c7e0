/*
 * Makes PersonalPageFragment injectable with Dagger Android by declaring its subcomponent and
 * adding that builder to the fragment-class-keyed injector factory map.
 */
package com.zalnevik.imkotlin.di.module.user;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.user.PersonalPageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PersonalPageFragmentModule.PersonalPageFragmentSubcomponent.class)
public abstract class PersonalPageFragmentModule {

    /**
     * When a PersonalPageFragment is injected, its class selects this entry and the builder
     * creates the subcomponent.
     */
    @Binds
    @IntoMap
    @FragmentKey(PersonalPageFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindPersonalPageFragmentInjectorFactory(PersonalPageFragmentSubcomponent.PersonalPageFragmentSubcomponentBuilder builder);

    @Subcomponent
    public interface PersonalPageFragmentSubcomponent extends AndroidInjector<PersonalPageFragment> {

        /**
         * Empty; the base builder supplies seedInstance and build.
         */
        @Subcomponent.Builder
        abstract class PersonalPageFragmentSubcomponentBuilder extends AndroidInjector.Builder<PersonalPageFragment> {
        }
    }
}
