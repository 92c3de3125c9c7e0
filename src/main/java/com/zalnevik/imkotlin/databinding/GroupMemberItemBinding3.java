/*
 * Fills a group-member row from a GroupMember. It shows the avatar and the alias, and a check icon
 * whose image and visibility follow checked and isCheckVisible. It adds a role badge for member
 * types 1 and 2, and a type label chosen from uinType. setMember stores the member, sets bit 0x1
 * and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears
 * the flags under lock, reads every member field once, then derives each view value, using extra
 * bits in its local copy of the flags to decide which follow-up comparisons run. It writes all
 * eight view properties in one final block.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader;
import com.zalnevik.imkotlin.R;

public class GroupMemberItemBinding3 extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.ImageView checkIcon;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView aliasText;
    @NonNull
    public final android.widget.TextView roleText;
    @NonNull
    public final android.widget.TextView typeText;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.core.db.GroupMember mMember;
    // Dirty Flags
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Every view is found by its layout tag, so no id map is needed.
        sViewsWithIds = null;
    }
    

    public GroupMemberItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; slots 1 to 5 are the avatar, alias, role, type and check icon, in
        // that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.checkIcon = (android.widget.ImageView) bindings[5];
        this.checkIcon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aliasText = (android.widget.TextView) bindings[2];
        this.aliasText.setTag(null);
        this.roleText = (android.widget.TextView) bindings[3];
        this.roleText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[4];
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the next executeBindings recompute every view even if setMember
                // was never called, in which case all derived values come from the defaults below.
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
        // Only id 16 reaches setMember; any other id returns false, and a value of another type
        // fails the cast.
        if (16 == variableId) {
            setMember((com.zalnevik.imkotlin.core.db.GroupMember) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable com.zalnevik.imkotlin.core.db.GroupMember Member) {
        // Stored before bit 0x1 is raised so the scheduled rebind reads this member; null is
        // allowed.
        this.mMember = Member;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        // These defaults stand for a null member: type 0, uinType 0, unchecked, check icon hidden,
        // and null avatar and alias. The VISIBLE default for the role badge is replaced in the 0x3
        // block before the badge visibility is written.
        com.zalnevik.imkotlin.core.db.GroupMember member = mMember;
        boolean memberUinTypeClient = false;
        boolean memberUinTypeBusiness = false;
        boolean memberMemberType2 = false;
        boolean member_memberTypeInt = false;
        boolean memberRoleVisible = false;
        int memberMemberType = 0;
        java.lang.String memberAvatar = null;
        boolean memberIsCheckVisible = false;
        int memberUinType = 0;
        java.lang.String memberAlias = null;
        boolean memberChecked = false;
        int memberIsCheckVisibleVISIBLEMemberIsCheckVisibleGONE = 0;
        int memberRoleVisibility = android.view.View.VISIBLE;
        android.graphics.drawable.Drawable memberCheckedDrawable = null;
        android.graphics.drawable.Drawable memberMemberTypeOwnerDrawableSha = null;
        java.lang.String memberRoleText = null;
        java.lang.String memberUinTypeBusinessText = null;
        java.lang.String memberTypeText = null;

        // All derived values are computed only when bit 0x1 or 0x2 is set. The nested 0x3 tests
        // below repeat this one, and ORing in further bits cannot clear it.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null member nothing is read, so the defaults flow through. Type 0 and
                // uinType 0 hide the role badge and leave an empty type label. The check icon is
                // GONE and carries the unchecked drawable.
                if (member != null) {
                    // read member.memberType
                    memberMemberType = member.getMemberType();
                    // read member.isCheckVisible
                    memberIsCheckVisible = member.isCheckVisible;
                    // read member.uinType
                    memberUinType = member.getUinType();
                    // read member.checked
                    memberChecked = member.checked;
                    // read member.avatar
                    memberAvatar = member.getAvatar();
                    // read member.alias
                    memberAlias = member.getAlias();
                }

            // These branch bits only widen the local copy of the flags and are never written back
            // to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                    if(memberIsCheckVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(memberChecked) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }

                // read member.memberType == 1
                memberMemberType2 = (memberMemberType) == (1);
                // read member.isCheckVisible ? View.VISIBLE : View.GONE
                memberIsCheckVisibleVISIBLEMemberIsCheckVisibleGONE = ((memberIsCheckVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read member.uinType == 2
                memberUinTypeClient = (memberUinType) == (2);
                // read member.checked ? @drawable/create_group_check_icon : @drawable/create_group_unchecked_icon
                memberCheckedDrawable = ((memberChecked) ? (getDrawableFromResource(this.checkIcon, R.drawable.create_group_check_icon)) : (getDrawableFromResource(this.checkIcon, R.drawable.create_group_unchecked_icon)));

            // Member type 1 sets 0x8, 0x800 and 0x2000, and any other type sets 0x4 with 0x400 and
            // 0x1000. Bit 0x4 is what later gates the memberType == 2 comparison.
            if((dirtyFlags & 0x3L) != 0) {
                    if(memberMemberType2) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
            }
            // Bit 0x10 is set for any uinType other than 2 and gates the business comparison; a
            // client (uinType 2) skips it.
            if((dirtyFlags & 0x3L) != 0) {
                    if(memberUinTypeClient) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }

                // read (member.memberType == 1) ? @drawable/shape_orange_radius_bg : @drawable/shape_blue_radius_bg
                memberMemberTypeOwnerDrawableSha = ((memberMemberType2) ? (getDrawableFromResource(this.roleText, R.drawable.shape_orange_radius_bg)) : (getDrawableFromResource(this.roleText, R.drawable.shape_blue_radius_bg)));
                // read (member.memberType == 1) ? @string/group_owner : @string/manager
                memberRoleText = ((memberMemberType2) ? (this.roleText.getResources().getString(R.string.group_owner)) : (this.roleText.getResources().getString(R.string.manager)));
        }
        // only needed when the member is not a client
        if ((dirtyFlags & 0x10L) != 0) {

                // read member.uinType == 3
                memberUinTypeBusiness = (memberUinType) == (3);
            if((dirtyFlags & 0x10L) != 0) {
                    if(memberUinTypeBusiness) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }

                // read (member.uinType == 3) ? @string/business : ""
                memberUinTypeBusinessText = ((memberUinTypeBusiness) ? (this.typeText.getResources().getString(R.string.business)) : (""));
        }
        // only needed when the member is not the owner
        if ((dirtyFlags & 0x4L) != 0) {
                // read member.memberType == 2
                member_memberTypeInt = (memberMemberType) == (2);
        }
        // Example: memberType 2 with uinType 3 sets 0x4 and 0x10, making member_memberTypeInt and
        // memberUinTypeBusiness true. The badge is then visible with the blue background and the
        // manager text, and the type label is the business string. With memberType 1 the owner
        // branch yields true without reading member_memberTypeInt, which stays false.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (member.memberType == 1) ? true : (member.memberType == 2)
                memberRoleVisible = ((memberMemberType2) ? (true) : (member_memberTypeInt));
                // read (member.uinType == 2) ? @string/client : memberUinTypeBusinessText
                memberTypeText = ((memberUinTypeClient) ? (this.typeText.getResources().getString(R.string.client)) : (memberUinTypeBusinessText));
            // For every other type the background and text are still set while the badge is GONE.
            // Type 0 therefore carries the manager string invisibly.
            if((dirtyFlags & 0x3L) != 0) {
                    if(memberRoleVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
            }

                // The badge is VISIBLE for member types 1 and 2 and GONE for any other value.
                memberRoleVisibility = ((memberRoleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All eight view writes happen together, only when bit 0x1 or 0x2 was set. The alias and
        // avatar pass through as null for a null member.
        if ((dirtyFlags & 0x3L) != 0) {

                // msglist_defut_protrait is passed as the fallback drawable alongside the avatar
                // URL.
                ImageLoader.ImageBindingAdapter.loadImage(this.avatar, memberAvatar, getDrawableFromResource(this.avatar, R.drawable.msglist_defut_protrait), true);
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkIcon, memberCheckedDrawable);
                // The icon keeps its checked or unchecked drawable while GONE, so making it
                // visible later shows the right state at once.
                this.checkIcon.setVisibility(memberIsCheckVisibleVISIBLEMemberIsCheckVisibleGONE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.aliasText, memberAlias);
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.roleText, memberMemberTypeOwnerDrawableSha);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.roleText, memberRoleText);
                this.roleText.setVisibility(memberRoleVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, memberTypeText);
        }
    }
}
