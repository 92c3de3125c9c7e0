/*
 * Binds a group-member detail screen to GroupMemberDetailViewModel. Two RecyclerViews receive the
 * admins and members lists, two TextViews show formatted counts, and two observable Booleans
 * switch views for search mode and for an empty-result panel. Every change is recorded as a bit in
 * mDirtyFlags, always set under the object lock: setViewModel sets 0x20, invalidateAll sets 0x40,
 * and the listeners on the five observables set 0x1 to 0x10. executeBindings copies and clears
 * that mask, re-reads only the observables whose branch mask meets it, moves the listeners onto
 * them, and then writes the results to the views.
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
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberDetailViewModel;

/**
 * Unchecked warnings are suppressed because onFieldChange casts a plain Object to generic
 * ObservableArrayList and ObservableField types.
 */
@SuppressWarnings("unchecked")
public class GroupMemberDetailBinding extends ViewDataBinding {

    /**
     * No included layout has its own binding, so mapBindings receives null here and fills the
     * array only from tagged views and the ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by id get the fixed slots 7 to 9 of the array mapBindings builds; slots
        // 0 to 6 come from the views tagged for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 7);
        sViewsWithIds.put(R.id.search_bar, 8);
        sViewsWithIds.put(R.id.menu_layout, 9);
    }
    // views
    @Nullable
    public final android.view.View includeToolbar;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView managerList;
    @NonNull
    public final android.support.v7.widget.RecyclerView memberList;
    /**
     * Shows the formatted admin count and is hidden while searching.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Panel that is visible only when the empty-result flag is true.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView6;
    @Nullable
    public final android.view.View menuLayout;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @Nullable
    public final android.view.View searchBar;
    /**
     * Shows the formatted member count and is hidden while searching.
     */
    @NonNull
    public final android.widget.TextView textView2;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberDetailViewModel mViewModel;

    public GroupMemberDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 reserves one listener slot for each local field id 0 to 4 that onFieldChange
        // handles.
        super(bindingComponent, root, 5);
        // Walks the view tree once into a 10-slot array; each cast below depends on these slot
        // numbers, so adding or moving a bound view means changing both the size and the indices.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.includeToolbar = (android.view.View) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.support.constraint.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.menuLayout = (android.view.View) bindings[9];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.managerList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.managerList.setTag(null);
        this.memberList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.memberList.setTag(null);
        this.searchBar = (android.view.View) bindings[8];
        this.textView2 = (android.widget.TextView) bindings[4];
        this.textView2.setTag(null);
        // Stores this binding on the root so the root view can later be mapped back to it.
        setRootTag(root);
        // Schedules the first executeBindings, so the views are filled even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 instead of OR-ing it replaces the initial all-ones value; 0x40 is
                // part of every branch mask in executeBindings, so every view is recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any bit is set until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is handled; any other id returns false and leaves the binding
        // unchanged.
        if (24 == variableId) {
            setViewModel((com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupMemberDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every branch mask, so a new view model, or null, makes all five
            // observables be read again and moves each listener to the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passes to updateRegistration: 0 members
        // list, 1 admins list, 2 searching, 3 empty result, 4 member count. Each slot's handler
        // sets bit 1 << slot, which that slot's branch mask tests.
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
        // List content changes and field value changes both arrive as fieldId 0; any other id
        // returns false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x1 makes executeBindings read the members list again (mask 0x61).
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelMembers(android.databinding.ObservableArrayList<com.zalnevik.imkotlin.core.db.GroupMember> ViewModelMembers, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2 reruns the admins branch (mask 0x62), which refreshes both the manager count
            // text and managerList.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelEmptyResult(android.databinding.ObservableField<java.lang.Boolean> ViewModelEmptyResult, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x4 reruns the searching branch (mask 0x64).
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelSearching(android.databinding.ObservableField<java.lang.Boolean> ViewModelSearching, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x8 reruns the empty-result branch (mask 0x68).
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelMemberCount(android.databinding.ObservableField<java.lang.Integer> ViewModelMemberCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x10 reruns the member-count branch (mask 0x70).
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the same lock the setters use, so a change that
            // arrives during this pass sets new bits and leads to another pass instead of being
            // lost.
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
        // The view model is read once into a local, so every branch works from the same instance.
        GroupMemberDetailViewModel viewModel = mViewModel;
        java.lang.String managerCountText = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSearchingViewGONEViewVISIBLE = 0;
        int viewModelEmptyResult4ViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResultViewGONEViewVISIBLE = 0;

        // 0x7f covers bits 0x1 to 0x40; when none of them is set, nothing is read here.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: the members list changes, so bit 0x1 is set; 0x1 & 0x61 is nonzero, and
            // only this read and the memberList update below run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getMembers()
                        viewModelMembers1 = viewModel.getMembers();
                    }
                    // Moves the slot-0 listener onto the current list, or drops it when the list
                    // is null, so a list that has been replaced stops causing rebinds.
                    updateRegistration(0, viewModelMembers1);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getCreatorAdmins()
                        viewModelCreatorAdmins = viewModel.getCreatorAdmins();
                    }
                    updateRegistration(1, viewModelCreatorAdmins);
                    // A null admins list counts as size 0, so the text is still formatted, with 0.
                    if (viewModelCreatorAdmins != null) {
                        viewModelCreatorAdminsSize = viewModelCreatorAdmins.size();
                    }
                    // Formats group_manager_count with the list size; for example, 3 admins pass
                    // Integer 3.
                    managerCountText = mboundView2.getResources().getString(R.string.group_manager_count, Integer.valueOf(viewModelCreatorAdminsSize));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.getSearching()
                    viewModelSearching = viewModel.getSearching();
                }
                updateRegistration(2, viewModelSearching);
                // safeUnbox turns a null view model, field or value into false, so searching
                // defaults to off and the views it controls stay VISIBLE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelSearching = ViewDataBinding.safeUnbox(viewModelSearching != null ? viewModelSearching.get() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelSearching) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // Searching hides the two count texts and the admins list: true gives GONE,
                    // false gives VISIBLE.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSearchingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSearching) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.getEmptyResult()
                    viewModelEmptyResult = viewModel.getEmptyResult();
                }
                updateRegistration(3, viewModelEmptyResult);
                // Unboxed the same way, so a null value counts as not empty.
                androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResult = ViewDataBinding.safeUnbox(viewModelEmptyResult != null ? viewModelEmptyResult.get() : null);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResult) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResult) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // The empty panel and refreshLayout take opposite values: true shows
                    // mboundView6 and hides refreshLayout, false does the reverse.
                    viewModelEmptyResult4ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResultViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResult) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.getMemberCount()
                    viewModelMemberCount = viewModel.getMemberCount();
                }
                updateRegistration(4, viewModelMemberCount);
                // The Integer is not unboxed, so a null count reaches getString as a null format
                // argument.
                viewModelMemberCountGet = viewModelMemberCount != null ? viewModelMemberCount.get() : null;
                memberCountText = textView2.getResources().getString(R.string.group_member_count, viewModelMemberCountGet);
            }
        }
        // Each write block reuses its branch mask, so views are written only when their inputs
        // were recomputed above; locals from skipped branches keep their defaults and are never
        // applied.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, managerCountText);
            // The admins list, null included, goes to managerList through ListBindingAdapter.
            ListBindingAdapter.setItems(this.managerList, viewModelCreatorAdmins);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                    // One computed visibility is shared by all three views, so they always switch
                    // together.
                    mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSearchingViewGONEViewVISIBLE);
                    this.managerList.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSearchingViewGONEViewVISIBLE);
                    this.textView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSearchingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                    mboundView6.setVisibility(viewModelEmptyResult4ViewVISIBLEViewGONE);
                    // Hidden whenever the empty panel is shown.
                    this.refreshLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyResultViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // The members list, null included, goes to memberList.
                ListBindingAdapter.setItems(this.memberList, viewModelMembers1);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.textView2, memberCountText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
