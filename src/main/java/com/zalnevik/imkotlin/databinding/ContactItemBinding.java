/*
 * Binds a ContactWrapper to a contact row: the avatar image comes from UserInfoUtil.getAvatar and
 * the nick text from the wrapper's user. setContact stores the wrapper, sets bit 0x1 and schedules
 * a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under
 * lock and, when either bit is set, recomputes both values from the stored wrapper and writes them
 * to the two bound views. The count, container and root views are only exposed for callers to fill
 * directly.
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
import com.zalnevik.imkotlin.core.UserInfoUtil;

public class ContactItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout countLayout;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView nickText;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper mContact;
    // Dirty Flags
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these three views are found by id, at slots 3 to 5. The avatar and nick text sit at
        // slots 1 and 2, which mapBindings fills from their layout tags.
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.fl_count_addressItem, 4);
        sViewsWithIds.put(R.id.tv_count_addressItem, 5);
    }
    

    public ContactItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the two bound views at 1 and 2, and the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.countLayout = (android.widget.FrameLayout) bindings[4];
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[5];
        this.nickText = (android.widget.TextView) bindings[2];
        this.nickText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the next executeBindings rewrite both views even if setContact has
                // never been called; in that case the nick text is set to null.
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
        // Only variable id 16 is accepted. Any other id returns false so the caller knows the
        // value was not taken, and a non-ContactWrapper value for id 16 fails the cast.
        if (16 == variableId) {
            setContact((com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the wrapper before raising bit 0x1, so the rebind scheduled here reads the new value.
     * A null wrapper is allowed.
     */
    public void setContact(@Nullable com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper Contact) {
        this.mContact = Contact;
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
            // Bit 0x1 means a contact was set and bit 0x2 means a full invalidate; the 0x3 mask
            // below accepts either.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

            com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper contact = mContact;
            java.lang.String contactGetUserWrapperGetUserWrapperAvatarContactWrapperGetUserWrapper = null;
            java.lang.String contactGetUserNickGetUser = null;
            com.zalnevik.imkotlin.core.db.User contactGetUserWrapper = null;


        // With neither bit set, both views keep whatever they already show.
        if ((dirtyFlags & 0x3L) != 0) {

                if (contact != null) {
                    // read contact.user
                    contactGetUserWrapper = contact.getUser();
                }

                // read UserInfoUtil.getAvatar(contact)
                contactGetUserWrapperGetUserWrapperAvatarContactWrapperGetUserWrapper = UserInfoUtil.getAvatar(contact);

                // A null wrapper or a wrapper with a null user leaves the nick null, and setText
                // writes that null as-is.
                if (contactGetUserWrapper != null) {
                    // read contact.user.nick
                    contactGetUserNickGetUser = contactGetUserWrapper.getNick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // ic_default_avatar_larger is passed as the fallback drawable alongside the avatar
                // URL.
                ImageLoader.ImageBindingAdapter.loadImage(this.avatar, contactGetUserWrapperGetUserWrapperAvatarContactWrapperGetUserWrapper, getDrawableFromResource(this.avatar, R.drawable.ic_default_avatar_larger), true);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nickText, contactGetUserNickGetUser);
        }
    }
}
