/*
 * Binds a member picker to a GroupManagerAddViewModel through four observables. displayMembers
 * fills adminList, and checkedMembers fills memberList and hides it when empty. isEmptyResult
 * shows or hides memberPanel, and checkedCount is formatted into countText. There are no click
 * callbacks: the view model and the observables only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, re-reads each observable whose mask matches and
 * updates only the matching views, so a change to one observable leaves the other views alone.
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
import com.zalnevik.imkotlin.BR;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.GroupMember;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManagerAddViewModel;

/**
 * Implements no click callback interface; no listener is created or attached by this binding.
 */
public class GroupManagerAddBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The toolbar include, search layout and refresh layout are found by id into slots 5, 6 and 7
     * and are not updated here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.include_toolbar, 5);
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.search_layout, 6);
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.refreshLayout, 7);
    }
    // views
    @Nullable
    public final android.view.View toolbar;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final android.support.constraint.ConstraintLayout memberPanel;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView memberList;
    @NonNull
    public final android.support.v7.widget.RecyclerView adminList;
    @Nullable
    public final android.view.View searchLayout;
    // variables
    @Nullable
    private GroupManagerAddViewModel viewModel;

    public GroupManagerAddBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observable slots: 0 displayMembers, 1 checkedMembers, 2 isEmptyResult and 3
        // checkedCount.
        super(bindingComponent, root, 4);
        // Slot 1 is memberList and slot 3 is adminList, so the checked list and the display list
        // go to different RecyclerViews than their order might suggest; the casts depend on this
        // layout order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.toolbar = (android.view.View) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[2];
        this.countText.setTag(null);
        this.memberPanel = (android.support.constraint.ConstraintLayout) bindings[4];
        this.memberPanel.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7];
        this.memberList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.memberList.setTag(null);
        this.adminList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.adminList.setTag(null);
        this.searchLayout = (android.view.View) bindings[6];
        setRootTag(root);
        // Sets only 0x20, which lies in every mask below, so the first pass computes and applies
        // all four values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
            setViewModel((GroupManagerAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GroupManagerAddViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in every mask. With a null model both lists get null and memberPanel turns
            // GONE. memberList stays VISIBLE, because a missing list does not count as empty, and
            // countText is formatted with a null count.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to onAdminsChanged for displayMembers, 1 to onMembersListChanged for
        // checkedMembers, 2 to onLoadingChanged for isEmptyResult and 3 to onCountChanged for
        // checkedCount. Each handler sets the bit with its own slot number as its power of two.
        switch (localFieldId) {
            case 0 :
                return onAdminsChanged((ObservableArrayList<GroupMember>) object, fieldId);
            case 1 :
                return onMembersListChanged((ObservableArrayList<GroupMember>) object, fieldId);
            case 2 :
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onCountChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onAdminsChanged(ObservableArrayList<GroupMember> viewModelDisplayMembers, int fieldId) {
        // Only BR._all notifications mark the slot dirty; other field ids return false and cause
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onMembersListChanged(ObservableArrayList<GroupMember> viewModelCheckedMembers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableField<Boolean> viewModelIsEmptyResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(ObservableField<Integer> viewModelCheckedCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change arriving during the update
        // sets bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupManagerAddViewModel viewModel = this.viewModel;
        ObservableArrayList<GroupMember> viewModelDisplayMembers = null;
        java.lang.String countingLiveDataAndroidStringGroup_member_count = null;
        ObservableArrayList<GroupMember> viewModelCheckedMembers = null;
        boolean viewModelIsEmptyResult = false;
        int viewModelIsEmptyResultViewVISIBLEViewGONE = 0;
        int viewModelCheckedMembersEmpty4VISIBLEViewGONE = 0;
        ObservableField<java.lang.Boolean> viewModelIsEmptyResult2 = null;
        java.lang.Boolean viewModelIsEmptyResult2Get = null;
        ObservableField<java.lang.Integer> viewModelCheckedCount1 = null;
        java.lang.Integer viewModelCheckedCount1Get = null;
        boolean viewModelCheckedMembersEmpty4 = false;

        // Each mask joins one observable's bit with 0x10 and 0x20: 0x31 displayMembers, 0x32
        // checkedMembers, 0x34 isEmptyResult and 0x38 checkedCount.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayMembers
                        viewModelDisplayMembers = viewModel.getDisplayMembers();
                    }
                    updateRegistration(0, viewModelDisplayMembers);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkedMembers
                        viewModelCheckedMembers = viewModel.getCheckedMembers();
                    }
                    updateRegistration(1, viewModelCheckedMembers);


                    // A null list leaves empty at false, so memberList stays VISIBLE.
                    if (viewModelCheckedMembers != null) {
                        // read viewModel.checkedMembers.empty
                        viewModelCheckedMembersEmpty4 = viewModelCheckedMembers.isEmpty();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelCheckedMembersEmpty4) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.checkedMembers.empty ? View.GONE : View.VISIBLE
                    viewModelCheckedMembersEmpty4VISIBLEViewGONE = viewModelCheckedMembersEmpty4 ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmptyResult
                        viewModelIsEmptyResult2 = viewModel.isEmptyResult();
                    }
                    updateRegistration(2, viewModelIsEmptyResult2);


                    if (viewModelIsEmptyResult2 != null) {
                        // read viewModel.isEmptyResult.get()
                        viewModelIsEmptyResult2Get = viewModelIsEmptyResult2.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isEmptyResult.get())
                    viewModelIsEmptyResult = ViewDataBinding.safeUnbox(viewModelIsEmptyResult2Get);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsEmptyResult) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.isEmptyResult ? View.VISIBLE : View.GONE
                    viewModelIsEmptyResultViewVISIBLEViewGONE = viewModelIsEmptyResult ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkedCount
                        viewModelCheckedCount1 = viewModel.getCheckedCount();
                    }
                    updateRegistration(3, viewModelCheckedCount1);


                    if (viewModelCheckedCount1 != null) {
                        // read viewModel.checkedCount.get()
                        viewModelCheckedCount1Get = viewModelCheckedCount1.get();
                    }


                    // read @string/group_member_count
                    countingLiveDataAndroidStringGroup_member_count = countText.getResources().getString(R.string.group_member_count, viewModelCheckedCount1Get);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.countText, countingLiveDataAndroidStringGroup_member_count);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.memberPanel.setVisibility(viewModelIsEmptyResultViewVISIBLEViewGONE);
        }
        // memberList gets its items and its visibility in the same pass, from the same list, so
        // the two stay consistent.
        if ((dirtyFlags & 0x32L) != 0) {
            ListBindingAdapter.bindItems(this.memberList, viewModelCheckedMembers);
            this.memberList.setVisibility(viewModelCheckedMembersEmpty4VISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ListBindingAdapter.bindItems(this.adminList, viewModelDisplayMembers);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayMembers
        flag 1 (0x2L): viewModel.checkedMembers
        flag 2 (0x4L): viewModel.isEmptyResult
        flag 3 (0x8L): viewModel.checkedCount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.checkedMembers.empty is false
        flag 7 (0x80L): viewModel.checkedMembers.empty is true
        flag 8 (0x100L): viewModel.isEmptyResult.get() is false
        flag 9 (0x200L): viewModel.isEmptyResult.get() is true
    flag mapping end*/
}
