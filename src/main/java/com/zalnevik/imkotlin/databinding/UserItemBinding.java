/*
 * Shows a User's nick in a TextView row. setUser stores the user, sets bit 0x1 and requests a
 * rebind. invalidateAll sets 0x2, so the constructor's first pass writes the view before any user
 * is set. executeBindings reads the nick once per pass, and later edits inside the User are not
 * seen until setUser is called again. Both view fields are private.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.core.db.User;

public class UserItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView nickText;
    // variables
    @Nullable
    private User mUser;

    public UserItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are two tagged slots, the root in 0 and the nick text in 1; their tags are cleared
        // once found.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickText = (TextView) bindings[1];
        this.nickText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 16 is accepted; other ids return false and leave the stored user
        // unchanged.
        if (16 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new user at once, but the nick text changes only on the next
        // rebind pass.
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
            // Taking and clearing the bits under the lock means a setUser arriving during the
            // write below schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String userGetNick = null;
        com.zalnevik.imkotlin.core.db.User user = mUser;


        if ((dirtyFlags & 0x3L) != 0) {

                // With no user the nick stays null, and null is passed to setText.
                if (user != null) {
                    // read user.nick
                    userGetNick = user.getNick();
                }
        }

                // Example: the first pass has only 0x2 set; 0x2 & 0x3 is non-zero, so the nick is
                // written, and it is null if no user has been set.
                if ((dirtyFlags & 0x3L) != 0) {

                        TextViewBindingAdapter.setText(this.nickText, userGetNick);
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
