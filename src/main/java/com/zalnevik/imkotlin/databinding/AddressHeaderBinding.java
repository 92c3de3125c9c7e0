/*
 * Holds direct references to the eight views of a header layout so callers can reach the portrait,
 * name, count, group and new-friend views and the two dividers without lookups. The class has no
 * variable fields. The constructor resolves every view once through mapBindings. The dirty-flag
 * methods only record whether a rebind has been requested, since nothing is copied into the views
 * afterwards.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class AddressHeaderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.ImageView portrait;
    @NonNull
    public final android.widget.LinearLayout groupLayout;
    @NonNull
    public final android.widget.LinearLayout newFriendLayout;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.view.View divider1;
    @NonNull
    public final android.view.View divider2;
    // Dirty Flags
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Each id is paired with its slot in the array that mapBindings fills, and the constructor
        // casts by these same slots. Changing a number here without the matching cast below picks
        // the wrong view or throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_new_friend, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
        sViewsWithIds.put(R.id.view_lin1, 3);
        sViewsWithIds.put(R.id.ll_group, 4);
        sViewsWithIds.put(R.id.ivPortrait_addressItem, 5);
        sViewsWithIds.put(R.id.tv_name_addressItem, 6);
        sViewsWithIds.put(R.id.view_lin2, 7);
    }
    

    public AddressHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 8 slots: slot 0 is the root view and slots 1 to 7 come from the id map
        // above, for example ll_new_friend at slot 1 becomes newFriendLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.portrait = (android.widget.ImageView) bindings[5];
        this.groupLayout = (android.widget.LinearLayout) bindings[4];
        this.newFriendLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Resets the root view's plain tag once it has been mapped, before setRootTag attaches
        // this binding to the root.
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[2];
        this.nameText = (android.widget.TextView) bindings[6];
        this.divider1 = (android.view.View) bindings[3];
        this.divider2 = (android.view.View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidation bit, replacing the initial -1, so
                // hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // No variable is stored for any id, and the method returns true without reading
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the same lock the other methods use, so no bit set by
        // another thread between the read and the clear is lost; no view updates follow.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
