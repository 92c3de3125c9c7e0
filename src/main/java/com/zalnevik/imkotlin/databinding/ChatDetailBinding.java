/*
 * Drives a chat-detail screen from a ChatDetailViewModel. The view model's current user fills an
 * avatar and a nickname, and three observable values each pick switch_on or switch_off for one
 * ImageView. setViewModel and invalidateAll set dirty bits and request a rebind. executeBindings
 * reads only the groups whose bits are set, re-registers each observable it reads under a fixed
 * slot, then writes the affected views. When a registered observable fires, onFieldChange maps its
 * slot to its own bit, so the next pass refreshes only that group. Ten more views are exposed by
 * id but never written here.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.User;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.ChatDetailViewModel;

public class ChatDetailBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no bound expression are found by resource id and put in slots 6 to 15, after
        // the six tagged slots 0 to 5.
        sViewsWithIds.put(R.id.include5, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.ll_setting, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.constraintLayout3, 10);
        sViewsWithIds.put(R.id.view3, 11);
        sViewsWithIds.put(R.id.constraintLayout4, 12);
        sViewsWithIds.put(R.id.view4, 13);
        sViewsWithIds.put(R.id.iv_encode, 14);
        sViewsWithIds.put(R.id.iv_clear_record, 15);
    }
    // views
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @Nullable
    public final android.view.View includeBar;
    @NonNull
    public final TextView clearText;
    @NonNull
    public final ImageView switchIcon;
    @NonNull
    public final ImageView encodeIcon;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView switchNotify;
    @NonNull
    public final ImageView switchMute;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout settingsLayout;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nickText;
    @NonNull
    public final android.view.View separatorOne;
    @NonNull
    public final android.view.View separatorTwo;
    @NonNull
    public final android.view.View separatorThree;
    // variables
    @Nullable
    private ChatDetailViewModel mViewModel;

    public ChatDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots, matching cases 0 to 3 of onFieldChange. The
        // array size of 16 covers tagged slots 0 to 5 and id slots 6 to 15.
        super(bindingComponent, root, 4);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.topLayout = (ConstraintLayout) bindings[10];
        this.bottomLayout = (ConstraintLayout) bindings[12];
        this.includeBar = (android.view.View) bindings[6];
        this.clearText = (TextView) bindings[15];
        this.switchIcon = (ImageView) bindings[5];
        // Only the six tagged views have their tag cleared; views found by id keep whatever tag
        // the layout gave them.
        this.switchIcon.setTag(null);
        this.encodeIcon = (ImageView) bindings[14];
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.switchNotify = (ImageView) bindings[4];
        this.switchNotify.setTag(null);
        this.switchMute = (ImageView) bindings[3];
        this.switchMute.setTag(null);
        this.linearLayout = (LinearLayout) bindings[7];
        this.settingsLayout = (LinearLayout) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickText = (TextView) bindings[2];
        this.nickText.setTag(null);
        this.separatorOne = (android.view.View) bindings[9];
        this.separatorTwo = (android.view.View) bindings[11];
        this.separatorThree = (android.view.View) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter or listener sets 0x20. It falls inside every group mask (0x31, 0x32,
                // 0x34, 0x38), so one pass rebuilds all four groups.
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
        // Only variable id 24 is accepted; any other id returns false and changes nothing.
        if (24 == variableId) {
            setViewModel((ChatDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChatDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x10 bit also sits in all four group masks. A new view model, or null, therefore
            // re-reads every observable and moves each registration to the new instance.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is the
        // current user, 1 the value from getMoreVisible, 2 the sticky flag and 3 edit mode. An
        // unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentUser((ObservableField<User>) object, fieldId);
            case 1 :
                return onChangeViewModelMute((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelEditMode((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentUser(ObservableField<User> ViewModelCurrentUser, int fieldId) {
        // Each of the four handlers follows the same rule: only a notification with field id 0
        // sets the bit and returns true, and any other id from that observable is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls only in the 0x31 mask, so a new current user refreshes avatar
                    // and nick without touching the three switches.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMute(ObservableField<Boolean> ViewModelMute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only in the 0x32 mask, which redraws switchNotify.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls only in the 0x34 mask, which redraws switchMute.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditMode(ObservableField<Boolean> ViewModelEditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 falls only in the 0x38 mask, which redraws switchIcon.
                    mDirtyFlags |= 0x8L;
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
            // Bits are taken and cleared under the lock. An observable that fires during the view
            // writes below sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        boolean ViewModelMuteGet = false;
        boolean ViewModelEditModeGet = false;
        java.lang.String ViewModelCurrentUserGetNick = null;
        boolean ViewModelCountGetEquals1 = false;
        Drawable androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchNotifyAndroidJavaLangObjectVIvSwitchNotifyAndroidAttrSrcViewTag = null;
        boolean viewModelCountGetEquals = false;
        Drawable androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchMuteAndroidJavaLangObjectVIvSwitchMuteAndroidAttrSrcViewTag = null;
        Drawable androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchIconAndroidJavaLangObjectVIvSwitchIconAndroidAttrSrcViewTag = null;
        com.zalnevik.imkotlin.core.db.User viewModelCurrentUserGet = null;
        java.lang.Boolean viewModelEditModeGet1 = null;
        java.lang.Boolean viewModelMuteGet2 = null;
        java.lang.Integer viewModelCountGet = null;
        com.zalnevik.imkotlin.ui.main.message.viewmodel.ChatDetailViewModel viewModel = mViewModel;
        ObservableField<User> ViewModelCurrentUser = null;
        java.lang.String ViewModelCurrentUserGetAvatar = null;
        ObservableField<Boolean> ViewModelMute = null;
        ObservableInt ViewModelCount = null;
        ObservableField<Boolean> ViewModelEditMode = null;


        // 0x3f covers all six input bits, 0x1 through 0x20. The bits 0x40 to 0x800 are set only on
        // the local copy inside this method.
        if ((dirtyFlags & 0x3fL) != 0) {


                // Example: a change to the current user alone sets 0x1. 0x1 & 0x31 is non-zero
                // while 0x1 & 0x32, 0x34 and 0x38 are zero, so only this group runs.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.currentUser
                            ViewModelCurrentUser = viewModel.getCurrentUser();
                        }
                        // Registration runs even when the observable is null, so slot 0 always
                        // follows what the current view model returns.
                        updateRegistration(0, ViewModelCurrentUser);


                        if (ViewModelCurrentUser != null) {
                            // read viewModel.currentUser.get()
                            viewModelCurrentUserGet = ViewModelCurrentUser.get();
                        }


                        // A null view model, observable or user leaves nick and avatar null. The
                        // nick text then receives null and loadImage receives a null avatar
                        // string.
                        if (viewModelCurrentUserGet != null) {
                            // read viewModel.currentUser.get().nick
                            ViewModelCurrentUserGetNick = viewModelCurrentUserGet.getNick();
                            // read viewModel.currentUser.get().avatar
                            ViewModelCurrentUserGetAvatar = viewModelCurrentUserGet.getAvatar();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // Slot 1 holds the observable returned by getMoreVisible, and its
                            // value picks the switchNotify image.
                            ViewModelMute = viewModel.getMoreVisible();
                        }
                        // Registering in slot 1 routes later changes through onChangeViewModelMute
                        // to bit 0x2.
                        updateRegistration(1, ViewModelMute);


                        if (ViewModelMute != null) {
                            viewModelMuteGet2 = ViewModelMute.get();
                        }


                        // safeUnbox turns a null Boolean into false, so a missing value shows
                        // switch_off.
                        ViewModelMuteGet = ViewDataBinding.safeUnbox(viewModelMuteGet2);
                    // Records the chosen branch as 0x200 (on) or 0x100 (off) in the local flags
                    // only.
                    if((dirtyFlags & 0x32L) != 0) {
                        if(ViewModelMuteGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        if(ViewModelMuteGet) {
                                androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchNotifyAndroidJavaLangObjectVIvSwitchNotifyAndroidAttrSrcViewTag = getDrawableFromResource(switchNotify, R.drawable.switch_on);
                        }
                        else {
                                androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchNotifyAndroidJavaLangObjectVIvSwitchNotifyAndroidAttrSrcViewTag = getDrawableFromResource(switchNotify, R.drawable.switch_off);
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.editMode
                            ViewModelEditMode = viewModel.getEditMode();
                        }
                        // Edit mode goes in slot 3, not 2. These slot numbers must stay in step
                        // with the cases of onFieldChange.
                        updateRegistration(3, ViewModelEditMode);


                        if (ViewModelEditMode != null) {
                            // read viewModel.editMode.get()
                            viewModelEditModeGet1 = ViewModelEditMode.get();
                        }


                        // read viewModel.editMode.get().booleanValue()
                        ViewModelEditModeGet = ViewDataBinding.safeUnbox(viewModelEditModeGet1);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(ViewModelEditModeGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // Example: editMode holding true gives switch_on for switchIcon; false or
                        // null gives switch_off.
                        if(ViewModelEditModeGet) {
                                androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchIconAndroidJavaLangObjectVIvSwitchIconAndroidAttrSrcViewTag = getDrawableFromResource(switchIcon, R.drawable.switch_on);
                        }
                        else {
                                androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchIconAndroidJavaLangObjectVIvSwitchIconAndroidAttrSrcViewTag = getDrawableFromResource(switchIcon, R.drawable.switch_off);
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // Slot 2 holds the ObservableInt from getStickyFlag.
                            ViewModelCount = viewModel.getStickyFlag();
                        }
                        // Registering it lets onChangeViewModelCount set 0x4 when its value
                        // changes.
                        updateRegistration(2, ViewModelCount);


                        if (ViewModelCount != null) {
                            viewModelCountGet = ViewModelCount.get();
                        }


                        // Only the exact value 1 counts as on; 0, 2 or -1 all give false. A null
                        // view model or observable leaves the Integer null, which safeUnbox turns
                        // into 0, so that is false too.
                        viewModelCountGetEquals = ViewDataBinding.safeUnbox(viewModelCountGet) == 1;
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelCountGetEquals) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // Copies the comparison unchanged, so switchMute shows switch_on exactly
                        // when the sticky flag is 1.
                        ViewModelCountGetEquals1 = viewModelCountGetEquals ? true : false;

                        if(ViewModelCountGetEquals1) {
                                androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchMuteAndroidJavaLangObjectVIvSwitchMuteAndroidAttrSrcViewTag = getDrawableFromResource(switchMute, R.drawable.switch_on);
                        }
                        else {
                                androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchMuteAndroidJavaLangObjectVIvSwitchMuteAndroidAttrSrcViewTag = getDrawableFromResource(switchMute, R.drawable.switch_off);
                        }
                }
        }

                // View writes come after all reads and reuse the same masks. Each view is touched
                // only when its own bit or the shared 0x10/0x20 bits are set.
                if ((dirtyFlags & 0x38L) != 0) {

                        // switchIcon is written only under 0x38, so changes to the user, the
                        // getMoreVisible value or the sticky flag leave it untouched.
                        ImageViewBindingAdapter.setImageDrawable(this.switchIcon, androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchIconAndroidJavaLangObjectVIvSwitchIconAndroidAttrSrcViewTag);
                }
                if ((dirtyFlags & 0x31L) != 0) {

                        // loadImage receives the avatar string (possibly null), the
                        // msglist_defut_protrait drawable resolved for avatarImage, and true.
                        ImageBindingAdapter.loadImage(this.avatarImage, ViewModelCurrentUserGetAvatar, getDrawableFromResource(this.avatarImage, R.drawable.msglist_defut_protrait), true);
                        TextViewBindingAdapter.setText(this.nickText, ViewModelCurrentUserGetNick);
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        ImageViewBindingAdapter.setImageDrawable(this.switchNotify, androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchNotifyAndroidJavaLangObjectVIvSwitchNotifyAndroidAttrSrcViewTag);
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        ImageViewBindingAdapter.setImageDrawable(this.switchMute, androidDatabindingAdaptersImageViewBindingAdaptersetImageDrawableIvSwitchMuteAndroidJavaLangObjectVIvSwitchMuteAndroidAttrSrcViewTag);
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentUser
        flag 1 (0x2L): viewModel.moreVisible
        flag 2 (0x4L): viewModel.stickyFlag
        flag 3 (0x8L): viewModel.editMode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.stickyFlag.get() == 1 ? @drawable/switch_on : @drawable/switch_off
        flag 7 (0x80L): viewModel.stickyFlag.get() == 1 ? @drawable/switch_on : @drawable/switch_off
        flag 8 (0x100L): viewModel.moreVisible.get() ? @drawable/switch_on : @drawable/switch_off
        flag 9 (0x200L): viewModel.moreVisible.get() ? @drawable/switch_on : @drawable/switch_off
        flag 10 (0x400L): viewModel.editMode.get() ? @drawable/switch_on : @drawable/switch_off
        flag 11 (0x800L): viewModel.editMode.get() ? @drawable/switch_on : @drawable/switch_off
    flag mapping end*/
}
