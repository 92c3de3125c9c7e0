/*
 * Drives the group detail screen from a GroupDetailLargeViewModel. The constructor maps 24 view
 * slots and creates ten click stubs with source ids 1–10. Each stub routes clicks to
 * _internalCallbackOnClick. Nine observable fields each have a listener slot (0–8) and a dirty bit
 * (0x1–0x100). Replacing the model sets 0x200 and full invalidation sets 0x400. executeBindings
 * copies and clears the mask, then recomputes only the groups whose masks match. Along the way it
 * adds branch bits above 0x400 to its local copy, some of which decide later reads, and finally
 * writes to the views. Click handlers read mViewModel at click time.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.Group;
import com.zalnevik.imkotlin.core.db.GroupMember;
import com.zalnevik.imkotlin.ui.main.message.adapter.AvatarBindingAdapter;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupDetailLargeViewModel;

public class GroupDetailBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots 16–23 hold views found only by id. They come after the bound views in 0–15, which
        // carry binding tags, so they never get setTag(null) below.
        sViewsWithIds.put(R.id.include5, 16);
        sViewsWithIds.put(R.id.menu_layout, 17);
        sViewsWithIds.put(R.id.iv_group_menu, 18);
        sViewsWithIds.put(R.id.tv_group_member, 19);
        sViewsWithIds.put(R.id.tv_group_my_name, 20);
        sViewsWithIds.put(R.id.tv_group_mute, 21);
        sViewsWithIds.put(R.id.tv_group_stick_top, 22);
        sViewsWithIds.put(R.id.tv_clear_data, 23);
    }

    @Nullable
    public final View include5;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivAddMember;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivMenuIcon;
    @NonNull
    public final ImageView ivNotDisturbSwitch;
    @NonNull
    public final ImageView ivStickTopSwitch;
    @NonNull
    public final ImageView ivMuteSwitch;
    @NonNull
    public final LinearLayout layoutMyName;
    @NonNull
    public final LinearLayout layoutGroupCard;
    @NonNull
    private final RelativeLayout layoutRoot;
    @Nullable
    public final View menuLayout;
    @NonNull
    public final RelativeLayout layoutGroupNotice;
    @NonNull
    public final RecyclerView rvMembers;
    @NonNull
    public final TextView tvClearData;
    @NonNull
    public final TextView tvMemberCount;
    @NonNull
    public final TextView tvExit;
    @NonNull
    public final TextView tvGroupMember;
    @NonNull
    public final TextView tvTotalCount;
    @NonNull
    public final TextView tvGroupMute;
    @NonNull
    public final TextView tvGroupMyName;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvGroupIntro;
    @NonNull
    public final TextView tvGroupStickTop;
    @Nullable
    private final android.view.View.OnClickListener mCardClickListener;
    @Nullable
    private final android.view.View.OnClickListener mNameClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSwitchClickListener;
    @Nullable
    private final android.view.View.OnClickListener mExitClickListener;
    @Nullable
    private final android.view.View.OnClickListener mTopClickListener;
    @Nullable
    private final android.view.View.OnClickListener mNoticeClickListener;
    @Nullable
    private final android.view.View.OnClickListener mIntroClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCopyClickListener;
    @Nullable
    private final android.view.View.OnClickListener mMenuClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBackClickListener;

    public GroupDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of observable slots. It matches updateRegistration slots 0–8 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 9);
        // 24 slots in all; each index cast below must stay under 24.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.include5 = (View) bindings[16];
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.ivAddMember = (ImageView) bindings[5];
        this.ivAddMember.setTag(null);
        this.ivAvatar = (ImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.ivMenuIcon = (ImageView) bindings[18];
        this.ivNotDisturbSwitch = (ImageView) bindings[12];
        this.ivNotDisturbSwitch.setTag(null);
        this.ivStickTopSwitch = (ImageView) bindings[6];
        this.ivStickTopSwitch.setTag(null);
        this.ivMuteSwitch = (ImageView) bindings[13];
        this.ivMuteSwitch.setTag(null);
        this.layoutMyName = (LinearLayout) bindings[14];
        this.layoutMyName.setTag(null);
        this.layoutGroupCard = (LinearLayout) bindings[10];
        this.layoutGroupCard.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.menuLayout = (View) bindings[17];
        this.layoutGroupNotice = (RelativeLayout) bindings[7];
        this.layoutGroupNotice.setTag(null);
        this.rvMembers = (RecyclerView) bindings[9];
        this.rvMembers.setTag(null);
        this.tvClearData = (TextView) bindings[23];
        this.tvMemberCount = (TextView) bindings[4];
        this.tvMemberCount.setTag(null);
        this.tvExit = (TextView) bindings[15];
        this.tvExit.setTag(null);
        this.tvGroupMember = (TextView) bindings[19];
        this.tvTotalCount = (TextView) bindings[8];
        this.tvTotalCount.setTag(null);
        this.tvGroupMute = (TextView) bindings[21];
        this.tvGroupMyName = (TextView) bindings[20];
        this.tvGroupName = (TextView) bindings[11];
        this.tvGroupName.setTag(null);
        this.tvGroupIntro = (TextView) bindings[3];
        this.tvGroupIntro.setTag(null);
        this.tvGroupStickTop = (TextView) bindings[22];
        setRootTag(root);
        // listeners
        mCardClickListener = new OnClickListener(this, 6);
        // Each stub keeps only its source id and this binding, so a click runs
        // _internalCallbackOnClick(id, view). The id, not the field name, decides the action: back
        // 1, intro 2, add member 3, stick-top switch 4, notice 5, card 6, not-disturb switch 7,
        // mute switch 8, my name 9, exit 10.
        mNameClickListener = new OnClickListener(this, 9);
        mSwitchClickListener = new OnClickListener(this, 7);
        mExitClickListener = new OnClickListener(this, 10);
        mTopClickListener = new OnClickListener(this, 4);
        mNoticeClickListener = new OnClickListener(this, 5);
        mIntroClickListener = new OnClickListener(this, 2);
        mCopyClickListener = new OnClickListener(this, 3);
        mMenuClickListener = new OnClickListener(this, 8);
        mBackClickListener = new OnClickListener(this, 1);
        // This runs after the stubs exist, because the first pass under bit 0x400 attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only 0x400 replaces the initial all-ones value. Every group mask below
                // (0x7ff, 0x701, 0x6xx) contains 0x400, so all values are recomputed. 0x400 alone
                // also gates attaching the click listeners.
                mDirtyFlags = 0x400L;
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
          // 24 is the same id that setModel passes to notifyPropertyChanged. Any other id returns
          // false.
          if (24 == variableId) {
            setModel((GroupDetailLargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable GroupDetailLargeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x200 is part of every group mask, so a new model re-reads and re-registers all nine
            // fields. It does not re-attach the click listeners.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to getter to bit: 0 isAdmin 0x1, 1 getGroup 0x2, 2 getModifyFlag 0x4, 3
        // getGroupName 0x8, 4 getMembers 0x10, 5 getGroupPicture 0x20, 6 getNickname 0x40, 7
        // getStickyFlag 0x80, 8 isOwner 0x100. A slot index must match the one used in
        // updateRegistration, or the wrong bit is set.
        switch (localFieldId) {
            case 0 :
                return onBoolFieldChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onGroupChanged((android.databinding.ObservableField<com.zalnevik.imkotlin.core.db.Group>) object, fieldId);
            case 2 :
                return onIntChanged((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onNameChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onMembersChanged((android.databinding.ObservableArrayList<com.zalnevik.imkotlin.core.db.GroupMember>) object, fieldId);
            case 5 :
                return onIntroChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onMuteChanged((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onTopChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, a change of the whole value. It ORs its own bit
     * and returns true so a rebind follows. Other ids return false.
     */
    private boolean onBoolFieldChanged(android.databinding.ObservableField<java.lang.Boolean> BoolField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGroupChanged(android.databinding.ObservableField<com.zalnevik.imkotlin.core.db.Group> Group, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIntChanged(android.databinding.ObservableInt Int, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNameChanged(android.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMembersChanged(android.databinding.ObservableArrayList<com.zalnevik.imkotlin.core.db.GroupMember> Members, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIntroChanged(android.databinding.ObservableField<java.lang.String> Intro, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMuteChanged(android.databinding.ObservableInt Mute, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTopChanged(android.databinding.ObservableField<java.lang.Boolean> Top, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupDetailLargeViewModel viewModel = mViewModel;
        boolean viewModelIsAdminValue = false;
        boolean viewModelTopValue = false;
        boolean viewModelIsAdminOrTop = false;
        int viewModelIsAdminOrTopVisibility = 0;
        String viewModelTotalCountText = null;
        String viewModelMemberCountText = null;
        Drawable viewModelNotDisturbDrawable = null;
        Drawable viewModelMuteDrawable = null;
        String viewModelNameValue = null;
        ObservableArrayList<GroupMember> viewModelMembers = null;
        String viewModelIntroValue = null;
        String viewModelTitleValue = null;

        // 0x7ff is the union of the nine field bits, 0x200 and 0x400. With none of them set, the
        // whole read phase is skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // 0x701 joins isAdmin (0x1), isOwner (0x100), the model bit and the full bit. A
                // change to isOwner alone therefore re-reads isAdmin too, because the visibility
                // below depends on both.
                if ((dirtyFlags & 0x701L) != 0) {
                        ObservableField<Boolean> viewModelIsAdmin = null;
                        if (viewModel != null) {
                            // read viewModel.isAdmin
                            viewModelIsAdmin = viewModel.isAdmin();
                        }
                        // Registering null, when there is no model, drops any listener left on the
                        // old field in this slot.
                        updateRegistration(0, viewModelIsAdmin);

                        // read viewModel.isAdmin.get()
                        viewModelIsAdminValue = ViewDataBinding.safeUnbox(viewModelIsAdmin != null ? viewModelIsAdmin.get() : null);
                        // These branch bits exist only in the local copy and are never written
                        // back to mDirtyFlags. 0x2000 (not admin) is the one that later decides
                        // whether isOwner is read.
                        if(viewModelIsAdminValue) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                }
                // 0x602 means the group field, the model or a full rebind. Both count texts come
                // from the same totalCount.
                if ((dirtyFlags & 0x602L) != 0) {
                        ObservableField<Group> viewModelGroup = null;
                        Group viewModelGroupValue = null;
                        int viewModelGroupTotalCount = 0;

                        if (viewModel != null) {
                            // read viewModel.group
                            viewModelGroup = viewModel.getGroup();
                        }
                        updateRegistration(1, viewModelGroup);

                        if (viewModelGroup != null) {
                            // read viewModel.group.get()
                            viewModelGroupValue = viewModelGroup.get();
                        }

                        if (viewModelGroupValue != null) {
                            // read viewModel.group.get().totalCount
                            viewModelGroupTotalCount = viewModelGroupValue.getTotalCount();
                        }

                        // A totalCount of 12 gives "12人" and "12位成员". A null group or null field
                        // leaves the count at 0, giving "0人" and "0位成员".
                        viewModelTotalCountText = viewModelGroupTotalCount + "人";
                        viewModelMemberCountText = viewModelGroupTotalCount + "位成员";
                }
                // The not-disturb switch reads getModifyFlag in slot 2. Its image is resolved here
                // so the write phase only needs to set it.
                if ((dirtyFlags & 0x604L) != 0) {
                        ObservableInt viewModelNotDisturb = null;

                        if (viewModel != null) {
                            // read viewModel.notDisturb
                            viewModelNotDisturb = viewModel.getModifyFlag();
                        }
                        updateRegistration(2, viewModelNotDisturb);

                        // the switch is on when the value is 1
                        boolean viewModelNotDisturbOn = (viewModelNotDisturb != null ? viewModelNotDisturb.get() : 0) == 1;
                        // Only a value of exactly 1 counts as on. A value of 0, 2 or a missing
                        // field shows switch_off.
                        if(viewModelNotDisturbOn) {
                                dirtyFlags |= 0x1000L;
                            }
                        else {
                                dirtyFlags |= 0x800L;
                            }
                        // The drawable is loaded through ivNotDisturbSwitch, so it resolves
                        // against that view's context and resources.
                        viewModelNotDisturbDrawable = viewModelNotDisturbOn
                                ? getDrawableFromResource(this.ivNotDisturbSwitch, R.drawable.switch_on)
                                : getDrawableFromResource(this.ivNotDisturbSwitch, R.drawable.switch_off);
                }
                // The name text comes from getGroupName and is written to tvGroupName.
                if ((dirtyFlags & 0x608L) != 0) {
                        ObservableField<String> viewModelName = null;

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getGroupName();
                        }
                        updateRegistration(3, viewModelName);

                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameValue = viewModelName.get();
                        }
                }
                // No get() is used here. The ObservableArrayList itself is handed to the list
                // adapter, and slot 4 watches it.
                if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.members
                            viewModelMembers = viewModel.getMembers();
                        }
                        updateRegistration(4, viewModelMembers);
                }
                // getGroupPicture feeds the avatar image, not a text view.
                if ((dirtyFlags & 0x620L) != 0) {
                        ObservableField<String> viewModelIntro = null;

                        if (viewModel != null) {
                            // read viewModel.intro
                            viewModelIntro = viewModel.getGroupPicture();
                        }
                        updateRegistration(5, viewModelIntro);

                        if (viewModelIntro != null) {
                            // read viewModel.intro.get()
                            viewModelIntroValue = viewModelIntro.get();
                        }
                }
                // getNickname feeds tvGroupIntro's text.
                if ((dirtyFlags & 0x640L) != 0) {
                        ObservableField<String> viewModelTitle = null;

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getNickname();
                        }
                        updateRegistration(6, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleValue = viewModelTitle.get();
                        }
                }
                // The mute switch image follows getStickyFlag in slot 7, with the same "exactly 1
                // is on" rule as the not-disturb switch.
                if ((dirtyFlags & 0x680L) != 0) {
                        ObservableInt viewModelMute = null;

                        if (viewModel != null) {
                            // read viewModel.mute
                            viewModelMute = viewModel.getStickyFlag();
                        }
                        updateRegistration(7, viewModelMute);

                        // the switch is on when the value is 1
                        boolean viewModelMuteOn = (viewModelMute != null ? viewModelMute.get() : 0) == 1;
                        // 0x40000 and 0x20000 record the branch only in the local copy of the
                        // mask.
                        if(viewModelMuteOn) {
                                dirtyFlags |= 0x40000L;
                            }
                        else {
                                dirtyFlags |= 0x20000L;
                            }
                        viewModelMuteDrawable = viewModelMuteOn
                                ? getDrawableFromResource(this.ivMuteSwitch, R.drawable.switch_on)
                                : getDrawableFromResource(this.ivMuteSwitch, R.drawable.switch_off);
                }
        }
        // viewModel.top is only read when viewModel.isAdmin is false
        if ((dirtyFlags & 0x2000L) != 0) {
                // This block is reached only when 0x2000 was set, which happens only when isAdmin
                // was re-read as false. When isAdmin is true, slot 8 is neither read nor
                // re-registered, and viewModelTopValue stays false.
                ObservableField<Boolean> viewModelTop = null;
                if (viewModel != null) {
                    // read viewModel.top
                    viewModelTop = viewModel.isOwner();
                }
                // A null isOwner field unboxes to false, as with isAdmin.
                updateRegistration(8, viewModelTop);

                // read viewModel.top.get()
                viewModelTopValue = ViewDataBinding.safeUnbox(viewModelTop != null ? viewModelTop.get() : null);
        }
        // The same 0x701 mask as the isAdmin group, so the combined result is recomputed exactly
        // when one of its inputs may have changed.
        if ((dirtyFlags & 0x701L) != 0) {
                // read viewModel.isAdmin.get() || viewModel.top.get()
                viewModelIsAdminOrTop = viewModelIsAdminValue ? true : viewModelTopValue;
                // isOwner is used only when isAdmin is false. Admin gives true; not admin but
                // owner gives true; neither gives false.
                if(viewModelIsAdminOrTop) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // Example: admin, or not admin but owner, gives VISIBLE. Neither gives GONE, which
                // hides the views and frees their layout space.
                viewModelIsAdminOrTopVisibility = viewModelIsAdminOrTop ? View.VISIBLE : View.GONE;
        }

    // batch finished
    if ((dirtyFlags & 0x701L) != 0) {
        // ivAddMember and tvExit share one visibility, so both appear only for admins or owners.
        this.ivAddMember.setVisibility(viewModelIsAdminOrTopVisibility);
        this.tvExit.setVisibility(viewModelIsAdminOrTopVisibility);
        // ViewBindingAdapter.setOnClick sets the intro listener and sets clickable to the same
        // admin-or-owner result. For other users the text still shows but is not clickable.
        ViewBindingAdapter.setOnClick(this.tvGroupIntro, mIntroClickListener, viewModelIsAdminOrTop);
    }
    if ((dirtyFlags & 0x620L) != 0) {
        // The getGroupPicture value is passed with the fixed flags true, false, true. The adapter
        // is called even when the value is null.
        AvatarBindingAdapter.loadAvatar(this.ivAvatar, viewModelIntroValue, true, false, true);
    }
    if ((dirtyFlags & 0x604L) != 0) {
        // A null drawable is set only when this group was skipped, and in that case this write is
        // skipped too.
        ImageViewBindingAdapter.setImageDrawable(this.ivNotDisturbSwitch, viewModelNotDisturbDrawable);
    }
    if ((dirtyFlags & 0x680L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.ivMuteSwitch, viewModelMuteDrawable);
    }
    if ((dirtyFlags & 0x610L) != 0) {
        // A null list, when there is no model, is passed straight to the adapter.
        ListBindingAdapter.setItems(this.rvMembers, viewModelMembers);
    }
    if ((dirtyFlags & 0x602L) != 0) {
        // Both count views are written together from the single totalCount read above.
        TextViewBindingAdapter.setText(this.tvMemberCount, viewModelMemberCountText);
        TextViewBindingAdapter.setText(this.tvTotalCount, viewModelTotalCountText);
    }
    if ((dirtyFlags & 0x608L) != 0) {
        TextViewBindingAdapter.setText(this.tvGroupName, viewModelNameValue);
    }
    if ((dirtyFlags & 0x640L) != 0) {
        TextViewBindingAdapter.setText(this.tvGroupIntro, viewModelTitleValue);
    }
    // The listeners are attached only on a full rebind. The stubs look up mViewModel when clicked,
    // so swapping the model needs no re-attach. ivMuteSwitch gets the stub with id 8, and
    // ivAddMember gets the stub with id 3.
    if ((dirtyFlags & 0x400L) != 0) {
        this.ivBack.setOnClickListener(mBackClickListener);
        this.ivAddMember.setOnClickListener(mCopyClickListener);
        this.ivNotDisturbSwitch.setOnClickListener(mSwitchClickListener);
        this.ivStickTopSwitch.setOnClickListener(mTopClickListener);
        this.ivMuteSwitch.setOnClickListener(mMenuClickListener);
        this.layoutMyName.setOnClickListener(mNameClickListener);
        this.layoutGroupCard.setOnClickListener(mCardClickListener);
        this.layoutGroupNotice.setOnClickListener(mNoticeClickListener);
        this.tvExit.setOnClickListener(mExitClickListener);
    }

            }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each stub in the constructor. An id outside 1–10 falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                GroupDetailLargeViewModel viewModel = mViewModel;
                // The field is copied into a local before the null check, so a concurrent
                // setModel(null) cannot empty it between the check and the call. With no model,
                // the click is ignored.
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.finishActivity();
                }
                break;
            }
            case 2: {
                GroupDetailLargeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openCreateGroupInfo();
                }
                break;
            }
            case 3: {
                GroupDetailLargeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Both id 2 (tvGroupIntro) and id 3 (ivAddMember) open the same screen.
                    viewModel.openCreateGroupInfo();
                }
                break;
            }
            case 4: {
                GroupDetailLargeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Ids 4 (ivStickTopSwitch) and 8 (ivMuteSwitch) both call toggleSticky.
                    viewModel.toggleSticky();
                }
                break;
            }
            case 5: {
                GroupDetailLargeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openMemberList();
                }
                break;
            }
            case 6: {
                GroupDetailLargeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openGroupJoinDirect();
                }
                break;
            }
            case 7: {
                GroupDetailLargeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 7 comes from ivNotDisturbSwitch.
                    viewModel.toggleMute();
                }
                break;
            }
            case 8: {
                GroupDetailLargeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleSticky();
                }
                break;
            }
            case 9: {
                GroupDetailLargeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openNameEdit();
                }
                break;
            }
            case 10: {
                GroupDetailLargeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 10 comes from tvExit.
                    viewModel.openGroupManage();
                }
                break;
            }
        }
    }
    /**
     * mViewModel is written by setModel. executeBindings and every click case each copy it into a
     * local before use.
     */
    @Nullable
    private GroupDetailLargeViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
