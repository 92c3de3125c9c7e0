/*
 * Binds one AddressBean to a ConstraintLayout row: its title and street go into two TextViews, and
 * its check value shows or hides an ImageView. setAddress and invalidateAll set bits in
 * mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and clears
 * those bits, then writes all three views in one pass when either bit is set. No observable is
 * watched, so edits inside the bean appear only after setAddress is called again.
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

import com.zalnevik.imkotlin.bean.chat.AddressBean;

public class AddressItemBinding extends ViewDataBinding  {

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
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView streetText;
    @NonNull
    private final ImageView checkIcon;
    @NonNull
    public final TextView titleText;
    // variables
    @Nullable
    private AddressBean mAddress;

    public AddressItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a four-slot array from the layout's tags: slot 0 is the root, 1 the
        // title, 2 the street and 3 the check icon. The tags are then cleared.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkIcon = (ImageView) bindings[3];
        this.checkIcon.setTag(null);
        this.streetText = (TextView) bindings[2];
        this.streetText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Construction ends with a full rebind request, so the views are filled even if setAddress
        // is never called; the address is then null, both texts get null and the icon is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. The 0x2 bit falls inside the 0x3 mask
                // of executeBindings, so it acts like an address change.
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
        // Only variable id 16 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (16 == variableId) {
            setAddress((AddressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(@Nullable AddressBean Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        // Listeners are told at once, but the views change only when the rebind pass runs
        // executeBindings, not inside this call.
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
            // Flags are copied and cleared under the lock, so a setAddress arriving while the
            // views are written sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String addressGetTitle = null;
        java.lang.Boolean addressGetCheck = null;
        boolean addressGetCheck1 = false;
        java.lang.String addressGetStreet = null;
        int boolean1VisibleGone = 0;
        com.zalnevik.imkotlin.bean.chat.AddressBean address = mAddress;


        // Example: after setAddress only 0x1 is set; 0x1 & 0x3 is non-zero, so this block runs.
        // With no bits set, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null address leaves title, street and check null. safeUnbox turns the null
                // check into false, so the icon is GONE and both texts receive null.
                if (address != null) {
                    // read address.title
                    addressGetTitle = address.getTitle();
                    // read address.check
                    addressGetCheck = address.getCheck();
                    // read address.street
                    addressGetStreet = address.getStreet();
                }


                // read safeUnbox(address.check)
                addressGetCheck1 = ViewDataBinding.safeUnbox(addressGetCheck);
            // Records the side of the visibility choice as 0x8 (visible) or 0x4 (gone), but only
            // in the local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(addressGetCheck1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read safeUnbox(address.check) ? View.VISIBLE : View.GONE
                boolean1VisibleGone = addressGetCheck1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

                if ((dirtyFlags & 0x3L) != 0) {

                        // All three views are written together whenever either input bit is
                        // pending; no finer per-field mask exists here.
                        this.checkIcon.setVisibility(boolean1VisibleGone);
                        TextViewBindingAdapter.setText(this.streetText, addressGetStreet);
                        TextViewBindingAdapter.setText(this.titleText, addressGetTitle);
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
        flag 2 (0x4L): safeUnbox(address.check) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): safeUnbox(address.check) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
