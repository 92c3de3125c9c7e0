/*
 * Loads a Friend's small avatar into one ImageView inside a ConstraintLayout root. Setting the
 * friend, a change in its avatar observable, or invalidateAll each put a bit into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, re-reads the
 * URL, registers the observable as local field 0 and loads the image. Avatar changes reach
 * onAvatarChange only once a pass has registered a non-null observable.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class FriendAvatarBinding extends ViewDataBinding  {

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
    private com.zalnevik.imkotlin.bean.message.Friend friend;

    public FriendAvatarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 reserves one observable slot, used by the avatar URL field registered as id
        // 0 in executeBindings.
        super(bindingComponent, root, 1);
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
                // Assigns rather than ORs: bit 0x4 lies inside the 0x7 mask, so the next pass
                // re-reads everything whatever else was pending.
                mDirtyFlags = 0x4L;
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
        // Any id but 16 returns false so the caller can tell the variable is not used here; a
        // non-Friend value for id 16 fails the cast with ClassCastException.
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
            // Example: after a pass has cleared the flags, this leaves 0x2; 0x2 & 0x7 is nonzero,
            // so the next pass reloads the avatar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAvatarChange((com.zalnevik.imkotlin.data.glide.AvatarObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onAvatarChange(com.zalnevik.imkotlin.data.glide.AvatarObservableField Avatar, int fieldId) {
        // 0: the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Returning true reports that the binding became dirty; any other fieldId
                    // reports no change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a bit set while this pass runs stays set for
        // the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String friendSmallAvatarUrlValue = null;
        com.zalnevik.imkotlin.data.glide.AvatarObservableField friendSmallAvatarUrl = null;
        com.zalnevik.imkotlin.bean.message.Friend friend = this.friend;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null friend the URL stays null, updateRegistration(0, null) drops any
                // earlier listener, and loadImage gets a null URL together with the default
                // portrait drawable.
                if (friend != null) {
                    // read friend.smallAvatarUrl
                    friendSmallAvatarUrl = friend.getSmallAvatarUrl();
                }
                updateRegistration(0, friendSmallAvatarUrl);


                if (friendSmallAvatarUrl != null) {
                    // read friend.smallAvatarUrl.get()
                    friendSmallAvatarUrlValue = friendSmallAvatarUrl.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter.loadImage(this.avatarImage, friendSmallAvatarUrlValue, getDrawableFromResource(avatarImage, R.drawable.msglist_defut_protrait), true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friend.smallAvatarUrl
        flag 1 (0x2L): friend
        flag 2 (0x4L): null
    flag mapping end*/
}
