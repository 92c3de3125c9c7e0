/*
 * Binds one string variable, text, to a TextView inside a LinearLayout root. setText, or
 * setVariable with id 8, stores the string, marks flag 0x1 and requests a rebind. executeBindings
 * later copies the flags, and when either the text flag or the full-invalidation flag 0x2 is set
 * it pushes the string to tvText through TextViewBindingAdapter.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = null;

    private long dirtyFlags = -1L;
    @NonNull
    public final TextView tvText;
    @NonNull
    private final LinearLayout llRoot;
    @Nullable
    private String text;

    public TextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // SPARSE_IDS is null because both views carry binding tags: the root at 0 and tvText at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_IDS);
        this.tvText = (TextView) bindings[1];
        this.tvText.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 8 is the text variable id, as in the other text item bindings. Other ids return false.
        if (8 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String text) {
        this.text = text;
        // The flag is set under the same lock that executeBindings uses to take and clear the
        // flags, so an update made during a pass is kept for the next one.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own property 8, then schedules the rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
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
        // field text
        java.lang.String text = this.text;

        // 0x3 covers both the text flag and the full-invalidation flag. After the constructor's
        // invalidateAll the flags hold 0x2, so the first pass sets the text even if setText was
        // never called, passing null. The string is read after the flags are taken, so the latest
        // value wins when several setText calls come before one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvText, text);
        }
    }

    @Nullable
    public String getText() {
        return text;
    }
}
// flag mapping
// flag 0 (0x1L): text
// flag 1 (0x2L): null
// flag mapping end
