/*
 * Binds a "ban all" settings screen: one image view shows an on or off drawable chosen from the
 * view model's bannedAll field and forwards clicks to the view model. Changes enter the long
 * mDirtyFlags bit set (0x1 field changed, 0x2 view model replaced, 0x4 full invalidation) through
 * setViewModel or the field registered as slot 0, and each one requests a rebind. executeBindings
 * takes and clears the bits under lock, picks the drawable and installs the click listener only on
 * a full invalidation. Clicks arrive through mCallback1 and reach _internalCallbackOnClick, which
 * reads the view model at click time.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupBannedAllViewModel;

public class GroupBannedAllBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 2);
        sViewsWithIds.put(R.id.cl_banned_setting, 3);
    }

    @NonNull
    public final ConstraintLayout clBannedSetting;
    @Nullable
    public final View includeToolbar;
    @NonNull
    public final ImageView switchView;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and this binding as its listener, so clicks
     * on switchView land in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // givens
    @Nullable
    private GroupBannedAllViewModel mViewModel;
    // runtime
    private long mDirtyFlags = -1L;

    public GroupBannedAllBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // One observable slot, slot 0, for the bannedAll field.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.clBannedSetting = (ConstraintLayout) bindings[3];
        this.includeToolbar = (View) bindings[2];
        this.switchView = (ImageView) bindings[1];
        this.switchView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 24 is accepted; a non-null object of another type fails the cast with a
        // ClassCastException.
        if (24 == variableId) {
            setViewModel((GroupBannedAllViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupBannedAllViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 lies inside mask 0x7, so a new view model re-registers slot 0 and redraws the
            // switch.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStatus(ObservableField<Integer> ViewModelStatus, int fieldId) {
        // Only fieldId 0 sets the bit; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelStatusGetValue = null;
        android.graphics.drawable.Drawable viewModelStatusSwitchViewAndroidDrawableSwitchOnSwitchOff = null;
        GroupBannedAllViewModel viewModel = mViewModel;
        boolean viewModelStatusSwitchViewAndroidDrawableSwitchOffViewModelStatusGetValueBoolean0 = false;
        ObservableField<Integer> viewModelStatus = null;

        // 0x7 covers every bit in use, so any pending change recomputes the drawable.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.bannedAll
                viewModelStatus = viewModel.getBannedAll();
            }
            // Moves the slot 0 listener to the current field; null drops it.
            updateRegistration(0, viewModelStatus);


            if (viewModelStatus != null) {
                // read viewModel.bannedAll.get()
                viewModelStatusGetValue = viewModelStatus.get();
            }


            // read viewModel.bannedAll.get() == 0
            viewModelStatusSwitchViewAndroidDrawableSwitchOffViewModelStatusGetValueBoolean0 = (android.databinding.ViewDataBinding.safeUnbox(viewModelStatusGetValue)) == (0);
            // safeUnbox maps null to 0, so a missing view model or unset field counts as 0.
            // Example: 0 selects switch_on, 1 selects switch_off.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelStatusSwitchViewAndroidDrawableSwitchOffViewModelStatusGetValueBoolean0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.bannedAll.get() == 0 ? @drawable/switch_on : @drawable/switch_off
            viewModelStatusSwitchViewAndroidDrawableSwitchOnSwitchOff = ((viewModelStatusSwitchViewAndroidDrawableSwitchOffViewModelStatusGetValueBoolean0) ? (getDrawableFromResource(switchView, R.drawable.switch_on)) : (getDrawableFromResource(switchView, R.drawable.switch_off)));
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only on full invalidation
            // (0x4), not on every field change.
            this.switchView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.switchView, viewModelStatusSwitchViewAndroidDrawableSwitchOnSwitchOff);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        GroupBannedAllViewModel viewModel = mViewModel;


        // sourceId is not checked because mCallback1 is the only callback this class creates; a
        // click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.toggleBannedAll();
        }
    }

}
