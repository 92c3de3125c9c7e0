/*
 * Wraps a layout whose only mapped view is the ConstraintLayout root, and stores a ModuleBase
 * model that no binding code reads. setModel keeps the reference without setting a dirty bit or
 * requesting a rebind, and executeBindings only clears the flags.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.zalnevik.imkotlin.di.module.user.ModuleBase;

public class ModuleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no views are looked up by id, so mapBindings returns just the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private ModuleBase mModel;
    @NonNull
    private final ConstraintLayout clRoot;
    private long mDirtyFlags = -1L;

    public ModuleBinding(
        @NonNull
            DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 1 sizes the array: the tagged root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.clRoot = ((ConstraintLayout) bindings[0]);
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full pass; no code in this class sets bit 0x1.
            mDirtyFlags = 0x2L;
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
        // Id 24 is cast to ModuleBase and stored; other ids return false.
        if (24 == variableId) {
            setModel((ModuleBase) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ModuleBase Model) {

        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
