/*
 * Shows a group member's alias in a ConstraintLayout row. setMember sets bit 0x1 and invalidateAll
 * sets 0x2. executeBindings takes and clears the bits under the lock and, when either falls in
 * mask 0x3, reads the alias and writes it to aliasText. The avatar ImageView is only looked up by
 * id and gets no bound value here.
 */
package com.zalnevik.imkotlin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.GroupMember;

public class GroupMemberItemBinding2 extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The id-only avatar view gets slot 2, after the root at 0 and the alias text at 1.
        sViewsWithIds.put(R.id.imageView4, 2);
    }
    // views
    @NonNull
    public final android.widget.TextView aliasText;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private GroupMember member;

    public GroupMemberItemBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-field slots are reserved, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.avatarImage = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root and alias text carry binding tags, which are cleared. The avatar from the id
        // table has none.
        this.rootLayout.setTag(null);
        this.aliasText = (android.widget.TextView) bindings[1];
        this.aliasText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so the next pass writes the alias even before a member
                // is set.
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
        // 16: binding id of the item variable
        if (16 == variableId) {
            setMember((GroupMember) variable);
        }
        else {
            // Any id other than 16 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable GroupMember Member) {
        this.member = Member;
        synchronized(this) {
            // Bit 0x1 is also inside mask 0x3, so a new member always rewrites the alias.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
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
            // The bits are read and reset under the lock, so a setMember during the pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        // member
        com.zalnevik.imkotlin.core.db.GroupMember member = this.member;
        // member.alias
        java.lang.String memberAlias = null;

        // A null member leaves the alias null, and the null is still written below, replacing
        // whatever alias the row showed before.
        if ((dirtyFlags & 0x3L) != 0 && member != null) {
            memberAlias = member.getAlias();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aliasText, memberAlias);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
