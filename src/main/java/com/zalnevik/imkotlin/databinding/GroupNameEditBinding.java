/*
 * Binds a ClearEditTextView on a name-editing screen to GroupNameEditViewModel. An observable
 * Boolean read through getSaveEnabled picks one of two modes: true sets the input_group_name hint
 * and a 16-character limit, while false or null sets the input_my_group_nickname hint and a
 * 10-character limit. An observable String supplies the text. The listeners set bits 0x1 and 0x2,
 * setViewModel sets 0x4 and invalidateAll sets 0x8, all under the object lock; executeBindings
 * takes and clears that mask and then re-reads and writes only the affected parts.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupNameEditViewModel;

/**
 * Covers the unchecked casts to ObservableField<Boolean> and ObservableField<String> in
 * onFieldChange.
 */
@SuppressWarnings("unchecked")
public class GroupNameEditBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is found by id, in slot 2; slots 0 and 1 are the tagged root and edit
        // field.
        sViewsWithIds.put(R.id.include_toolbar, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View includeToolbar;
    @NonNull
    public final com.zalnevik.imkotlin.widget.ClearEditTextView nameEdit;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupNameEditViewModel mViewModel;

    public GroupNameEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two listener slots: 0 for the Boolean returned by getSaveEnabled, 1 for the name field.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeToolbar = (android.view.View) bindings[2];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEdit = (com.zalnevik.imkotlin.widget.ClearEditTextView) bindings[1];
        // Clears the tag that mapBindings used to locate the edit field.
        this.nameEdit.setTag(null);
        setRootTag(root);
        // Runs a first full pass, so the hint and length limit are set even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both branch masks, 0xd and 0xe, so every value is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any bit is set until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than this one returns false.
        if (24 == variableId) {
            setViewModel((com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupNameEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupNameEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new or null view model re-reads both observables and
            // moves both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Boolean mode field and slot 1 is the name, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEditable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEditable(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsEditable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x1 reruns the mode branch (mask 0xd), updating the hint and the length limit.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x2 reruns the name branch (mask 0xe), updating only the text.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a change made during the pass sets new bits and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsEditableMaxLength = 0;
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsEditable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditable = false;
        GroupNameEditViewModel viewModel = mViewModel;
        java.lang.String nameEditHint = null;
        ObservableField<String> viewModelName = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1 together: a full invalidate, a new view model, or a change
            // to the mode field.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isEditable()
                    viewModelIsEditable = viewModel.getSaveEnabled();
                }
                updateRegistration(0, viewModelIsEditable);
                // safeUnbox maps a null view model, field or value to false, which picks the
                // nickname hint and the 10-character limit.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditable = ViewDataBinding.safeUnbox(viewModelIsEditable != null ? viewModelIsEditable.get() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditable) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                    // Example: true gives 16 characters and the input_group_name hint; false gives
                    // 10 and input_my_group_nickname.
                    viewModelIsEditableMaxLength = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditable) ? (16) : (10));
                    nameEditHint = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsEditable) ? (nameEdit.getResources().getString(R.string.input_group_name)) : (nameEdit.getResources().getString(R.string.input_my_group_nickname)));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.getName()
                    viewModelName = viewModel.getName();
                }
                updateRegistration(1, viewModelName);
                // With no name field the text stays null.
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
        }
        // The hint and length limit are written before the text, so text set in the same pass goes
        // through the new length filter.
        if ((dirtyFlags & 0xdL) != 0) {

                    this.nameEdit.setHint(nameEditHint);
                    TextViewBindingAdapter.setMaxLength(this.nameEdit, viewModelIsEditableMaxLength);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                    TextViewBindingAdapter.setText(this.nameEdit, viewModelNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
