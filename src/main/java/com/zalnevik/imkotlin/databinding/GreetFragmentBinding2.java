/*
 * Binds a fragment layout's RecyclerView to the sentGreets ObservableArrayList<GreetInfo> of a
 * GreetFragmentViewModel. Setting the model, or any change reported by the list, sets a dirty bit
 * and requests a rebind. executeBindings then registers on the model's current list and hands that
 * list to ListBindingAdapter.setItems. The frame layout and refresh layout are exposed to the
 * caller but nothing is bound to them.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.data.packet.GreetInfo;
import com.zalnevik.imkotlin.ui.contactList.vm.GreetFragmentViewModel;

public class GreetFragmentBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * May be null; the RecyclerView then gets a null list.
     */
    @Nullable
    private GreetFragmentViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bits: 0x1 list changed, 0x2 model replaced, 0x4 full rebind. -1L keeps everything pending
     * until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;

    public GreetFragmentBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the list.
        super(bindingComponent, root, 1);

        // Three views: slots 0 and 1 are tagged in the layout and cleared with setTag(null) below,
        // slot 2 comes from viewIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds);
        frameLayout = ((FrameLayout) bindings[0]);
        this.frameLayout.setTag(null);
        refreshLayout = ((SmartRefreshLayout) bindings[2]);
        recyclerView = ((RecyclerView) bindings[1]);
        this.recyclerView.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
        // Only variable id 24 is handled; any other id returns false.
        if (24 == variableId) {
            this.setViewModel((GreetFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GreetFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the list registered in executeBindings; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onListChanged((ObservableArrayList<GreetInfo>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onListChanged(ObservableArrayList<GreetInfo> observableArrayList, int fieldId) {
        // Only fieldId 0 marks bit 0x1; a true result tells the base class to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the pending bits under the lock, so changes made during this pass
            // schedule another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        GreetFragmentViewModel viewModel = this.viewModel;
        ObservableArrayList<GreetInfo> sentGreets = null;

        // Every bit leads to the same work, so any change re-reads the list. With no model the
        // list is null, which drops the slot 0 registration and hands null to setItems.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                sentGreets = viewModel.getSentGreets();
            }

            updateRegistration(0, sentGreets);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            ListBindingAdapter.setItems(this.recyclerView, sentGreets);
        }

    }

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // The only entry maps a view id to slot 2, which the constructor reads as refreshLayout.
        viewIds.put(2131296810, 2);
    }

    @Nullable
    public GreetFragmentViewModel getViewModel() {
        return viewModel;
    }
}
