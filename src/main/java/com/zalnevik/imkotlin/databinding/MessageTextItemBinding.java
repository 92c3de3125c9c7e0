/*
 * Holds the views of a text message row: a LinearLayout root, the message TextView and a status
 * ImageView. It accepts a MessageWrapper under item id 16 but binds no value to any view.
 * invalidateAll and the rebind it requests only reset mDirtyFlags. The text and icon are reachable
 * through the public fields.
 */
package com.zalnevik.imkotlin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper;

public class MessageTextItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Both child views are found by id: statusView at slot 1 and messageText at slot 2.
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.messageText, 2);
    }
    // views
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView statusIcon;
    // variables
    @Nullable
    private MessageWrapper message;

    public MessageTextItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are three slots: the root at 0, then the two id-table views. Those carry no
        // binding tag, so only the root's tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[2];
        this.statusIcon = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set, but executeBindings reads no bits, so the pass only resets them
                // to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings clears the flags.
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
