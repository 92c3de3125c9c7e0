package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.framework.main.mvvm.bind.state.StateLayoutBindingAdapter;
import com.zalnevik.framework.widget.state.IStateLayout;
import com.zalnevik.framework.widget.state.StateFrameLayout;
import com.zalnevik.imkotlin.BR;
import com.zalnevik.imkotlin.bean.address.AccessLogBean;
import com.zalnevik.imkotlin.ui.contactList.vm.VisitorViewModel;

/**
 * Binds the view model's list items and layout state to the recycler view and state layout. Dirty
 * bits: 0x1 list items changed, 0x2 layout state changed, 0x4 view model replaced, 0x8 full
 * invalidation.
 */
public class VisitorBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StateFrameLayout stateLayout;
    private long mDirtyFlags = -1L;

    @Nullable
    private VisitorViewModel viewModel;

    public VisitorBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two observed slots: 0 for the list items and 1 for the layout state. updateRegistration
        // and onFieldChange must use only these indices.
        super(bindingComponent, root, 2);
        // Three bound views. Indices 0 to 2 must match the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        // Clears the tag used to find this view while mapping, so the tag is free for other use.
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.stateLayout = (StateFrameLayout) bindings[1];
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending partial bits are replaced by the
            // full-invalidation bit.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // 6 is the BR id of viewModel. Any other id returns false so the caller can try it
        // elsewhere.
        if (6 == variableId) {
            setViewModel((VisitorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable final VisitorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListItems((ObservableArrayList<AccessLogBean.DataBean.ListBean>) object, fieldId);
            case 1 :
                return onChangeLayoutState((ObservableField<IStateLayout>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListItems(final ObservableArrayList<AccessLogBean.DataBean.ListBean> ListItems, final int fieldId) {
        // Only whole-object notifications (BR._all) mark the list dirty. Other ids return false,
        // so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutState(final ObservableField<IStateLayout> LayoutState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock. A change that arrives during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<AccessLogBean.DataBean.ListBean> listItems = null;
        final VisitorViewModel viewModel = this.viewModel;
        IStateLayout layoutState = null;
        ObservableField<IStateLayout> layoutStateObservableField = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is list items (0x1), view model (0x4) and invalidate (0x8). A layout-state
                // change alone skips this branch.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.listItems
                            listItems = viewModel.getListItems();
                        }
                        // Runs even when listItems is null, so a listener on a previous view
                        // model's list is dropped.
                        updateRegistration(0, listItems);
                }
                // 0xe is layout state (0x2), view model (0x4) and invalidate (0x8).
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.layoutState
                            layoutStateObservableField = viewModel.getLayoutState();
                        }
                        updateRegistration(1, layoutStateObservableField);


                        // With no view model or no field, bindState receives a null state.
                        if (layoutStateObservableField != null) {
                            // read viewModel.layoutState.get()
                            layoutState = layoutStateObservableField.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ListBindingAdapter.bindItems(this.recyclerView, listItems);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            StateLayoutBindingAdapter.bindState(this.stateLayout, layoutState);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.listItems
        flag 1 (0x2L): viewModel.layoutState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/

    @Nullable
    public VisitorViewModel getViewModel() {
        return viewModel;
    }
}
