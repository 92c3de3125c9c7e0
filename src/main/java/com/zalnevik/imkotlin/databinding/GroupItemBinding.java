/*
 * Wraps one group row: ivCover, tvGroupName, tvNum, tvAddGroup and tvCancel inside a LinearLayout,
 * all exposed as fields. Nothing is bound from data, so the caller fills the views itself;
 * setVariable and executeBindings do no work beyond accepting input and clearing the pending flag.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;

public class GroupItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the root at slot 0 is found by tag; every other view comes from this table, giving
        // the 6 slots passed to mapBindings.
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvGroupName, 2);
        sViewsWithIds.put(R.id.tvNum, 3);
        sViewsWithIds.put(R.id.tvAddGroup, 4);
        sViewsWithIds.put(R.id.tvCancel, 5);
    }

    @NonNull
    public final ImageView ivCover;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvAddGroup;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvNum;
    private long dirtyFlags;

    public GroupItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, GroupItemBinding.sIncludes, GroupItemBinding.sViewsWithIds);
        this.ivCover = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddGroup = (TextView) bindings[4];
        this.tvCancel = (TextView) bindings[5];
        this.tvGroupName = (TextView) bindings[2];
        this.tvNum = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone marks a pending pass; executeBindings sets the flags back to 0.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int type, @Nullable Object obj) {
        // Any variable id is answered true and the object is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
}
