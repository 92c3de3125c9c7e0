/*
 * Binds the chat background item layout: the constructor finds the root and two image views in the
 * inflated tree, and one variable, content, can be set by id or by setter. A full invalidation
 * marks flag 0x2 and asks for a rebind. executeBindings then takes and clears the flags under the
 * lock but pushes nothing to the views, so callers fill the image views through the public fields.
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

import com.zalnevik.imkotlin.R;

public class ChatBackgroundItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    static {
        // Views without binding expressions are found by their resource id through this map. Index
        // 0, the root, is found through its binding tag instead.
        SPARSE_IDS.put(R.id.item_chat_bg, 1);
        SPARSE_IDS.put(R.id.item_chat_bg_check, 2);
    }

    private long dirtyFlags = -1L;
    @Nullable
    private String content;
    @NonNull
    public final ImageView ivItemChatBg;
    @NonNull
    public final ImageView ivItemChatBgCheck;
    @NonNull
    private final ConstraintLayout clRoot;

    public ChatBackgroundItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two image views at 1 and 2, as SPARSE_IDS lays them
        // out.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_IDS);
        this.ivItemChatBg = (ImageView) bindings[1];
        this.ivItemChatBgCheck = (ImageView) bindings[2];
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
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
        // 16 is the content variable id. Any other id returns false so the caller knows this
        // binding does not hold that variable.
        if (16 == variableId) {
            setContent((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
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
