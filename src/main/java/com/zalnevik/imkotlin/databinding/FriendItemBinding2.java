/*
 * Binds a Friend to a list row with an avatar, a nick name, a check icon and a remark. Two
 * observable members of the friend, the nick name and the small avatar URL, are registered as
 * local fields 0 and 1. Their changes set bits 0 and 1 and rebind only the views that depend on
 * them, while setFriend and invalidateAll set bits that refresh every view. executeBindings
 * chooses a mask per view: 0xd for the nick name, 0xe for the avatar, and 0xc for the check icon
 * and the remark. The checked state picks the check drawable, and group membership swaps
 * visibility between the check icon and the remark.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.message.Friend;
import com.zalnevik.imkotlin.data.glide.AvatarObservableField;

public class FriendItemBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nickNameView;
    @NonNull
    public final TextView remarkView;

    // variables
    @Nullable
    private Friend friend;

    // bit 0: nickName, bit 1: smallAvatarUrl, bit 2: friend, bit 3: full rebind
    private long dirtyFlags = -1L;



    public FriendItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields are reserved: 0 for the nick name field and 1 for the avatar
        // field, matching the updateRegistration calls.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5,
                INCLUDES, VIEW_IDS);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.checkIcon = (ImageView) bindings[3];
        this.checkIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickNameView = (TextView) bindings[2];
        this.nickNameView.setTag(null);
        this.remarkView = (TextView) bindings[4];
        this.remarkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x8 lies inside every view mask (0xd, 0xe, 0xc), so the next
                // pass refreshes all views.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            setFriend((Friend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFriend(@Nullable Friend Friend) {
        // Replacing the friend raises bit 2, which is in all three masks. The next pass then
        // re-registers the new friend's observable fields in place of the old ones.
        this.friend = Friend;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings, and each cast
        // relies on that pairing.
        switch (localFieldId) {
            case 0 :
                return onNickNameChange((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onAvatarChange((AvatarObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onNickNameChange(ObservableField<java.lang.String> FriendnickName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A nick name change gives flags 0x1. 0x1 & 0xd is non-zero, so the name
                        // is rebound, while 0x1 & 0xc and 0x1 & 0xe are both 0, so the icons and
                        // the avatar are left untouched.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAvatarChange(AvatarObservableField FriendsmallAvatarUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 1 alone passes only the 0xe mask, so an avatar URL change reloads
                        // just the avatar image.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear the flags under the lock so changes that arrive during binding
            // schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String friendNickNameGet = null;
        Drawable viewUtilSetCheckFriendCheckedCreateGroupCheckIconCreateGroupUncheckedIcon = null;
        boolean friendisGroupMember = false;
        com.zalnevik.imkotlin.bean.message.Friend friend = this.friend;
        int viewUtilSetVisibleFriendInGroupFriendsCircleItemLengthMarginRemakVisibleFriendInGroup8VISIBLE = 0;
        java.lang.String friendSmallAvatarUrlGet = null;
        boolean friendChecked = false;
        com.zalnevik.imkotlin.data.glide.AvatarObservableField friendSmallAvatarUrl = null;
        ObservableField<java.lang.String> friendnickName = null;
        int viewUtilSetVisibleFriendInGroupFriendsCircleItemLengthMarginRemakVisibleFriendInGroup8GONE = 0;

        // 0xf is the union of all four flags in use; if none is set, nothing is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


                if((dirtyFlags & 0xdL) != 0) {

                    if (friend != null) {
                        // read friend.nickName
                        friendnickName = friend.getNickName();
                    }
                    // Registering the current nick name field, or null when there is no friend,
                    // swaps the listener on local field 0 so later changes reach onNickNameChange.
                    updateRegistration(0, friendnickName);


                        if(friendnickName != null) {
                            // read friend.nickName.get()
                            friendNickNameGet = friendnickName.get();
                        }
                }
            if((dirtyFlags & 0xcL) != 0) {


                // Without a friend both booleans stay false: the unchecked drawable is used, the
                // check icon is visible and the remark is hidden.
                if (friend != null) {
                    // read friend.checked
                    friendChecked = friend.getChecked();
                    // read friend.groupMember
                    friendisGroupMember = friend.isGroupMember();
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(friendChecked) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(friendisGroupMember) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // The drawable is resolved through the check icon view. Checked selects the check
                // resource; unchecked selects the unchecked one.
                viewUtilSetCheckFriendCheckedCreateGroupCheckIconCreateGroupUncheckedIcon = getDrawableFromResource(friendChecked ? checkIcon : checkIcon, friendChecked ? R.drawable.create_group_check_icon :  R.drawable.create_group_unchecked_icon);

                // remark is shown and the check icon hidden for group members
                viewUtilSetVisibleFriendInGroupFriendsCircleItemLengthMarginRemakVisibleFriendInGroup8VISIBLE = friendisGroupMember ? View.VISIBLE : View.GONE;
                // Group members get the remark VISIBLE and the check icon GONE, and non-members
                // get the reverse, so exactly one of the two is shown.
                viewUtilSetVisibleFriendInGroupFriendsCircleItemLengthMarginRemakVisibleFriendInGroup8GONE = friendisGroupMember ? View.GONE : View.VISIBLE;
            }
            if((dirtyFlags & 0xeL) != 0) {


                    if (friend != null) {
                        // read friend.smallAvatarUrl
                        friendSmallAvatarUrl = friend.getSmallAvatarUrl();
                    }
                    // Same swap as for the nick name, on local field 1, so avatar URL changes
                    // reach onAvatarChange.
                    updateRegistration(1, friendSmallAvatarUrl);


                        if(friendSmallAvatarUrl != null) {
                            // read friend.smallAvatarUrl.get()
                            friendSmallAvatarUrlGet = friendSmallAvatarUrl.get();
                        }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null URL, from a missing friend or an empty field, is still passed, with the
            // default portrait drawable as the placeholder.
            com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter.loadImage(this.avatarView, friendSmallAvatarUrlGet, getDrawableFromResource(avatarView, R.drawable.msglist_defut_protrait), true);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The drawable and both visibilities are applied under 0xc, the same bits that were
            // used to compute them.
            ImageViewBindingAdapter.setImageDrawable(this.checkIcon, viewUtilSetCheckFriendCheckedCreateGroupCheckIconCreateGroupUncheckedIcon);
            this.checkIcon.setVisibility(viewUtilSetVisibleFriendInGroupFriendsCircleItemLengthMarginRemakVisibleFriendInGroup8GONE);
            this.remarkView.setVisibility(viewUtilSetVisibleFriendInGroupFriendsCircleItemLengthMarginRemakVisibleFriendInGroup8VISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing friend or nick name field passes null as the text.
            TextViewBindingAdapter.setText(this.nickNameView, friendNickNameGet);
        }
    }
}
