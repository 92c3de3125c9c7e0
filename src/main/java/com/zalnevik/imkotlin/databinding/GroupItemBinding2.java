/*
 * Fills one group row: the Group's picture goes to an avatar ImageView through
 * AvatarBindingAdapter.loadAvatar, and its name to a TextView. setGroup sets bit 0x1 and
 * invalidateAll sets bit 0x2, and executeBindings writes both views when either bit is set.
 * Nothing inside the Group is observed, so a changed name or picture appears only after setGroup
 * is called again. The count container and its TextView are exposed by id and never written here.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.Group;
import com.zalnevik.imkotlin.ui.main.message.adapter.AvatarBindingAdapter;

public class GroupItemBinding2 extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without bound expressions are found by id and put in slots 3 to 5, after the
        // tagged root, avatar and name in slots 0 to 2.
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.fl_count_addressItem, 4);
        sViewsWithIds.put(R.id.tv_count_addressItem, 5);
    }
    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView nameText;
    // variables
    @Nullable
    private Group mGroup;

    public GroupItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has six slots: 0 root, 1 avatar, 2 name, 3 content layout, 4 count container,
        // 5 count text.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[4];
        this.avatarImage = (ImageView) bindings[1];
        // Only tagged views get their tag cleared; contentLayout, container and countText keep
        // theirs.
        this.avatarImage.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (TextView) bindings[5];
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit lies inside the 0x3 mask, so the first pass writes both views even
                // before any group is set.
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
        // Only variable id 16 is accepted; other ids return false and leave the stored group as it
        // was.
        if (16 == variableId) {
            setGroup((Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(@Nullable Group Group) {
        this.mGroup = Group;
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
            // Flags are taken and cleared under the lock, so a setGroup during the writes below
            // schedules a fresh pass.
            mDirtyFlags = 0;
        }
        java.lang.String groupGetPicture = null;
        com.zalnevik.imkotlin.core.db.Group group = mGroup;
        java.lang.String groupGetName = null;


        if ((dirtyFlags & 0x3L) != 0) {

                // A null group leaves picture and name null. The name view then receives null and
                // loadAvatar gets a null picture.
                if (group != null) {
                    // read group.picture
                    groupGetPicture = group.getPicture();
                    // read group.name
                    groupGetName = group.getName();
                }
        }

                if ((dirtyFlags & 0x3L) != 0) {

                        // Both views are always written together, with the fixed arguments true,
                        // false, true; no separate mask exists for picture and name.
                        AvatarBindingAdapter.loadAvatar(this.avatarImage, groupGetPicture, true, false, true);
                        TextViewBindingAdapter.setText(this.nameText, groupGetName);
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
    flag mapping end*/
}
