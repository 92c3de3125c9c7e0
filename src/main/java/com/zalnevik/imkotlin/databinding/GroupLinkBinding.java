/*
 * Shows the qrcode string of a GroupInfo in linkView; the copy, cancel and QR code views are
 * looked up for the caller but not bound. Nothing is observed, so only setGroupInfo or
 * invalidateAll request a rebind, after which executeBindings reads qrcode and writes it as text.
 * A change made inside the same GroupInfo object shows only after one of those calls.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.chat.GroupInfo;

public class GroupLinkBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    public final TextView copyLinkView;

    @NonNull
    public final TextView cancelLinkView;

    @NonNull
    public final TextView qrCodeView;


    @NonNull
    public final TextView linkView;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * May be null; linkView is then given null text.
     */
    @Nullable
    private GroupInfo groupInfo;


    /**
     * Bits: 0x1 group info replaced, 0x2 full rebind. -1L keeps everything pending until the
     * constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    public GroupLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);

        // Five views: slots 0 and 1 are tagged in the layout and cleared with setTag(null), slots
        // 2 to 4 come from viewIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds);
        rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        copyLinkView = ((TextView) bindings[2]);
        cancelLinkView = ((TextView) bindings[3]);
        qrCodeView = ((TextView) bindings[4]);
        linkView = ((TextView) bindings[1]);
        this.linkView.setTag(null);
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
        synchronized (this) {
            // Takes and clears the pending bits under the lock, so a later setGroupInfo schedules
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String groupInfoQrcode = null;
        GroupInfo groupInfo = this.groupInfo;
        // Either bit leads to the same read; a null GroupInfo leaves the text null.
        if ((dirtyFlags & 0x3L) != 0) {

            boolean nonNull = groupInfo != null;

            if (nonNull) {
                groupInfoQrcode = groupInfo.qrcode;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.linkView, groupInfoQrcode);
        }
    }


    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Maps the three views that are not bound to slots 2, 3 and 4.
        viewIds.put(R.id.tvCopyLink, 2);
        viewIds.put(R.id.tvCancleLink, 3);
        viewIds.put(R.id.tvQrCode, 4);
    }
}
