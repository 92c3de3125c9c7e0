/*
 * Holds the views of a video message row: a RoundedImageView cover and a play-button ImageView
 * inside a ConstraintLayout root. It takes a MessageWrapper as item id 16 but writes nothing to
 * either view. Its invalidate and rebind cycle only sets and then clears mDirtyFlags. The cover
 * and button are reachable through the public fields.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper;

public class VideoMessageItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The cover takes slot 1 and the play button slot 2. Both are located by id alone.
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.play_btn, 2);
    }
    // views
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView coverImage;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView playButton;
    // variables
    @Nullable
    private MessageWrapper message;

    public VideoMessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-field slots are reserved, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coverImage = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the root had a binding tag to clear. The cover and play button come from the id
        // table.
        this.rootLayout.setTag(null);
        this.playButton = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x2 marks the binding as pending until the next pass resets the
                // flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports pending work only between an invalidateAll and the executeBindings that
            // follows.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: binding id of the item variable
        if (16 == variableId) {
            setMessage((MessageWrapper) variable);
        }
        else {
            // Any id other than 16 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable MessageWrapper Message) {
        this.message = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // nothing in this layout is bound to expressions; only the flags are cleared
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
