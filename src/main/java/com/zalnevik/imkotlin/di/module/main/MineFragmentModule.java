/*
 * Declares a subcomponent that injects MineFragment and binds its builder into the
 * fragment-class-keyed injector factory map used by Dagger Android.
 */
package com.zalnevik.imkotlin.di.module.main;

import android.support.v4.app.Fragment;

import com.zalnevik.imkotlin.ui.main.mine.MineFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MineFragmentModule.MineFragmentSubcomponent.class)
public abstract class MineFragmentModule {
   
    /**
     * The key class and the subcomponent's injected type are the same, so lookup by the fragment's
     * class succeeds.
     */
    @Binds
    @IntoMap
    @FragmentKey(MineFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindMineFragmentInjectorFactory(MineFragmentSubcomponent.MineFragmentSubcomponentBuilder builder);
    
    @Subcomponent
    public interface MineFragmentSubcomponent extends AndroidInjector<MineFragment> {
        
        /**
         * No members; inherited builder methods suffice.
         */
        @Subcomponent.Builder
        abstract class MineFragmentSubcomponentBuilder extends AndroidInjector.Builder<MineFragment> {
        }
    }
}
