/*
 * Binds a group detail screen: two switch images follow two Boolean fields of the view model, and
 * two lists receive the view model's member list and note items. The long mDirtyFlags gathers bits
 * from slots 0, 1 and 2 (top-enabled field, member list, notify-enabled field as 0x1, 0x2, 0x4),
 * from a replaced view model (0x8) and from full invalidation (0x10). executeBindings snapshots
 * and clears those bits under lock, re-reads only the sources whose masks match and then writes
 * just the matching views. The note items are not registered as an observable, so they reach
 * rvAdmins only when the view model is set or everything is invalidated.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.GroupMember;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupChatDetailViewModel;

import java.util.ArrayList;

public class GroupChatDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids mapped to slots 5 to 9; the root uses 0 and the four tagged views use 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include5, 5);
        sViewsWithIds.put(R.id.constraintLayout, 6);
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.tv_clear_data, 8);
        sViewsWithIds.put(R.id.tv_quit_group, 9);
    }

    @NonNull
    public final ConstraintLayout constraintLayout;
    @Nullable
    public final View includeTop;
    @NonNull
    public final ImageView ivSwitchFirst;
    @NonNull
    public final ImageView ivSwitchSecond;
    @NonNull
    public final RecyclerView rvMembers;
    @NonNull
    public final RecyclerView rvAdmins;
    @NonNull
    public final TextView tvClearData;
    @NonNull
    public final TextView tvQuitGroup;
    @NonNull
    public final View dividerView;
    @NonNull
    private final LinearLayout llRoot;
    // givens
    @Nullable
    private GroupChatDetailViewModel viewModel;
    // runtime
    private long mDirtyFlags = -1L;

    public GroupChatDetailBinding(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // Three observable slots, matching the three updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3);
        // Ten slots, index 0 for the root up to 9, the highest index mapped above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.constraintLayout = (ConstraintLayout) bindings[6];
        this.includeTop = (View) bindings[5];
        this.ivSwitchFirst = (ImageView) bindings[4];
        // Views located by binding tag get that tag cleared once they are stored.
        this.ivSwitchFirst.setTag(null);
        this.ivSwitchSecond = (ImageView) bindings[3];
        this.ivSwitchSecond.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rvMembers = (RecyclerView) bindings[1];
        this.rvMembers.setTag(null);
        this.rvAdmins = (RecyclerView) bindings[2];
        this.rvAdmins.setTag(null);
        this.tvClearData = (TextView) bindings[8];
        this.tvQuitGroup = (TextView) bindings[9];
        this.dividerView = (View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside every mask (0x18, 0x19, 0x1a, 0x1c), so every view is rebound on
            // the next pass.
            mDirtyFlags = 0x10L;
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
            setViewModel((GroupChatDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupChatDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 also lies inside every mask, so a new view model re-reads every source and moves
            // all three registrations to its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 top-enabled, 1 members, 2
        // notify-enabled; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstSwitch((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGroupMembers((ObservableArrayList<GroupMember>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondSwitch((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFirstSwitch(ObservableField<Boolean> ViewModelFirstSwitch, int fieldId) {
        // Only fieldId 0 sets the bit and asks for a rebind; the two handlers below follow the
        // same rule for bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGroupMembers(ObservableArrayList<GroupMember> ViewModelGroupMembers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondSwitch(ObservableField<Boolean> ViewModelSecondSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
            // Snapshot and reset in one locked step, so changes arriving during the view writes
            // trigger a later pass rather than being cleared unseen.
            mDirtyFlags = 0;
        }
        ArrayList viewModelNoteItems = null;
        ObservableField<Boolean> viewModelSecondSwitch = null;
        android.graphics.drawable.Drawable viewModelSecondSwitchIvSwitchSecondAndroidDrawableSwitch = null;
        boolean viewModelFirstSwitchGetValue = false;
        android.graphics.drawable.Drawable viewModelFirstSwitchIvSwitchFirstAndroidDrawableSwitch = null;
        GroupChatDetailViewModel viewModel = this.viewModel;
        ObservableArrayList<GroupMember> viewModelGroupMembers = null;
        ObservableField<Boolean> viewModelFirstSwitch = null;
        boolean viewModelSecondSwitchGetValue = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Only 0x8 and 0x10 reach this read; when only a registered field changed,
            // viewModelNoteItems stays null, but the rvAdmins write is guarded by the same mask
            // and is skipped too.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.noteItems
                viewModelNoteItems = viewModel.getNoteItems();
            }
        }
        // Example: only the top-enabled field changed, flags 0x1: this block runs, while 0x1a &
        // 0x1 and 0x1c & 0x1 are 0, so only ivSwitchFirst gets a new drawable.
        if ((dirtyFlags & 0x19L) != 0) {


            if (viewModel != null) {
                // read viewModel.firstSwitch
                viewModelFirstSwitch = viewModel.getTopEnabled();
            }
            // Slot 0 now listens to the current field, or to nothing when the view model is null.
            updateRegistration(0, viewModelFirstSwitch);


            // read viewModel.firstSwitch.get()
            viewModelFirstSwitchGetValue = ViewDataBinding.safeUnbox(viewModelFirstSwitch != null ? viewModelFirstSwitch.get() : null);
            // true selects switch_on; false, including a null that safeUnbox turned into false,
            // selects switch_off.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModelFirstSwitchGetValue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            // read viewModel.firstSwitch.get() ? @drawable/switch_on : @drawable/switch_off
            viewModelFirstSwitchIvSwitchFirstAndroidDrawableSwitch = ((viewModelFirstSwitchGetValue) ? (getDrawableFromResource(ivSwitchFirst, R.drawable.switch_on)) : (getDrawableFromResource(ivSwitchFirst, R.drawable.switch_off)));
        }
        if ((dirtyFlags & 0x1aL) != 0) {


            if (viewModel != null) {
                // read viewModel.groupMembers
                viewModelGroupMembers = viewModel.getGroupMembers();
            }
            // Registering the list itself means changes it reports on slot 1 set bit 0x2 and
            // rebind rvMembers.
            updateRegistration(1, viewModelGroupMembers);
        }
        if ((dirtyFlags & 0x1cL) != 0) {


            if (viewModel != null) {
                // read viewModel.secondSwitch
                viewModelSecondSwitch = viewModel.getNotifyEnabled();
            }
            // Slot 2 follows the notify-enabled field the same way; its value picks the drawable
            // for ivSwitchSecond by the same true/false rule.
            updateRegistration(2, viewModelSecondSwitch);


            // read viewModel.secondSwitch.get()
            viewModelSecondSwitchGetValue = ViewDataBinding.safeUnbox(viewModelSecondSwitch != null ? viewModelSecondSwitch.get() : null);
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModelSecondSwitchGetValue) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read viewModel.secondSwitch.get() ? @drawable/switch_on : @drawable/switch_off
            viewModelSecondSwitchIvSwitchSecondAndroidDrawableSwitch = ((viewModelSecondSwitchGetValue) ? (getDrawableFromResource(ivSwitchSecond, R.drawable.switch_on)) : (getDrawableFromResource(ivSwitchSecond, R.drawable.switch_off)));
        }
        // batch finished

        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSwitchFirst, viewModelFirstSwitchIvSwitchFirstAndroidDrawableSwitch);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSwitchSecond, viewModelSecondSwitchIvSwitchSecondAndroidDrawableSwitch);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null when there is no view model.
            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.setItems(this.rvMembers, viewModelGroupMembers);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Guarded by the same 0x18 mask as the read above, so the value passed here was always
            // read in this pass.
            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.setItems(this.rvAdmins, viewModelNoteItems);
        }
    }
}
