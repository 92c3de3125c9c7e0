/*
 * Binds rvSearchResult to the search list of a ContactViewModel. Three things mark the binding
 * dirty: replacing the model (bit 0x2), a change to the observable list (bit 0x1) and
 * invalidateAll (bit 0x4). executeBindings then fetches the list again, moves the slot-0 listener
 * onto it and hands it to ListBindingAdapter.bindItems. etSearch and llSearch are exposed as
 * fields but get no bound values.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.vm.ContactViewModel;
import com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper;
import com.zalnevik.imkotlin.widget.ClearEditTextView;

public class ContactSearchBinding extends ViewDataBinding {

    /**
     * Only slot 0, the search list registered in executeBindings, is observed. Any other slot
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i1) {
        switch (i) {
            case 0 :
                return onChangeSearchList((android.databinding.ObservableArrayList<ContactWrapper>) obj, i1);
        }
        return false;
    }

    /**
     * Data binding reports every kind of list mutation with field id 0, so an insert, a removal or
     * a replacement each sets bit 0x1.
     */
    private boolean onChangeSearchList(android.databinding.ObservableArrayList<ContactWrapper> SearchList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mJniDirtyFlags;
        // Taking and clearing the flags under the lock keeps a list change made during this pass
        // for the next one.
        synchronized (this) {
            mJniDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnevik.imkotlin.core.vm.ContactViewModel viewModel = mViewModel;
        android.databinding.ObservableArrayList<ContactWrapper> viewModelSearchList = null;



        // Mask 0x7 covers all three bits, so any pending change rebinds the whole list. With a
        // null model the slot is unregistered and bindItems receives null.
        if ((mJniDirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getMSearchList()
                    viewModelSearchList = viewModel.getMSearchList();
                }
                updateRegistration(0, viewModelSearchList);
        }
        if ((mJniDirtyFlags & 0x7L) != 0) {

            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.bindItems(this.rvSearchResult, viewModelSearchList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull // root
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views without expressions map to indices 2 and 3. The root (0) and rvSearchResult (1) are
     * found by their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_search, 2);
        sViewsWithIds.put(R.id.et_search, 3);
    }
    // views
    @NonNull
    public final ClearEditTextView etSearch;
    @NonNull
    public final android.widget.LinearLayout llSearch;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvSearchResult;
    // variables
    @Nullable
    private ContactViewModel mViewModel;

    /**
     * Declares one observable slot and collects four views. It clears the tags on the root and the
     * list, then forces the first full pass.
     */
    public ContactSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etSearch = (ClearEditTextView) bindings[3];
        this.llSearch = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSearchResult = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvSearchResult.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes mask 0x7.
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

    /**
     * Accepts only variable id 24, cast to ContactViewModel. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass fetch the new model's list and move the listener from the old
     * list to it.
     */
    public void setViewModel(@Nullable ContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }

    @Nullable
    public ContactViewModel getViewModel() {
        return mViewModel;
    }
}
