/*
 * Binds a create-group screen to a CreateGroupViewModel. The view model's visible friends feed
 * friendList. Its selected friends feed emptyStateList and decide whether that list is shown. Its
 * empty flag shows or hides contentLayout. setViewModel, invalidateAll and the observable
 * callbacks only set bits in mDirtyFlags. executeBindings later copies and clears those bits and
 * refreshes just the views whose inputs changed.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.message.Friend;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupViewModel;

public class CreateGroupBinding2 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views located by resource id, rather than by binding tag, to slots 4 and 5 of
     * the array returned by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 4);
        sViewsWithIds.put(R.id.search_bar, 5);
    }

    /**
     * Bits: 1 visible friends, 2 empty flag, 4 selected friends, 8 view model replaced, 16 full
     * invalidation. The initial -1 marks everything pending until the constructor's invalidateAll
     * narrows it to 16.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private CreateGroupViewModel viewModel;
    @Nullable
    public final View toolbar;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView emptyStateList;
    @NonNull
    public final RecyclerView friendList;
    @Nullable
    public final View searchBar;

    /**
     * The 3 passed to super is the number of observable slots (0 to 2) used by updateRegistration
     * and onFieldChange. The 6 is the size of the bindings array: slots 0 to 3 come from layout
     * tags, and slots 4 and 5 come from sViewsWithIds.
     */
    public CreateGroupBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.toolbar = (View) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Tag-located views have their tag cleared after lookup; the id-located toolbar and
        // searchBar are left as they are.
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.emptyStateList = (RecyclerView) bindings[1];
        this.emptyStateList.setTag(null);
        this.friendList = (RecyclerView) bindings[2];
        this.friendList.setTag(null);
        this.searchBar = (View) bindings[5];
        this.setRootTag(root);
        // Queues the first pass so the views are filled as soon as a view model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. Bit 16 matches every mask in
            // executeBindings (31, 25, 26, 28), so every view is refreshed.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 24 is accepted; any other id returns false to tell the caller the
        // variable was not applied.
        if (24 == variableId) {
            this.setViewModel((CreateGroupViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable CreateGroupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in all three section masks, so a new view model makes the next pass re-read
            // and re-register all three observables.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 visible friends, 1 empty flag, 2
        // selected friends. Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onFriendsChanged((ObservableArrayList) object, fieldId);
            case 1:
                return this.onSelectedChanged((ObservableField) object, fieldId);
            case 2:
                return this.onEmptyStateChanged((ObservableArrayList) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks the bit; any other field id returns false and causes no rebind.
     */
    private boolean onFriendsChanged(ObservableArrayList<Friend> friends, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onSelectedChanged(ObservableField<Boolean> contentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onEmptyStateChanged(ObservableArrayList<Friend> selectedFriends, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change arriving during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableArrayList viewModelFriends = null;
        int contentLayoutVisibility = 0;
        CreateGroupViewModel viewModel = this.viewModel;
        boolean viewModelSelectedFriendsIsEmpty = false;
        ObservableArrayList viewModelSelectedFriends = null;
        int selectedListVisibility = 0;
        boolean viewModelContentVisibleGetValue = false;
        ObservableField viewModelContentVisible = null;
        // 31 covers bits 1 to 16. Each inner test is 24 (view model or full refresh) plus one
        // observable bit: 25 friends, 26 empty flag, 28 selected friends.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    viewModelFriends = viewModel.getVisibleFriends();
                }

                // Re-registering on each pass moves the slot-0 listener to whatever list the
                // current view model returns, including none when the view model is null.
                this.updateRegistration(0, viewModelFriends);
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    viewModelContentVisible = viewModel.getEmptyFlag();
                }

                this.updateRegistration(1, viewModelContentVisible);
                // A missing view model, a null field or a null value all unbox to false, which
                // gives 8 (View.GONE). For example, a flag holding true gives 0 (View.VISIBLE) for
                // contentLayout.
                viewModelContentVisibleGetValue = safeUnbox(viewModelContentVisible != null ? (Boolean) viewModelContentVisible.get() : null);
                if ((dirtyFlags & 26L) != 0L) {
                    if (viewModelContentVisibleGetValue) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                contentLayoutVisibility = viewModelContentVisibleGetValue ? 0 : 8;
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    viewModelSelectedFriends = viewModel.getSelectedFriends();
                }

                this.updateRegistration(2, viewModelSelectedFriends);
                viewModelSelectedFriendsIsEmpty = false;
                // With no list, isEmpty stays false. emptyStateList is then shown (visibility 0)
                // and handed a null item list.
                if (viewModelSelectedFriends != null) {
                    viewModelSelectedFriendsIsEmpty = viewModelSelectedFriends.isEmpty();
                }

                if ((dirtyFlags & 28L) != 0L) {
                    if (viewModelSelectedFriendsIsEmpty) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                selectedListVisibility = viewModelSelectedFriendsIsEmpty ? 8 : 0;
            }
        }

        // Each view is written only when its section ran above, so the default locals (0 and null)
        // never reach a view by accident.
        if ((dirtyFlags & 26L) != 0L) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }

        if ((dirtyFlags & 28L) != 0L) {
            ListBindingAdapter.setItems(this.emptyStateList, viewModelSelectedFriends);
            this.emptyStateList.setVisibility(selectedListVisibility);
        }

        if ((dirtyFlags & 25L) != 0L) {
            ListBindingAdapter.setItems(this.friendList, viewModelFriends);
        }

    }
}
