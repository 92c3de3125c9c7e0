/*
 * Holds typed references to the views of a layout containing a UCropView, with no bound data.
 * mapBindings fills five slots, the root frame at 0 and four views found by id at 1 to 4, and the
 * constructor stores each slot in a field. The binding cycle still runs, but with no variables or
 * observables it has nothing to write.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.yalantis.ucrop.view.UCropView;

public class ClipPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_clip, 1);
        sViewsWithIds.put(R.id.ucv_clipphoto, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_sure, 4);
    }
    // views
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final LinearLayout clipLayout;
    @NonNull
    public final UCropView cropView;
    @NonNull
    private final FrameLayout frameRoot;

    private  long dirtyFlags = -1L;

    @NonNull
    public final TextView sureText;

    public ClipPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since nothing is registered.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelText = (TextView) bindings[3];
        this.clipLayout = (LinearLayout) bindings[1];
        this.cropView = (UCropView) bindings[2];
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.sureText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It keeps hasPendingBindings true until the first pass
                // clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is all a pass does; the views keep whatever the layout or callers
            // set.
            this.dirtyFlags = 0;
        }
    }
}
