/*
 * Registers MessageFragment with Dagger Android: a subcomponent injects it, and that
 * subcomponent's builder is added to the fragment injector factory map by class.
 */
package com.zalnevik.imkotlin.di.module.main;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.main.message.MessageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MessageFragmentModule.MessageFragmentSubcomponent.class)
public abstract class MessageFragmentModule {
   
    /**
     * The entry is found by the fragment's class when injection is requested.
     */
    @Binds
    @IntoMap
    @FragmentKey(MessageFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindMessageFragmentInjectorFactory(MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder builder);
    
    @Subcomponent
    public interface MessageFragmentSubcomponent extends AndroidInjector<MessageFragment> {
        
        /**
         * Empty builder; the base class supplies everything.
         */
        @Subcomponent.Builder
        abstract class MessageFragmentSubcomponentBuilder extends AndroidInjector.Builder<MessageFragment> {
        }
    }
}
