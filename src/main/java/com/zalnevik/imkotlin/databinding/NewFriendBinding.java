/*
 * Binds a friend list screen to a NewFriendViewModel by passing its getNewFriends list of User
 * items to the rvFriends RecyclerView through ListBindingAdapter.setItems. Slot 0 is registered on
 * that list, so a change to it sets bit 0x1, while setViewModel sets 0x2 and invalidateAll sets
 * 0x4. All three bits fall in mask 0x7, so any pass re-reads the list from the current model and
 * hands it to the adapter, passing null when there is no model.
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
import android.widget.LinearLayout;

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.core.db.User;
import com.zalnevik.imkotlin.ui.contactList.vm.NewFriendViewModel;

public class NewFriendBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final RecyclerView rvFriends;
    /**
     * May be null; the RecyclerView then receives a null list.
     */
    @Nullable
    private NewFriendViewModel mViewModel;

    /**
     * 0x1 marks a list change, 0x2 a replaced model and 0x4 a full rebind. The constructor's
     * invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public NewFriendBinding(
        @NonNull
            DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the users list.
        super(bindingComponent, root, 1);
        // 2 sizes the array: the root at 0 and the RecyclerView at 1, both tagged in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llRoot = ((LinearLayout) bindings[0]);
        this.llRoot.setTag(null);
        this.rvFriends = ((RecyclerView) bindings[1]);
        this.rvFriends.setTag(null);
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
        // Only id 24 is routed to setViewModel; other ids return false.
        if (24 == variableId) {
            setViewModel((com.zalnevik.imkotlin.ui.contactList.vm.NewFriendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.contactList.vm.NewFriendViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 falls inside mask 0x7, so the next pass fetches the list from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the users list registered in executeBindings; returning true schedules a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUsers((ObservableArrayList<User>) object, fieldId);
        }
        return false;
    }

    // field id 0 means the whole list changed
    private boolean onChangeViewModelUsers(ObservableArrayList<User> ViewModelUsers, int fieldId) {
        // Any fieldId other than 0 returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during the pass gets its
        // own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnevik.imkotlin.ui.contactList.vm.NewFriendViewModel viewModel = mViewModel;
        ObservableArrayList<User> viewModelUsers = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no model the list is null, and slot 0 is registered with null so no earlier
                // list stays observed.
                viewModelUsers = (viewModel) != (null) ? viewModel.getNewFriends() : null;
            updateRegistration(0, viewModelUsers);


        }
        if ((dirtyFlags & 0x7L) != 0) {
                // This uses the same mask as the read above, so every pass with any flag set hands
                // the current list, or null, to the adapter.
                ListBindingAdapter.setItems(rvFriends, viewModelUsers);
        }
    }

    @Nullable
    public NewFriendViewModel getViewModel() {
        return mViewModel;
    }
}
