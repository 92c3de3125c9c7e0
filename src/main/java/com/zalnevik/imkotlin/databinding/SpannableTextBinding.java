/*
 * Shows a SpannableStringBuilder in a single TextView inside a FrameLayout. setContent stores the
 * builder and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings hands the stored
 * builder to the text adapter whenever either bit is pending. The builder is not observed, so
 * edits made to it after setContent appear only once setContent or invalidateAll runs again.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SpannableTextBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView contentText;
    // variables
    @Nullable
    private android.text.SpannableStringBuilder text;

    public SpannableTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (android.widget.TextView) bindings[1];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 16 is accepted, and its value must be a SpannableStringBuilder or the cast
        // throws ClassCastException; other ids return false.
        boolean variableSet = true;
        // 16: id of the layout's bound variable
        if (16 == variableId) {
            setContent((android.text.SpannableStringBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable android.text.SpannableStringBuilder text) {
        this.text = text;
        synchronized(this) {
            // Example: flags are 0 after a pass; this leaves 0x1, and 0x1 & 0x3 is nonzero, so the
            // next pass sets the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags were taken, so a builder stored by a concurrent
        // setContent is shown either in this pass or, through its flag, in the next one.
        android.text.SpannableStringBuilder text = this.text;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null builder is passed unchanged to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every field callback is ignored.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
