/*
 * Binds a group list screen whose only bound value is the view model's layout state, which is
 * pushed into a StateFrameLayout. Changes reach mDirtyFlags as bit 0x1 from the field registered
 * in slot 0, 0x2 from setViewModel and 0x4 from invalidateAll, and each one requests a rebind.
 * executeBindings takes and clears the bits under lock and, because mask 0x7 covers all three,
 * re-reads the field and calls the state adapter on every pass that has any bit set.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevik.framework.widget.state.IStateLayout;
import com.zalnevik.framework.widget.state.StateFrameLayout;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.contactList.vm.GroupListViewModel;

public class GroupListBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 2);
        sViewsWithIds.put(R.id.menu_layout, 3);
        sViewsWithIds.put(R.id.rv_group_list, 4);
    }

    @NonNull
    public final StateFrameLayout stateLayout;
    @Nullable
    public final View menuLayout;
    @NonNull
    public final RecyclerView rvGroupList;
    @Nullable
    public final View includeTop;
    @NonNull
    private final ConstraintLayout mboundView0;
    // givens
    @Nullable
    private GroupListViewModel viewModel;
    // runtime
    private long mDirtyFlags = -1L;

    public GroupListBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent,
                             @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: the root at 0, the tagged state layout at 1 and the three id-mapped views at
        // 2 to 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.stateLayout = (StateFrameLayout) bindings[1];
        // The state layout was located by binding tag, so that tag is cleared once it is stored.
        this.stateLayout.setTag(null);
        this.includeTop = (View) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuLayout = (View) bindings[3];
        this.rvGroupList = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((GroupListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 lies inside mask 0x7, so a new view model re-registers slot 0 and reapplies the
            // state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField<IStateLayout>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableField<IStateLayout> ViewModelState, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; other ids are ignored.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IStateLayout viewModelStateGet = null;
        ObservableField<IStateLayout> viewModelState = null;
        GroupListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.layoutState
                viewModelState = viewModel.getLayoutState();
            }
            // Moves the slot 0 listener to the current view model's field, or drops it when there
            // is none.
            updateRegistration(0, viewModelState);


            if (viewModelState != null) {
                // read viewModel.layoutState.get()
                viewModelStateGet = viewModelState.get();
            }
        }
        // batch finished

        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when either the view model or its field value is missing.
            com.zalnevik.framework.main.mvvm.bind.state.StateLayoutBindingAdapter.setState(this.stateLayout, viewModelStateGet);
        }
    }

    @Nullable
    public GroupListViewModel getViewModel() {
        // Returns the last value given to setViewModel or setVariable, which may be null.
        return viewModel;
    }
}
