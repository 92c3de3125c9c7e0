/*
 * Shows a group's avatar, name and member count from a GroupInfo. Nothing is observed: only
 * setGroupInfo or invalidateAll request a rebind, so a change made inside the same GroupInfo
 * object shows only after one of them is called again. executeBindings reads the three fields in
 * one pass and writes them to the avatar image and two text views. The QR code image, link and tip
 * views are looked up for the caller but not bound.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.chat.GroupInfo;

public class GroupInviteBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView addByLinkView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView memberCountView;


    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tipView;


    /**
     * May be null; the views then get a count of 0 and a null name and picture.
     */
    @Nullable
    private GroupInfo groupInfo;

    /**
     * Bits: 0x1 group info replaced, 0x2 full rebind. -1L keeps everything pending until the
     * constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    public GroupInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, as nothing is registered with updateRegistration.
        super(bindingComponent, root, 0);

        // Seven views: slots 0 to 3 are tagged in the layout and cleared with setTag(null), slots
        // 4 to 6 come from viewIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds);
        qrCodeImage = ((ImageView) bindings[4]);
        avatarView = ((ImageView) bindings[1]);
        this.avatarView.setTag(null);
        rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        addByLinkView = ((TextView) bindings[6]);
        nameView = ((TextView) bindings[2]);
        this.nameView.setTag(null);

        memberCountView = ((TextView) bindings[3]);

        this.memberCountView.setTag(null);

        this.tipView = ((TextView) bindings[5]);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is handled; any other id returns false.
        if (13 == variableId) {
            this.setGroupInfo((GroupInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGroupInfo(@Nullable GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits under the lock, so a later setGroupInfo schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int totalCount = 0;
        String picture = null;
        String name = null;
        String groupInfoTotalCount = null;
        GroupInfo groupInfo = this.groupInfo;
        // Either bit leads to the same reads, so a full rebind and a new GroupInfo do the same
        // work.
        if ((dirtyFlags & 0x3L) != 0) {


            boolean nonNull = groupInfo != null;

            if (nonNull) {
                totalCount = groupInfo.totalCount;
                name = groupInfo.name;
                picture = groupInfo.picture;
            }

            // The count is followed by a fixed suffix: totalCount 12 gives "12" plus the suffix,
            // and a null GroupInfo gives "0" plus the suffix.
            groupInfoTotalCount =  totalCount + "个成员";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The third argument true is passed as is to ImageBindingAdapter.loadImage; picture
            // may be null.
            ImageBindingAdapter.loadImage(this.avatarView, picture, true);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.memberCountView, groupInfoTotalCount);
        }
    }

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Maps the three views that are not bound to slots 4, 5 and 6.
        viewIds.put(R.id.ivCode, 4);
        viewIds.put(R.id.tvTip, 5);
        viewIds.put(R.id.tvAddGroupByLink, 6);
    }
}
