/*
 * Shows a timeline list inside a state layout under a SmartRefreshLayout root, driven by a
 * PersonalFragmentViewModel. Two observables of the model are watched, its layout state as field 0
 * and its list as field 1, each with its own dirty bit, plus bits for a new view model and for a
 * full invalidation. executeBindings uses two masks so that a state change only pushes the state
 * to StateLayoutBindingAdapter and a list change only hands the list to ListBindingAdapter, while
 * a new model or an invalidation refreshes both.
 */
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
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.framework.main.mvvm.bind.state.StateLayoutBindingAdapter;
import com.zalnevik.framework.widget.state.IStateLayout;
import com.zalnevik.framework.widget.state.StateFrameLayout;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel;

public class PersonalFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root refreshLayout, the state layout and the timeline at slots 0 to 2 are found by
        // layout tags; only iv_no_more_data is listed by id.
        sViewsWithIds.put(R.id.iv_no_more_data, 3);
    }

    @NonNull
    public final ImageView ivNoMoreData;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView timeLine;
    @NonNull
    public final StateFrameLayout stateLayout;
    @Nullable
    private PersonalFragmentViewModel viewModel;
    /**
     * Bit 1 is a layout state change, bit 2 a list change, bit 4 a new view model and bit 8 a full
     * invalidation.
     */
    private long dirtyFlags;

    public PersonalFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed-field slots: 0 for the layout state and 1 for the list.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, PersonalFragmentBinding.sIncludes, PersonalFragmentBinding.sViewsWithIds);
        this.ivNoMoreData = (ImageView) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.stateLayout = (StateFrameLayout) bindings[1];
        this.stateLayout.setTag(null);
        this.timeLine = (RecyclerView) bindings[2];
        this.timeLine.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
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
        if (24 == type) {
            setViewModel((PersonalFragmentViewModel) obj);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PersonalFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The slot number says which observable fired, so each is cast to the type executeBindings
        // registered in that slot.
        switch (localFieldId) {
            case 0: {
                return this.onStateChange((ObservableField<IStateLayout>) observable, fieldId);
            }
            case 1: {
                return this.onDataListChange((ObservableArrayList<DataBean>) observable, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onStateChange(final ObservableField<IStateLayout> observableField, final int fieldId) {
        // ObservableField reports a set() as fieldId 0, so a new state value sets bit 1 and
        // returns true to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onDataListChange(final ObservableArrayList<DataBean> observableArrayList, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PersonalFragmentViewModel viewModel = this.viewModel;
        final long k = dirtyFlags & 0xFL;
        IStateLayout layoutStateGet = null;
        ObservableArrayList<DataBean> dataList = null;
        if (k != 0L) {
            // Mask 0xD is bits 1, 4 and 8, everything the state depends on; a list change alone
            // gives flags 2, so 2 & 0xD is 0 and the state is neither re-read nor re-registered.
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableField<IStateLayout> layoutState = null;
                if (viewModel != null) {
                    layoutState = viewModel.getLayoutState();
                }
                this.updateRegistration(0, layoutState);
                if (layoutState != null) {
                    // A null field leaves the state null, which is still passed to setState below.
                    layoutStateGet = layoutState.get();
                }
            }
            // Mask 0xE is bits 2, 4 and 8; after setViewModel the flags are 4, so both this block
            // and the state block run.
            if ((dirtyFlags & 0xEL) != 0x0L) {
                if (viewModel != null) {
                    dataList = viewModel.getMiyouList();
                }
                // Registering null when there is no model stops slot 1 from watching the previous
                // list.
                this.updateRegistration(1, dataList);
            }
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            StateLayoutBindingAdapter.setState(this.stateLayout, layoutStateGet);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            ListBindingAdapter.setItems(this.timeLine, dataList);
        }
    }

    /**
     * Returns the model last passed to setViewModel, or null.
     */
    @Nullable
    public PersonalFragmentViewModel getViewModel() {
        return viewModel;
    }
}
