/*
 * Loads a group member's avatar URL into one ImageView, with the same image loader and default
 * portrait as the friend avatar binding. The member is a plain object with no observables: there
 * are zero observable slots and onFieldChange always returns false. The image therefore reloads
 * only when setGroupMember or invalidateAll requests it. Changing the member's avatar in place
 * leaves the view stale until one of them is called again.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class GroupMemberAvatarBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView avatarImage;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.core.db.GroupMember groupMember;

    public GroupMemberAvatarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it and the member bit 0x1 both fall inside the 0x3
                // mask used in executeBindings.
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
        // 16: id of the layout's bound variable
        if (16 == variableId) {
            setGroupMember((com.zalnevik.imkotlin.core.db.GroupMember) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupMember(@Nullable com.zalnevik.imkotlin.core.db.GroupMember groupMember) {
        this.groupMember = groupMember;
        synchronized(this) {
            // Example: after a pass cleared the flags, this leaves 0x1; 0x1 & 0x3 is nonzero, so
            // the next pass reloads the avatar.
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
        java.lang.String groupMemberAvatar = null;
        com.zalnevik.imkotlin.core.db.GroupMember groupMember = this.groupMember;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null member gives a null URL, which loadImage receives along with the default
                // portrait drawable.
                if (groupMember != null) {
                    // read groupMember.avatar
                    groupMemberAvatar = groupMember.getAvatar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter.loadImage(this.avatarImage, groupMemberAvatar, getDrawableFromResource(avatarImage, R.drawable.msglist_defut_protrait), true);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered here, so every callback is ignored.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupMember
        flag 1 (0x2L): null
    flag mapping end*/
}
