/*
 * Shows received greetings as a RecyclerView inside a FrameLayout root, next to a
 * SmartRefreshLayout that is only exposed by id. Setting a GreetFragmentViewModel, or a change
 * reported by its received-greets list, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then fetches the list from the current view model, watches it as field 0 and
 * passes it to ListBindingAdapter.setItems.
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
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.data.packet.GreetInfo;
import com.zalnevik.imkotlin.ui.contactList.vm.GreetFragmentViewModel;

public class GreetFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Nullable
    private GreetFragmentViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Bit 1 is a change in the watched list, bit 2 a new view model and bit 4 a full invalidation.
     */
    private long dirtyFlags;

    public GreetFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-field slot, used as id 0 for the received-greets list.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, GreetFragmentBinding.sIncludes, GreetFragmentBinding.sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int type, @Nullable Object obj) {
        // Id 24 selects the view model; the object is cast to GreetFragmentViewModel and other ids
        // return false.
        if (24 == type) {
            setViewModel((GreetFragmentViewModel) obj);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable GreetFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onGreetListChange((ObservableArrayList<GreetInfo>) observable, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onGreetListChange(final ObservableArrayList<GreetInfo> observableArrayList, final int fieldId) {
        // A whole-list change (fieldId 0) sets bit 1 and returns true so the base class schedules
        // a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together under the lock keeps any change that lands during
        // the update for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final GreetFragmentViewModel viewModel = this.viewModel;
        final long k = dirtyFlags & 0x7L;
        ObservableArrayList<GreetInfo> receivedGreets = null;
        // All three bits sit inside mask 7, so any pending change refetches the list; with no view
        // model the list is null and setItems receives null.
        if (k != 0L) {
            if (viewModel != null) {
                receivedGreets = viewModel.getReceivedGreets();
            }
            // Registering the current list, or null, replaces whatever slot 0 watched before, so a
            // list from an earlier view model no longer triggers rebinds.
            this.updateRegistration(0, receivedGreets);
        }
        if (k != 0L) {
            ListBindingAdapter.setItems(this.recyclerView, receivedGreets);
        }
    }



    /**
     * Returns the model last given to setViewModel, or null if none was set.
     */
    @Nullable
    public GreetFragmentViewModel getViewModel() {
        return viewModel;
    }
}
