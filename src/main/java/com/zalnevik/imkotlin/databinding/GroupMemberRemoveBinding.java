/*
 * Binds a group-member removal screen to GroupMemberRemoveViewModel. An admins list and a members
 * list feed two RecyclerViews, formatted counts fill two TextViews, a search-mode Boolean hides
 * the admin section and both counts, and an empty-result Boolean shows a panel. mDirtyFlags
 * collects bits under the object lock: 0x1 to 0x10 from the five observable listeners, 0x20 from
 * setViewModel and 0x40 from invalidateAll. executeBindings takes and clears the mask, re-reads
 * only the observables whose branch mask it meets, moves the listeners onto them, then writes the
 * views.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.GroupMember;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberRemoveViewModel;

/**
 * The casts from Object to generic observable types in onFieldChange are what the suppressed
 * unchecked warning covers.
 */
@SuppressWarnings("unchecked")
public class GroupMemberRemoveBinding extends ViewDataBinding {

    /**
     * With no included bound layouts, mapBindings fills the array only from tagged views and the
     * ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 are views found only by id; refreshLayout is among them, so this binding
        // never changes its visibility.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 6);
        sViewsWithIds.put(R.id.search_bar, 7);
        sViewsWithIds.put(R.id.menu_layout, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
    }
    // views
    @Nullable
    public final android.view.View includeToolbar;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shows the formatted admin count and is hidden while searching.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows the formatted member count and is also hidden while searching.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Panel shown only when the empty-result flag is true.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView5;
    @Nullable
    public final android.view.View menuLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView memberList;
    /**
     * Receives the admins list and is hidden while searching.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @Nullable
    public final android.view.View searchBar;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberRemoveViewModel mViewModel;

    public GroupMemberRemoveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five listener slots, one per local field id 0 to 4 used in executeBindings.
        super(bindingComponent, root, 5);
        // Ten slots; the indices used in the casts below must match the layout's tagged views and
        // the id table above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.includeToolbar = (android.view.View) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.support.constraint.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.menuLayout = (android.view.View) bindings[8];
        this.memberList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.memberList.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9];
        this.searchBar = (android.view.View) bindings[7];
        // Links the root view back to this binding.
        setRootTag(root);
        // Forces the first full pass, so every view gets a value even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones mask with 0x40, which every branch mask
                // contains.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id reaches setViewModel; any other id returns false.
        if (24 == variableId) {
            setViewModel((com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberRemoveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberRemoveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every branch mask contains 0x20, so swapping the view model re-reads all five
            // observables and moves the listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 member list, 1 admin list, 2 search
        // mode, 3 show-empty flag, 4 member count; each handler sets bit 1 << slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelManagersAndMembers((android.databinding.ObservableArrayList<com.zalnevik.imkotlin.core.db.GroupMember>) object, fieldId);
            case 1 :
                return onChangeViewModelMembers((android.databinding.ObservableArrayList<com.zalnevik.imkotlin.core.db.GroupMember>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyResult((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSearching((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelMemberCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelManagersAndMembers(android.databinding.ObservableArrayList<com.zalnevik.imkotlin.core.db.GroupMember> ViewModelManagersAndMembers, int fieldId) {
        // Changes to a list or a field are delivered as fieldId 0; other ids are ignored and no
        // rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x1 selects the member-list branch (mask 0x61).
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelMembers(android.databinding.ObservableArrayList<com.zalnevik.imkotlin.core.db.GroupMember> ViewModelMembers, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x2 selects the admin-list branch (mask 0x62), which redoes both the manager count
            // text and recyclerView.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelEmptyResult(android.databinding.ObservableField<java.lang.Boolean> ViewModelEmptyResult, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x4 selects the search-mode branch (mask 0x64).
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelSearching(android.databinding.ObservableField<java.lang.Boolean> ViewModelSearching, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x8 selects the empty-view branch (mask 0x68).
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelMemberCount(android.databinding.ObservableField<java.lang.Integer> ViewModelMemberCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x10 selects the member-count branch (mask 0x70).
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a change made during this pass
            // leaves fresh bits and another rebind rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSearching = false;
        int viewModelCreatorAdminsSize = 0;
        ObservableField<Boolean> viewModelSearching = null;
        ObservableField<Boolean> viewModelEmptyResult = null;
        ObservableArrayList<GroupMember> viewModelCreatorAdmins = null;
        java.lang.String memberCountText = null;
        ObservableField<Integer> viewModelMemberCount = null;
        android.databinding.ObservableArrayList<com.zalnevik.imkotlin.core.db.GroupMember> viewModelMembers1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResult = false;
        java.lang.Integer viewModelMemberCountGet = null;
        GroupMemberRemoveViewModel viewModel = mViewModel;
        java.lang.String managerCountText = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSearchingViewGONEViewVISIBLE = 0;
        int viewModelEmptyResult4ViewVISIBLEViewGONE = 0;

        // Skips every read when none of bits 0x1 to 0x40 is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: after setViewModel the mask is 0x20, and every branch below runs, since
            // each mask contains 0x20.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getMembers()
                        viewModelMembers1 = viewModel.getMemberList();
                    }
                    // Listens on the current member list, or unregisters slot 0 when it is null.
                    updateRegistration(0, viewModelMembers1);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getCreatorAdmins()
                        viewModelCreatorAdmins = viewModel.getAdminList();
                    }
                    updateRegistration(1, viewModelCreatorAdmins);
                    // A null admin list leaves the size at 0, so the count text shows 0.
                    if (viewModelCreatorAdmins != null) {
                        viewModelCreatorAdminsSize = viewModelCreatorAdmins.size();
                    }
                    // The admin count is formatted with the text view's resources; for example, 2
                    // admins pass Integer 2.
                    managerCountText = mboundView1.getResources().getString(R.string.group_manager_count, Integer.valueOf(viewModelCreatorAdminsSize));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.getSearching()
                    viewModelSearching = viewModel.isSearchMode();
                }
                updateRegistration(2, viewModelSearching);
                // A null view model, field or value unboxes to false, leaving the admin section
                // and counts VISIBLE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelSearching = ViewDataBinding.safeUnbox(viewModelSearching != null ? viewModelSearching.get() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelSearching) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // Search mode true gives GONE for the admin text, member count text and admin
                    // list; false gives VISIBLE.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSearchingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSearching) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.getEmptyResult()
                    viewModelEmptyResult = viewModel.getShowEmptyView();
                }
                updateRegistration(3, viewModelEmptyResult);
                // Null counts as false, so the empty panel stays GONE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResult = ViewDataBinding.safeUnbox(viewModelEmptyResult != null ? viewModelEmptyResult.get() : null);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResult) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // Unlike the detail binding, only the empty panel depends on this flag.
                    viewModelEmptyResult4ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.getMemberCount()
                    viewModelMemberCount = viewModel.getMemberCount();
                }
                updateRegistration(4, viewModelMemberCount);
                // The count is passed as a possibly null Integer, without unboxing.
                viewModelMemberCountGet = viewModelMemberCount != null ? viewModelMemberCount.get() : null;
                memberCountText = mboundView3.getResources().getString(R.string.group_member_count, viewModelMemberCountGet);
            }
        }
        // Writes are gated by the same masks as the reads, so only recomputed values reach the
        // views and skipped locals are never used.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, managerCountText);
            ListBindingAdapter.setItems(this.recyclerView, viewModelCreatorAdmins);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                    // All three views share one computed visibility and always switch together.
                    mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSearchingViewGONEViewVISIBLE);
                    mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSearchingViewGONEViewVISIBLE);
                    this.recyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSearchingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, memberCountText);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                    mboundView5.setVisibility(viewModelEmptyResult4ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // The member list, null included, goes to memberList through ListBindingAdapter.
                ListBindingAdapter.setItems(this.memberList, viewModelMembers1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
