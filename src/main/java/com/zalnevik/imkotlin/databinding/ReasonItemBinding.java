/*
 * Holds the views of one reason row, a LinearLayout with a TextView and a CheckBox, plus a
 * ReasonItem set through setReason. Both child views are found by id and neither is written by
 * this class, so the caller fills the text and the checkbox itself. setReason only stores the
 * item, and executeBindings only clears the dirty bits.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.user.ReasonItem;

public class ReasonItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text and checkbox are looked up by id into slots 2 and 1. Only the root in slot 0 is
        // tagged, so only its tag is cleared.
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.rb, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CheckBox rb;
    @NonNull
    public final TextView tvContent;
    // variables
    @Nullable
    private ReasonItem mReason;

    public ReasonItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rb = (CheckBox) bindings[2];
        this.tvContent = (TextView) bindings[1];
        setRootTag(root);
        // The rebind requested here clears the flags but writes no views.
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
        boolean variableSet = true;
        // Only variable id 16 is accepted; other ids return false.
        if (16 == variableId) {
            setReason((ReasonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReason(@Nullable ReasonItem Reason) {
        // Stores the item without setting a dirty bit, notifying listeners or requesting a rebind,
        // so hasPendingBindings is not affected.
        this.mReason = Reason;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is read after the flags are cleared, so hasPendingBindings turns false once
            // this has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reason
        flag 1 (0x2L): null
    flag mapping end*/
}
