/*
 * Binds a StateFrameLayout's display state to the layoutState ObservableField<IStateLayout> of a
 * GroupListViewModel. Setting the model, or setting a new value in that field, sets a dirty bit
 * and requests a rebind. executeBindings then registers on the current model's field and passes
 * its value to StateLayoutBindingAdapter.setLayoutState. The included view, menu layout and
 * RecyclerView are exposed to the caller but nothing is bound to them.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.zalnevik.framework.main.mvvm.bind.state.StateLayoutBindingAdapter;
import com.zalnevik.framework.widget.state.IStateLayout;
import com.zalnevik.framework.widget.state.StateFrameLayout;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.contactList.vm.GroupListViewModel;

public class GroupListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    private final ConstraintLayout constraintLayout;
    @Nullable
    public final View includeView;


    /**
     * May be null; the state layout then receives a null state.
     */
    @Nullable
    private GroupListViewModel viewModel;
    @Nullable
    public final View menuLayout;


    @NonNull
    public final RecyclerView rvGroupList;
    @NonNull
    public final StateFrameLayout stateFrameLayout;

    /**
     * Bits: 0x1 layoutState changed, 0x2 model replaced, 0x4 full rebind. -1L keeps everything
     * pending until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;

    public GroupListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for layoutState.
        super(bindingComponent, root, 1);

        // Five views: slots 0 and 1 are tagged in the layout and cleared with setTag(null), slots
        // 2 to 4 come from viewIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds);
        includeView = (View) bindings[2];
        constraintLayout = ((ConstraintLayout) bindings[0]);
        this.constraintLayout.setTag(null);


        menuLayout = (View) bindings[3];

        rvGroupList = ((RecyclerView) bindings[4]);

        stateFrameLayout = ((StateFrameLayout) bindings[1]);
        this.stateFrameLayout.setTag(null);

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
            this.setViewModel((GroupListViewModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass move the registration to the new model's layoutState.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the layoutState field registered in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onStateChanged((ObservableField<IStateLayout>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onStateChanged(ObservableField<IStateLayout> observableField, int fieldId) {
        // Only fieldId 0, which an ObservableField reports when its value is set, marks bit 0x1; a
        // true result tells the base class to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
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

        GroupListViewModel viewModel = this.viewModel;
        IStateLayout state = null;
        // Every bit leads to the same work. With no model the field is null, which drops the slot
        // 0 registration, and a null state is passed on.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<IStateLayout> layoutState = null;
            if (viewModel != null) {
                layoutState = viewModel.getLayoutState();
            }
            // Re-registering on each pass keeps the binding listening to the current model's
            // field, not a replaced one.
            updateRegistration(0, layoutState);
            if (layoutState != null) {
                state = layoutState.get();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            StateLayoutBindingAdapter.setLayoutState(this.stateFrameLayout, state);
        }
    }

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Maps the three views that are not bound to slots 2, 3 and 4.
        viewIds.put(R.id.include, 2);
        viewIds.put(R.id.menu_layout, 3);
        viewIds.put(R.id.rv_group_list, 4);
    }

    @Nullable
    public GroupListViewModel getViewModel() {
        return viewModel;
    }
}
