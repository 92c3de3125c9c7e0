/*
 * Drives a group management screen from a GroupManageDetailViewModel. The list returned by
 * getMembers() fills managerList and the count in titleText, and the list from getCreators() fills
 * memberList. The isEditable flag hides rootLayout, and a tap on rootLayout calls openAddMember().
 * Changes from the three observables and from setViewModel only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits, re-reads just the affected
 * values and pushes them to the views.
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
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageDetailViewModel;

/**
 * Binds a title, two RecyclerViews and a clickable root layout to GroupManageDetailViewModel.
 * Bits: 0x1 managers, 0x2 creators, 0x4 isEditable, 0x8 view model, 0x10 full invalidation.
 */
public class GroupManageDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag: the toolbar include, the header image and the
     * hint text land in slots 5, 6 and 7. They are never updated here and keep their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.include_toolbar, 5);
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.imageView4, 6);
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.textView, 7);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView headerImage;
    @Nullable
    public final android.view.View toolbar;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    public final android.support.v7.widget.RecyclerView managerList;
    @NonNull
    public final android.support.v7.widget.RecyclerView memberList;
    @NonNull
    public final android.widget.TextView hintText;
    /**
     * Built with source id 1 and attached to rootLayout only on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // variables
    @Nullable
    private GroupManageDetailViewModel viewModel;

    public GroupManageDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three watched slots: managers, creators and isEditable.
        super(bindingComponent, root, 3);
        // Slots 0 to 4 hold the views that carry binding expressions; slots 5 to 7 hold the
        // id-only views. Every cast below depends on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[4];
        this.rootLayout.setTag(null);
        this.headerImage = (android.widget.ImageView) bindings[6];
        this.toolbar = (android.view.View) bindings[5];
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.managerList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.managerList.setTag(null);
        this.memberList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.memberList.setTag(null);
        this.hintText = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets only 0x10, which lies inside 0x19, 0x1a and 0x1c, so the first pass computes every
        // value and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only variable id 24 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (24 == variableId) {
            setViewModel((GroupManageDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GroupManageDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in all three masks, so a new model makes the next pass re-read all three
            // observables and move each registration. With null, the title shows a count of 0,
            // both lists get null and rootLayout turns VISIBLE.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is managers, 1 is creators, 2 is isEditable.
        switch (localFieldId) {
            case 0 :
                return onManagersChanged((ObservableArrayList<GroupMember>) object, fieldId);
            case 1 :
                return onMembersChanged((ObservableArrayList<GroupMember>) object, fieldId);
            case 2 :
                return onAdminFlagChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onManagersChanged(ObservableArrayList<GroupMember> viewModelManagers, int fieldId) {
        // Only BR._all marks the list dirty. Bit 0x1 refreshes titleText and managerList but not
        // memberList.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onMembersChanged(ObservableArrayList<GroupMember> viewModelMembers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onAdminFlagChanged(ObservableField<Boolean> viewModelIsEditable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 lies only in mask 0x1c, so an isEditable change updates just
                    // rootLayout's visibility.
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change arriving mid-pass sets new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupManageDetailViewModel viewModel = this.viewModel;
        ObservableArrayList<GroupMember> viewModelManagers = null;
        int viewModelIsEditableGetViewGONEViewVISIBLE = 0;
        ObservableField<java.lang.Boolean> viewModelIsEditable = null;
        ObservableArrayList<GroupMember> viewModelMembers = null;
        java.lang.String managersSizeLiveDataAndroidStringGroup_manager = null;
        int viewModelManagersSize = 0;
        boolean viewModelIsEditableGet = false;

        // 0x19 is managers, 0x1a creators and 0x1c isEditable, each combined with the view model
        // and invalidation bits.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    // The slot handled as managers is filled from getMembers(); that list drives
                    // both managerList and the count in the title.
                    if (viewModel != null) {
                        // read viewModel.managers
                        viewModelManagers = viewModel.getMembers();
                    }
                    updateRegistration(0, viewModelManagers);

                    // A null list, or no model, counts as 0.
                    if (viewModelManagers != null) {
                        // read viewModel.managers.size()
                        viewModelManagersSize = viewModelManagers.size();
                    }

                    // manager label followed by "(count/20)" in full-width parentheses
                    java.lang.String managersSizeLiveData = titleText.getResources().getString(R.string.manager) + "\uff08" + viewModelManagersSize;
                    // Example: a list of three entries yields the manager string, the opening
                    // bracket, then 3/20 and the closing bracket.
                    managersSizeLiveDataAndroidStringGroup_manager = managersSizeLiveData + "/20\uff09";
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // Slot 1 holds the getCreators() list, which is bound to memberList.
                    if (viewModel != null) {
                        // read viewModel.creators
                        viewModelMembers = viewModel.getCreators();
                    }
                    updateRegistration(1, viewModelMembers);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditable
                        viewModelIsEditable = viewModel.isEditable();
                    }
                    updateRegistration(2, viewModelIsEditable);

                    // read ViewDataBinding.safeUnbox(viewModel.isEditable.get())
                    viewModelIsEditableGet = ViewDataBinding.safeUnbox(viewModelIsEditable != null ? viewModelIsEditable.get() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelIsEditableGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.isEditable.get() ? View.GONE : View.VISIBLE
                    viewModelIsEditableGetViewGONEViewVISIBLE = viewModelIsEditableGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // The listener is attached only under 0x10, on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.rootLayout.setVisibility(viewModelIsEditableGetViewGONEViewVISIBLE);
        }
        // The title and managerList are updated together because both come from the same slot-0
        // list.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, managersSizeLiveDataAndroidStringGroup_manager);
            ListBindingAdapter.bindItems(this.managerList, viewModelManagers);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ListBindingAdapter.bindItems(this.memberList, viewModelMembers);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        GroupManageDetailViewModel viewModel = this.viewModel;
        // Only one listener exists, so sourceId is not checked. A tap with a model set calls
        // openAddMember(); with no model it does nothing.
        boolean viewModelNotNull0 = false;

        viewModelNotNull0 = (viewModel != null);
        if (viewModelNotNull0) {


            viewModel.openAddMember();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.managers
        flag 1 (0x2L): viewModel.creators
        flag 2 (0x4L): viewModel.isEditable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isEditable.get() is false
        flag 6 (0x40L): viewModel.isEditable.get() is true
    flag mapping end*/
}
