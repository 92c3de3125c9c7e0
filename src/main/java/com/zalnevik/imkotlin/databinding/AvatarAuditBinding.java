/*
 * Binds a layout's views to an AvatarAuditViewModel. The constructor maps the views and forces a
 * first full pass. After that, setViewModel or a change in any of the model's three observables
 * sets a bit in mDirtyFlags, and a rebind is requested. executeBindings takes and clears those
 * bits, re-reads only the observables they cover and writes the results: the status text becomes
 * btnSubmit's label, the submit flag becomes its enabled state, and the avatar value goes into
 * ivAvatar through an image-loading adapter with a default drawable. Every access to mDirtyFlags
 * is done under the binding's own monitor.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.user.vm.AvatarAuditViewModel;

public class AvatarAuditBinding extends ViewDataBinding {

    /**
     * Dispatches by the local slot each observable was registered under in executeBindings: 0 is
     * the status text, 1 the submit flag and 2 the avatar. Any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i1) {
        switch (i) {
            case 0 :
                return onChangeNameField((android.databinding.ObservableField<java.lang.String>) obj, i1);
            case 1 :
                return onChangeEnabledField((android.databinding.ObservableBoolean) obj, i1);
            case 2 :
                return onChangeAvatarField((com.zalnevik.imkotlin.data.glide.AvatarObservableField) obj, i1);
        }
        return false;
    }

    /**
     * Only field id 0 (the observable as a whole) counts. It sets bit 0x1, which the 0x19 masks
     * tie to btnSubmit's text. Any other id returns false, so no rebind follows.
     */
    private boolean onChangeNameField(android.databinding.ObservableField<java.lang.String> nameField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the submit flag: bit 0x2 feeds the branches selected by mask 0x1a.
     */
    private boolean onChangeEnabledField(android.databinding.ObservableBoolean enabledField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the avatar: bit 0x4 feeds the branches selected by mask 0x1c.
     */
    private boolean onChangeAvatarField(com.zalnevik.imkotlin.data.glide.AvatarObservableField avatarField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mJniDirtyFlags;
        // Taking and clearing the flags in one locked step means that a change arriving while
        // views are being written sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            mJniDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnevik.imkotlin.data.glide.AvatarObservableField viewModelAvatarField = null;
        com.zalnevik.imkotlin.ui.user.vm.AvatarAuditViewModel viewModel = mViewModel;
        boolean viewModelEnabledFieldGet = false;
        java.lang.String viewModelAvatarFieldGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelNameField = null;
        java.lang.String viewModelNameFieldGet = null;
        android.databinding.ObservableBoolean viewModelEnabledField = null;

        // Each mask is one observable's bit plus 0x8 (model replaced) and 0x10 (full
        // invalidation). Example: a lone submit-flag change leaves the flags at 0x2. That fails
        // 0x19 and 0x1c and passes only 0x1a, so only the enabled state is touched.
        if ((mJniDirtyFlags & 0x19L) != 0) {




                if (viewModel != null) {
                    // read viewModel.getName()
                    viewModelNameField = viewModel.getStatusText();
                }
                // This re-registers slot 0 on the field of the current model. With a null model it
                // passes null, so the slot keeps no listener and the label becomes null.
                updateRegistration(0, viewModelNameField);


                if (viewModelNameField != null) {
                    // read viewModel.getName().get()
                    viewModelNameFieldGet = viewModelNameField.get();
                }
        }
        if ((mJniDirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getEnabled()
                    viewModelEnabledField = viewModel.getSubmitEnabled();
                }
                updateRegistration(1, viewModelEnabledField);


                // With no model or no field the flag stays false, so the button ends up disabled.
                if (viewModelEnabledField != null) {
                    // read viewModel.getEnabled().get()
                    viewModelEnabledFieldGet = viewModelEnabledField.get();
                }
        }
        if ((mJniDirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getAvatar()
                    viewModelAvatarField = viewModel.getAvatar();
                }
                updateRegistration(2, viewModelAvatarField);


                // With no model the value stays null, and it still reaches loadImage together with
                // the default avatar drawable.
                if (viewModelAvatarField != null) {
                    // read viewModel.getAvatar().get()
                    viewModelAvatarFieldGet = viewModelAvatarField.get();
                }
        }
        if ((mJniDirtyFlags & 0x1cL) != 0) {

            com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter.loadImage(this.ivAvatar, viewModelAvatarFieldGet, getDrawableFromResource(ivAvatar, R.drawable.ic_default_avatar_larger), true);
        }
        if ((mJniDirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, viewModelNameFieldGet);
        }
        if ((mJniDirtyFlags & 0x1aL) != 0) {

            this.btnSubmit.setEnabled(viewModelEnabledFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Maps the ids of views without expressions to their indices in the mapBindings array. The
     * root (0), ivAvatar (1) and btnSubmit (2) are found through their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 3);
        sViewsWithIds.put(R.id.flImage, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.rv_hint, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final android.widget.FrameLayout flImage;
    @Nullable
    public final android.view.View includeLayout;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvHint;
    @NonNull
    public final android.view.View viewDivider;
    // variables
    @Nullable
    private AvatarAuditViewModel mViewModel;

    /**
     * Declares three observable slots and collects seven views in one pass. It then clears the
     * binding tags on the bound views and calls invalidateAll, so the first pass runs every
     * branch.
     */
    public AvatarAuditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.btnSubmit = (android.widget.Button) bindings[2];
        this.btnSubmit.setTag(null);
        this.flImage = (android.widget.FrameLayout) bindings[4];
        this.includeLayout = (android.view.View) bindings[3];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvHint = (android.support.v7.widget.RecyclerView) bindings[6];
        this.viewDivider = (android.view.View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This replaces the flags rather than OR-ing into them. The value 0x10 is in every mask, so
     * the next pass rewrites everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 24 is handled, cast to AvatarAuditViewModel. Any other id returns false and
     * leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((AvatarAuditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public AvatarAuditViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bit 0x8 is in all three masks, so the next pass re-reads and re-registers every observable
     * of the new or null model.
     */
    public void setViewModel(@Nullable AvatarAuditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }
}
