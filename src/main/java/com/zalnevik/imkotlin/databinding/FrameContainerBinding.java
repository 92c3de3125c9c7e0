/*
 * Binds a layout made of a root FrameLayout that holds one inner FrameLayout, and exposes both for
 * code that adds child views. It declares no variables and observes nothing, so the dirty flags
 * only track whether the first pass is still pending, and executeBindings just clears them.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.zalnevik.imkotlin.R;

public class FrameContainerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    static {
        SPARSE_IDS.put(R.id.fl_my_container, 1);
    }

    private long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final FrameLayout flMyContainer;

    public FrameContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0, found through its binding tag, and the container at 1, found
        // through the id in SPARSE_IDS.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_IDS);
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.flMyContainer = (FrameLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value, since this layout binds no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
