/*
 * Holds views for a layout with a RoundedImageView avatar and an ImageView for a GIF under a
 * ConstraintLayout, and accepts a MessageWrapper as variable id 16. Both image views are found by
 * resource id. executeBindings only clears the dirty bits and sets nothing on the views.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper;

public class GifImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final RoundedImageView avatar;

    private long dirtyFlags;

    @NonNull
    public final ImageView gifImage;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Slot 1 takes the view with id imageView and slot 2 the one with id imageView_gif; slot 0
        // is the root, giving the count of 3.
        viewsWithIds.put(R.id.imageView, 1);
        viewsWithIds.put(R.id.imageView_gif, 2);
    }

    public GifImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.avatar = (RoundedImageView) bindings[1];
        this.gifImage = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Sets bit 0x2 and schedules the first pass.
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
