/*
 * Binds the profile header from two independent inputs: a UserInfo that supplies nameView's text
 * and an avatar URL string that drives avatarView. The profile setter raises dirty bit 1, the URL
 * setter raises bit 2, and invalidateAll sets bit 4. executeBindings clears the bits under the
 * lock and refreshes only the views whose inputs changed. For example, setting the URL alone
 * reloads the image and leaves the name alone.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.data.packet.UserInfo;

public class ProfileHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two background views carry no binding and are found by id into slots 3 and 4; the
        // code here never updates them.
        sViewsWithIds.put(R.id.profileBgView, 3);
        sViewsWithIds.put(R.id.whiteBgView, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View profileBgView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final View whiteBgView;

    private UserInfo dataProfile;
    private String avatarUrl;
    /**
     * -1 starts the binding fully dirty. Bits are 1 for the profile, 2 for the avatar URL and 4
     * for invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ProfileHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 to 2 come from binding tags and 3 and 4 from the id map. The casts rely on
        // this order.
        Object[] bindings = mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileBgView = (View) bindings[3];
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.whiteBgView = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is inside both masks used by executeBindings (5 and 6), so it alone refreshes
            // the name and the avatar.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 21 takes a UserInfo and id 2 takes a String. Anything else returns false, and a wrong
        // type fails at the cast.
        if (21 == variableId) {
            setDataProfile((UserInfo) variable);
        } else if (2 == variableId) {
            setAvatarUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDataProfile(@Nullable UserInfo dataProfile) {
        this.dataProfile = dataProfile;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Starts as null, so a null profile clears nameView on the next pass instead of leaving
        // the old name.
        String nickName=null;
        String url;
        UserInfo dataProfile;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        dataProfile = this.dataProfile;
        url = this.avatarUrl;
        // Mask 5 is profile or invalidate. Example: after setDataProfile only, the flags are 1,
        // and 1 & 5 = 1, so the name is read and set.
        if ((dirtyFlags & 5L) != 0L) {
           if(dataProfile!=null){
               nickName = dataProfile.getNickName();
           }
        }
        // Mask 6 is URL or invalidate. Example: after setAvatarUrl only, the flags are 2, so 2 & 6
        // reloads the avatar while 2 & 5 = 0 leaves the name untouched.
        if ((dirtyFlags & 6L) != 0L) {
            // The default large avatar drawable is resolved on every load and passed with the URL,
            // along with the flag true.
            ImageBindingAdapter.loadImage(this.avatarView, url,
                    getDrawableFromResource(this.avatarView, R.drawable.ic_default_avatar_larger), true);
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, nickName);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither input is observed, so edits inside the UserInfo show only after another
        // setDataProfile or invalidateAll.
        return false;
    }
}
