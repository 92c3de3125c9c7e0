/*
 * Binds a Friend to a list row: a check icon and size text from plain getters, and a nickname text
 * and an avatar image from two observables. Each source has its own dirty bit (nickname 0x1,
 * avatar 0x2, friend 0x4, full refresh 0x8), and executeBindings masks them so that a change
 * rewrites only the views that depend on it. Each pass registers the nickname and avatar
 * observables as local fields 0 and 1, and their change callbacks set bits 0x1 and 0x2 for the
 * next pass.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class FriendItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView checkIcon;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    private final android.widget.TextView sizeText;
    @NonNull
    private final android.widget.TextView nickNameText;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.bean.message.Friend friend;

    public FriendItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the nickname field, 1 for the avatar URL field.
        super(bindingComponent, root, 2);
        // Five tagged views are mapped, in array order root, check icon, avatar, size text,
        // nickname text.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkIcon = (android.widget.ImageView) bindings[1];
        this.checkIcon.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.sizeText = (android.widget.TextView) bindings[3];
        this.sizeText.setTag(null);
        this.nickNameText = (android.widget.TextView) bindings[4];
        this.nickNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside every mask below (0xd, 0xc, 0xe), so a full refresh rebinds
                // all four bound views.
                mDirtyFlags = 0x8L;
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
        // A Friend under id 16 is the only variable accepted; any other id returns false.
        boolean variableSet = true;
        // 16: id of the layout's bound variable
        if (16 == variableId) {
            setFriend((com.zalnevik.imkotlin.bean.message.Friend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFriend(@Nullable com.zalnevik.imkotlin.bean.message.Friend friend) {
        this.friend = friend;
        synchronized(this) {
            // 0x4 also sits in every mask, so a new friend reruns all three read sections.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on slot 0 holding the nickname observable and slot 1 the avatar
                // one, as set by the updateRegistration calls in executeBindings.
                return onNickNameChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onAvatarChange((com.zalnevik.imkotlin.data.glide.AvatarObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onNickNameChange(android.databinding.ObservableField<java.lang.String> NickName, int fieldId) {
        // 0: the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvatarChange(com.zalnevik.imkotlin.data.glide.AvatarObservableField Avatar, int fieldId) {
        // As with the nickname, only fieldId 0 marks the avatar dirty; bit 0x2 later selects the
        // 0xe section alone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean friendChecked = false;
        android.databinding.ObservableField<java.lang.String> friendNickNameGet = null;
        com.zalnevik.imkotlin.bean.message.Friend friend = this.friend;
        java.lang.String friendNickNameGetValue = null;
        java.lang.String friendSize = null;
        com.zalnevik.imkotlin.data.glide.AvatarObservableField friendSmallAvatarUrl = null;
        java.lang.String friendSmallAvatarUrlValue = null;
        android.graphics.drawable.Drawable checkIconAndroidAttrIcCreateGroupCheckIconCheckIcon = null;
        boolean friendGroup = false;

        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0xd covers nickname, friend and full refresh. Example: only the nickname
                // observable changed, so flags are 0x1; 0x1 & 0xd is nonzero but 0x1 & 0xc and 0x1
                // & 0xe are zero, so only nickNameText is rewritten.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (friend != null) {
                            // read friend.nickName
                            friendNickNameGet = friend.getNickName();
                        }
                        updateRegistration(0, friendNickNameGet);


                        if (friendNickNameGet != null) {
                            // read friend.nickName.get()
                            friendNickNameGetValue = friendNickNameGet.get();
                        }
                }


                // Checked and size come from plain getters with no observable, so they refresh
                // only on setFriend or invalidateAll; a null friend leaves checked false
                // (unchecked icon) and size null.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (friend != null) {
                            // read friend.checked
                            friendChecked = friend.getChecked();
                            // read friend.size
                            friendSize = friend.getSize();
                        }
                    if((dirtyFlags & 0xcL) != 0) {
                        if(friendChecked) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read friend.checked ? create_group_check_icon : create_group_unchecked_icon
                        checkIconAndroidAttrIcCreateGroupCheckIconCheckIcon = ((friendChecked) ? (getDrawableFromResource(checkIcon, R.drawable.create_group_check_icon)) : (getDrawableFromResource(checkIcon, R.drawable.create_group_unchecked_icon)));
                }


                // The group flag is read together with the avatar, so it is passed to loadAvatar
                // whenever the avatar reloads, including an avatar-only change (flags 0x2, and 0x2
                // & 0xe is nonzero).
                if ((dirtyFlags & 0xeL) != 0) {

                        if (friend != null) {
                            // read friend.smallAvatarUrl
                            friendSmallAvatarUrl = friend.getSmallAvatarUrl();
                            // read friend.group
                            friendGroup = friend.isGroup();
                        }
                        // Registering on each pass moves the listener to the current friend's
                        // avatar observable; a null observable removes the registration.
                        updateRegistration(1, friendSmallAvatarUrl);


                        if (friendSmallAvatarUrl != null) {
                            // read friend.smallAvatarUrl.get()
                            friendSmallAvatarUrlValue = friendSmallAvatarUrl.get();
                        }
                }
        }
        // The writes below repeat the masks of the read sections, so each view is written only
        // when the values it uses were recomputed in this pass.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkIconAndroidAttrIcCreateGroupCheckIconCheckIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, friendSize);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.zalnevik.imkotlin.ui.main.message.adapter.AvatarBindingAdapter.loadAvatar(this.avatarImage, friendSmallAvatarUrlValue, true, false, friendGroup);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, friendNickNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friend.nickName
        flag 1 (0x2L): friend.smallAvatarUrl
        flag 2 (0x4L): friend
        flag 3 (0x8L): null
        flag 4 (0x10L): friend.checked ? create_group_check_icon : create_group_unchecked_icon
        flag 5 (0x20L): friend.checked ? create_group_check_icon : create_group_unchecked_icon
    flag mapping end*/
}
