/*
 * Binds a Boolean flag to the label of a single TextView inside a LinearLayout. setActionFlag
 * stores the flag, marks bit 0 and requests a rebind. executeBindings unboxes the flag and writes
 * one of two fixed literals to the message view. No observable fields are registered, so only the
 * setter or invalidateAll triggers a refresh.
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

public class FriendActionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView messageView;

    // variables
    @Nullable
    private Boolean actionFlag;

    // bit 0: actionFlag changed, bit 1: full rebind
    private long dirtyFlags = -1L;



    public FriendActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields are reserved, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2,
                INCLUDES, VIEW_IDS);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x2 lies inside the 0x3 mask, so the first pass sets the
                // label even before any flag is given.
                dirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setActionFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionFlag(@Nullable Boolean ActionFlag) {
        // There is no equality check, so repeating the same flag still rebinds the label.
        this.actionFlag = ActionFlag;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear the flags under the lock so a concurrent setter's bit survives for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean actionFlag = this.actionFlag;
        java.lang.String messageViewAndroidStringCallingFriendsSendMessageFromAndroidStringCallingFriendsDefault = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // safeUnbox turns a null flag into false, so an unset flag shows the same label as
            // false.
            boolean viewUtilIsAddActionFlag = ViewDataBinding.safeUnbox(actionFlag);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewUtilIsAddActionFlag) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // true selects the first literal; false or null selects the second.
            messageViewAndroidStringCallingFriendsSendMessageFromAndroidStringCallingFriendsDefault = viewUtilIsAddActionFlag ? "发消息" : "打招呼";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.messageView, messageViewAndroidStringCallingFriendsSendMessageFromAndroidStringCallingFriendsDefault);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never request a rebind.
        return false;
    }
}
