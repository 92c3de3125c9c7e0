/*
 * Binds rvAddress to the search-result list of a MapViewModel. A new model (bit 0x2), any mutation
 * of the observable list (bit 0x1) or invalidateAll (bit 0x4) marks the binding dirty.
 * executeBindings then fetches the list again, re-registers slot 0 on it and passes it to
 * ListBindingAdapter.bindItems. The included header view is only exposed.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.chat.AddressBean;
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel;

public class MapAddressBinding extends ViewDataBinding {

    /**
     * Slot 0, the result list, is the only observed slot. Others report no change.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i1) {
        switch (i) {
            case 0 :
                return onChangeAddressList((android.databinding.ObservableArrayList<AddressBean>) obj, i1);
        }
        return false;
    }

    /**
     * List mutations arrive with field id 0, so any insert, removal or change sets bit 0x1.
     */
    private boolean onChangeAddressList(android.databinding.ObservableArrayList<AddressBean> AddressList, int fieldId) {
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
        // Taking and clearing the flags in one locked step keeps changes made during the pass for
        // the next one.
        synchronized (this) {
            mJniDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel viewModel = mViewModel;
        android.databinding.ObservableArrayList<AddressBean> viewModelAddressList = null;



        // Mask 0x7 covers every bit, so each pending change rebinds the whole list. A null model
        // unregisters slot 0 and passes null to bindItems.
        if ((mJniDirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getSearchResults()
                    viewModelAddressList = viewModel.getSearchResults();
                }
                updateRegistration(0, viewModelAddressList);
        }
        if ((mJniDirtyFlags & 0x7L) != 0) {

            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.bindItems(this.rvAddress, viewModelAddressList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Only the included header is found by id, at index 2. The root (0) and rvAddress (1) come
     * from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include2, 2);
    }
    // views
    @Nullable
    public final android.view.View includeHeader;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvAddress;
    // variables
    @Nullable
    private MapViewModel mViewModel;

    /**
     * Declares one observable slot, collects three views, clears the tags on the bound ones and
     * forces the first full pass.
     */
    public MapAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeHeader = (android.view.View) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvAddress = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Accepts only variable id 24, cast to MapViewModel. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public MapViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bit 0x2 makes the next pass read the new model's list and move the listener onto it.
     */
    public void setViewModel(@Nullable MapViewModel ViewModel) {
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
}
