/*
 * Binds the personal info screen to a PersonalInfoViewModel. User data fills the avatar, nickname,
 * id text and status markers, and two integer flags choose on or off drawables for three switch
 * images. Each observable, the model itself and invalidateAll own a bit of mDirtyFlags: the
 * onChange handlers and setViewModel set bits and request a rebind, and executeBindings takes and
 * clears the bits, re-registers on the model's current observables and updates only the affected
 * views. Four click listeners are attached on the first pass and route taps through
 * _internalCallbackOnClick to whichever model is set at the moment of the click.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.User;
import com.zalnevik.imkotlin.ui.user.vm.PersonalInfoViewModel;

public class PersonalInfoBinding extends ViewDataBinding implements OnClickListener.Listener{

    /**
     * This layout has no include tags, so nothing is mapped to a nested binding.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexes;
    static {
        includedLayouts = null;
        // These views are looked up by id and take indexes 10..16 in the bindings array.
        viewIdIndexes = new SparseIntArray();
        
        viewIdIndexes.put(R.id.include, 10);
        viewIdIndexes.put(R.id.cl_info, 11);
        viewIdIndexes.put(R.id.ll_top, 12);
        viewIdIndexes.put(R.id.ll_disturb, 13);
        viewIdIndexes.put(R.id.ll_shield, 14);
        viewIdIndexes.put(R.id.tv_clear, 15);
        viewIdIndexes.put(R.id.tv_report, 16);
    }
    
    // views
    @NonNull
    public final ConstraintLayout clInfo;
    @NonNull
    public final ImageView ivArrowTop;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivSwitchNotice;
    @NonNull
    public final ImageView ivSwitchPush;
    @NonNull
    public final ImageView ivSwitchShield;
    @NonNull
    public final ImageView ivVerified;
    @NonNull
    public final LinearLayout llDisturb;
    @NonNull
    public final LinearLayout llShield;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvReport;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    private final TextView verifiedLabel;
    @Nullable
    public final View viewInclude;
    // variables
    @Nullable
    private PersonalInfoViewModel viewModel;

    public PersonalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, matching local ids 0 user, 1 disturbFlag and 2 stickyFlag in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // 18 slots cover indexes 0..17. Indexes 0..9 and 17 hold bound views, and indexes 10..16
        // come from viewIdIndexes by view id.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includedLayouts, viewIdIndexes);
        this.clInfo = (android.support.constraint.ConstraintLayout) bindings[11];
        this.ivArrowTop = (android.widget.ImageView) bindings[4];
        // Views found through binding tags (indexes 0..9 and 17) have the tag cleared after
        // lookup; the views found by id keep theirs.
        this.ivArrowTop.setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivSwitchNotice = (android.widget.ImageView) bindings[7];
        this.ivSwitchNotice.setTag(null);
        this.ivSwitchPush = (android.widget.ImageView) bindings[6];
        this.ivSwitchPush.setTag(null);
        this.ivSwitchShield = (android.widget.ImageView) bindings[8];
        this.ivSwitchShield.setTag(null);
        this.ivVerified = (android.widget.ImageView) bindings[5];
        this.ivVerified.setTag(null);
        this.llDisturb = (android.widget.LinearLayout) bindings[13];
        this.llShield = (android.widget.LinearLayout) bindings[14];
        this.llTop = (android.widget.LinearLayout) bindings[12];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvClear = (android.widget.TextView) bindings[15];
        this.tvId = (android.widget.TextView) bindings[3];
        this.tvId.setTag(null);
        this.tvNickname = (android.widget.TextView) bindings[2];
        this.tvNickname.setTag(null);
        this.tvReport = (android.widget.TextView) bindings[16];
        this.tvStatus = (android.widget.TextView) bindings[9];
        this.tvStatus.setTag(null);
        this.verifiedLabel = (android.widget.TextView) bindings[17];
        this.verifiedLabel.setTag(null);
        this.viewInclude = (android.view.View) bindings[10];
        setRootTag(root);
        // listeners
        switchNoticeClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        verifiedClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        switchPushClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        arrowTopClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10, which every mask in executeBindings includes (0x1f, 0x19, 0x1a,
                // 0x1c, 0x10). It is also the only bit that attaches the click listeners.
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
        // There are no included bindings here, so only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 selects the viewModel variable, matching notifyPropertyChanged below; other ids
        // return false.
        if (24 == variableId) {
            setViewModel((PersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PersonalInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new model rereads and re-registers
            // user, disturbFlag and stickyFlag. It is not in 0x10, so the listeners are not
            // reattached; they read this.viewModel at click time and need no change.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow updateRegistration in executeBindings: 0 user, 1 disturbFlag, 2
        // stickyFlag. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((ObservableField<com.zalnevik.imkotlin.core.db.User>) object, fieldId);
            case 1 :
                return onChangeViewModelDisturb((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelShield((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(ObservableField<com.zalnevik.imkotlin.core.db.User> ViewModelUser, int fieldId) {
        // Only field id 0, a whole-value change, sets bit 0x1, which reruns the user branch (mask
        // 0x19) and leaves the switches alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisturb(ObservableInt ViewModelDisturb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reruns only the notice switch drawable (mask 0x1a).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShield(ObservableInt ViewModelShield, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reruns only the shield and push switch drawables (mask 0x1c).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set by changes during this pass cause a
        // later pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalInfoViewModel viewModel = this.viewModel;
        Drawable switchShieldDrawable = null;
        Drawable switchNoticeDrawable = null;
        String userAvatar = null;
        int statusVisibility = 0;
        int verifiedVisibility = 0;
        String idText = null;
        String userNick = null;
        Drawable switchPushDrawable = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<User> userField = null;
                if (viewModel != null) {
                    // read viewModel.user
                    userField = viewModel.getUser();
                }
                // Slot 0 now listens to the model's current user field, or to nothing when there
                // is no model.
                updateRegistration(0, userField);

                User user = null;
                if (userField != null) {
                    // read viewModel.user.get()
                    user = userField.get();
                }

                int userStatus = 0;
                String userId = null;
                // With no user, the status stays 0 and avatar, nick and id stay null, so the
                // status and verified markers are all hidden.
                if (user != null) {
                    userStatus = user.getUserStatus();
                    userAvatar = user.getAvatar();
                    userNick = user.getNick();
                    userId = user.getId();
                }

                // For example, status 5 shows tvStatus and hides the verified markers, status 1
                // does the reverse, and 0 or any other value hides all three.
                boolean userStatus5 = userStatus == 5;
                boolean userStatus1 = userStatus == 1;
                // Formatted from the personal_id string with userId, which is null when there is
                // no user; it is written to tvId below under mask 0x19.
                idText = tvId.getResources().getString(R.string.personal_id, userId);
                if (userStatus5) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (userStatus1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // (viewModel.user.get().userStatus == 5) ? View.VISIBLE : View.GONE
                statusVisibility = userStatus5 ? View.VISIBLE : View.GONE;
                // (viewModel.user.get().userStatus == 1) ? View.VISIBLE : View.GONE
                verifiedVisibility = userStatus1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt disturbFlag = null;
                if (viewModel != null) {
                    // read viewModel.disturbFlag
                    disturbFlag = viewModel.getDisturbFlag();
                }
                updateRegistration(1, disturbFlag);

                // A missing model or observable reads as 0, so the switch shows off. Only the
                // value 1 counts as on, so a value of 2 also shows off.
                boolean disturbOn = (disturbFlag != null ? disturbFlag.get() : 0) == 1;
                if (disturbOn) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }

                switchNoticeDrawable = disturbOn ?
                    getDrawableFromResource(ivSwitchNotice, R.drawable.switch_on) :
                    getDrawableFromResource(ivSwitchNotice, R.drawable.switch_off);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableInt stickyFlag = null;
                if (viewModel != null) {
                    // read viewModel.stickyFlag
                    stickyFlag = viewModel.getStickyFlag();
                }
                // Slot 2 tracks the model's current stickyFlag, whose value drives both
                // ivSwitchShield and ivSwitchPush.
                updateRegistration(2, stickyFlag);

                // Same rule as disturbFlag: only 1 is on, and null reads as 0.
                boolean stickyOn = (stickyFlag != null ? stickyFlag.get() : 0) == 1;
                if (stickyOn) {
                        dirtyFlags |= 0x40L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x200L;
                }

                switchShieldDrawable = stickyOn ?
                    getDrawableFromResource(ivSwitchShield, R.drawable.switch_on) :
                    getDrawableFromResource(ivSwitchShield, R.drawable.switch_off);
                switchPushDrawable = stickyOn ?
                    getDrawableFromResource(ivSwitchPush, R.drawable.switch_on) :
                    getDrawableFromResource(ivSwitchPush, R.drawable.switch_off);
            }
        }
        // Listeners are attached only when bit 0x10 is set, which invalidateAll does, so setting a
        // new model leaves them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivSwitchNotice.setOnClickListener(switchNoticeClickListener);
            this.ivVerified.setOnClickListener(verifiedClickListener);
            this.ivArrowTop.setOnClickListener(arrowTopClickListener);
            this.ivSwitchPush.setOnClickListener(switchPushClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Under mask 0x1a the drawable has just been computed, because the branch above runs
            // under the same mask.
            ImageViewBindingAdapter.setImageDrawable(this.ivSwitchNotice, switchNoticeDrawable);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivSwitchShield, switchShieldDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivSwitchPush, switchPushDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Avatar, verified markers, status and both texts change together whenever user, the
            // model or invalidateAll is dirty; verifiedLabel takes the same visibility as
            // ivVerified.
            com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter.loadImage(this.ivAvatar, userAvatar, true);
            this.ivVerified.setVisibility(verifiedVisibility);
            this.verifiedLabel.setVisibility(verifiedVisibility);
            this.tvStatus.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.tvId, idText);
            TextViewBindingAdapter.setText(this.tvNickname, userNick);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.zalnevik.imkotlin.ui.user.vm.PersonalInfoViewModel viewModel = null;
        boolean viewModelNotNull = false;

        // Each case copies this.viewModel to a local first, so the null check and the call use the
        // same reference. A click with no model set does nothing, and any other source id is
        // ignored.
        switch(sourceId) {
            case 3: {
                viewModel = this.viewModel;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.toggleSticky();
                }
                break;
            }
            case 4: {
                viewModel = this.viewModel;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.setMsgSlience();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.addFriend();
                }
                break;
            }
            case 1: {
                viewModel = this.viewModel;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.openChat();
                }
                break;
            }
        }
    }
    // Listeners
    @Nullable
    private final View.OnClickListener switchNoticeClickListener;
    @Nullable
    private final View.OnClickListener verifiedClickListener;
    @Nullable
    private final View.OnClickListener switchPushClickListener;
    @Nullable
    private final View.OnClickListener arrowTopClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.disturbFlag
        flag 2 (0x4L): viewModel.stickyFlag
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.stickyFlag.get() != 1
        flag 6 (0x40L): viewModel.stickyFlag.get() == 1
        flag 7 (0x80L): viewModel.user.get().userStatus != 5
        flag 8 (0x100L): viewModel.user.get().userStatus == 5
        flag 9 (0x200L): viewModel.stickyFlag.get() != 1
        flag 10 (0x400L): viewModel.stickyFlag.get() == 1
        flag 11 (0x800L): viewModel.user.get().userStatus != 1
        flag 12 (0x1000L): viewModel.user.get().userStatus == 1
        flag 13 (0x2000L): viewModel.disturbFlag.get() != 1
        flag 14 (0x4000L): viewModel.disturbFlag.get() == 1
    flag mapping end*/

    @Nullable
    public PersonalInfoViewModel getViewModel() {
        // Returns the last model passed to setViewModel, or null until one is set.
        return viewModel;
    }
}
