/*
 * Shows the Chinese name of a CountryInfo in a single text view. setContact stores the value, sets
 * bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and
 * clears the flags under lock and, if either bit is set, reads getChineseName and writes it to the
 * text view.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ContactNameBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.data.packet.CountryInfo mContact;
    // Dirty Flags
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // No views are found by id; both slots are filled from layout tags.
        sViewsWithIds = null;
    }
    

    public ContactNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the name text at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the next executeBindings to write the text even before setContact
                // is called, in which case the text is set to null.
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
        // Variable id 16 is the only one accepted. A value for that id that is not a CountryInfo
        // throws ClassCastException at this cast.
        if (16 == variableId) {
            setContact((com.zalnevik.imkotlin.data.packet.CountryInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContact(@Nullable com.zalnevik.imkotlin.data.packet.CountryInfo Contact) {
        // The field is written before the flag is raised, so the scheduled rebind sees the new
        // value.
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setContact that runs after this point leaves bit
            // 0x1 set for the next pass.
            mDirtyFlags = 0;
        }

            com.zalnevik.imkotlin.data.packet.CountryInfo contact = mContact;
            java.lang.String contactGetChineseName = null;


        // If the contact is null, the text view is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (contact != null) {
                    // read contact.chineseName
                    contactGetChineseName = contact.getChineseName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, contactGetChineseName);
        }
    }
}
