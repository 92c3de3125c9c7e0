/*
 * Holds views for a card layout with a title, a description and a cover image under a
 * ConstraintLayout, and accepts a MessageWrapper as variable id 16. All three views are found by
 * resource id through viewsWithIds. executeBindings only clears the dirty bits and writes nothing
 * to the views, so the public fields are the way to reach them.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper;

public class ConstraintCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView desc;

    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView title;

    static {
        // Slots 1 to 3 are filled by id, slot 0 is the root, and the count of 4 passed to
        // mapBindings covers them.
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.desc, 2);
        viewsWithIds.put(R.id.cover, 3);
    }

    public ConstraintCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.cover = (ImageView) bindings[3];
        this.desc = (TextView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        setRootTag(root);

        // Sets bit 0x2 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Nullable
    private MessageWrapper message;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int bindingId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 is the only variable accepted; other ids return false.
        if (16 == bindingId) {
            setMessage((MessageWrapper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only; it sets no dirty bit and requests no rebind.
     */
    public void setMessage(@Nullable MessageWrapper message) {
        this.message = message;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
