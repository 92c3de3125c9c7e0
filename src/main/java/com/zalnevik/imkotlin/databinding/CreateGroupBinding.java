/*
 * Feeds the visible-friends list of a CreateGroupViewModel into a RecyclerView through
 * ListBindingAdapter.setItems. The list is an ObservableArrayList held in observable slot 0, so
 * changes to it set bit 0x1 through onFieldChange. setViewModel sets 0x2 and invalidateAll sets
 * 0x4. Any of the three bits makes executeBindings fetch the list again, re-register it and hand
 * it to the RecyclerView.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.bean.message.Friend;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupViewModel;

public class CreateGroupBinding extends ViewDataBinding  {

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
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView listView;
    // variables
    @Nullable
    private CreateGroupViewModel mViewModel;

    public CreateGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, matching the single case in onFieldChange. The two-slot array holds
        // the root in slot 0 and the RecyclerView in slot 1.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView = (RecyclerView) bindings[1];
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so the first pass fetches the list even when no
                // view model has been set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is accepted; any other id returns false.
        if (24 == variableId) {
            setViewModel((CreateGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CreateGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x2 makes the next pass read the list from the new view model and move the
            // slot 0 listener onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleFriends((ObservableArrayList<Friend>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibleFriends(ObservableArrayList<Friend> ViewModelVisibleFriends, int fieldId) {
        // Only field id 0 marks the list dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock, so a list change arriving during setItems
            // schedules another pass.
            mDirtyFlags = 0;
        }
        ObservableArrayList<Friend> viewModelVisibleFriends = null;
        com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupViewModel viewModel = mViewModel;


        // Mask 0x7 covers all three bits, so a list change, a new view model and the first pass
        // each re-read the list.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibleFriends
                    viewModelVisibleFriends = viewModel.getVisibleFriends();
                }
                // Registering on every pass keeps the listener on the current view model's list.
                // With a null view model, slot 0 gets null.
                updateRegistration(0, viewModelVisibleFriends);
        }

                if ((dirtyFlags & 0x7L) != 0) {

                        // A null view model passes a null list to setItems.
                        ListBindingAdapter.setItems(this.listView, viewModelVisibleFriends);
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibleFriends
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
