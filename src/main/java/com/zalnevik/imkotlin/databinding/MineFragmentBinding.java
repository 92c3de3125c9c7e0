/*
 * Binds a profile screen layout to a MineViewModel by pushing three observable strings into two
 * text views and an image view. Each observable has its own listener slot and dirty bit: 0x1 for
 * the account text, 0x2 for the avatar URL and 0x4 for the nickname. Bit 0x8 marks a new view
 * model and 0x10 a full invalidation. setViewModel and onFieldChange only set bits and request a
 * rebind, and executeBindings rereads and reapplies just the values whose bits are set. The other
 * views are exposed by id for the owning code.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;

public class MineFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 13 are views found by id alone and get no bound values; slots 0 to 3 carry
        // binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_profile_layout, 4);
        sViewsWithIds.put(R.id.avatarArrow, 5);
        sViewsWithIds.put(R.id.ll_auth, 6);
        sViewsWithIds.put(R.id.auditStatusText, 7);
        sViewsWithIds.put(R.id.ll_profile, 8);
        sViewsWithIds.put(R.id.profileText, 9);
        sViewsWithIds.put(R.id.ll_jinzhu, 10);
        sViewsWithIds.put(R.id.ll_msg, 11);
        sViewsWithIds.put(R.id.ll_safe, 12);
        sViewsWithIds.put(R.id.ll_setting, 13);
    }

    public MineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three listener slots: 0 for the account text, 1 for the avatar URL and 2 for the
        // nickname, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // 14 is the length of bindings, one entry per captured view.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.nicknameText = (TextView) bindings[1];
        // The binding tag is cleared only on the four views that receive bound values.
        this.nicknameText.setTag(null);
        this.auditStatusText = (TextView) bindings[7];
        this.avatarArrow = (ImageView) bindings[5];
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.authLayout = (LinearLayout) bindings[6];
        this.jinzhuLayout = (LinearLayout) bindings[10];
        this.msgLayout = (LinearLayout) bindings[11];
        this.profileLayout = (LinearLayout) bindings[8];
        this.safeLayout = (LinearLayout) bindings[12];
        this.settingLayout = (LinearLayout) bindings[13];
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.profileText = (TextView) bindings[9];
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.userProfileLayout = (ConstraintLayout) bindings[4];
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 lies in all three masks 0x19, 0x1a and 0x1c, so every bound view is
                // refreshed.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 24 is the binding variable id of the view model
            if (24 == variableId) {
                setViewModel((com.zalnevik.imkotlin.ui.main.mine.MineViewModel) variable);
            }
            else {
                // Any id other than 24 is not a variable of this layout.
                variableSet = false;
            }
        return variableSet;
    }

    @Nullable
    public com.zalnevik.imkotlin.ui.main.mine.MineViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.main.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 also lies in all three masks, so a new view model, or null, rereads all three
            // observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler, and each handler sets the dirty bit of that slot's
        // value.
        switch (localFieldId) {
            case 0 :
                return onNameChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onAvatarChange((ObservableField<String>) object, fieldId);
            case 2 :
                return onNicknameChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onNameChange(ObservableField<String> Name, int fieldId) {
        // Only fieldId 0, the whole-value notification of ObservableField, marks the account text
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvatarChange(ObservableField<String> Avatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNicknameChange(ObservableField<String> Nickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so changes that arrive during this
            // pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelNameGet = null;
        java.lang.String viewmodelAvatarGet = null;
        java.lang.String viewmodelNicknameGet = null;
        ObservableField<java.lang.String> ViewmodelName = null;
        ObservableField<java.lang.String> ViewmodelAvatar = null;
        ObservableField<java.lang.String> ViewmodelNickname = null;
        com.zalnevik.imkotlin.ui.main.mine.MineViewModel ViewModel = mViewModel;

        // 0x19 is 0x10|0x8|0x1. After setViewModel alone dirtyFlags is 0x8, which is nonzero
        // against 0x19, 0x1a and 0x1c, so all three values are reread.
        if ((dirtyFlags & 0x19L) != 0) {


                if (ViewModel != null) {
                    // read viewModel.name
                    ViewmodelName = ViewModel.getAccountText();
                }
                // Repoints slot 0 at the current observable so that its later changes reach
                // onNameChange; passing null clears the slot.
                updateRegistration(0, ViewmodelName);


                if (ViewmodelName != null) {
                    // read viewModel.name.get()
                    viewmodelNameGet = ViewmodelName.get();
                }
        }
        // For an avatar-only change dirtyFlags is 0x2. 0x2 & 0x1a is nonzero, while 0x2 & 0x19 and
        // 0x2 & 0x1c are zero, so only the image is reloaded.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (ViewModel != null) {
                    // read viewModel.avatar
                    ViewmodelAvatar = ViewModel.getAvatarUrl();
                }
                updateRegistration(1, ViewmodelAvatar);


                if (ViewmodelAvatar != null) {
                    // read viewModel.avatar.get()
                    viewmodelAvatarGet = ViewmodelAvatar.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {


                if (ViewModel != null) {
                    // read viewModel.nickname
                    ViewmodelNickname = ViewModel.getNickname();
                }
                updateRegistration(2, ViewmodelNickname);


                if (ViewmodelNickname != null) {
                    // read viewModel.nickname.get()
                    viewmodelNicknameGet = ViewmodelNickname.get();
                }
        }
        // Each view write repeats its read block's mask, so a view is written only in a pass where
        // its value was just read.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.nicknameText, viewmodelNicknameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null URL is still passed along with the ic_default_avatar_larger drawable, which
            // is resolved through the image view.
            ImageBindingAdapter.loadImage(this.avatarImage, viewmodelAvatarGet, getDrawableFromResource(avatarImage, R.drawable.ic_default_avatar_larger), true);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewmodelNameGet);
        }
    }
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView auditStatusText;
    @NonNull
    public final ImageView avatarArrow;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout authLayout;
    @NonNull
    public final LinearLayout jinzhuLayout;
    @NonNull
    public final LinearLayout msgLayout;
    @NonNull
    public final LinearLayout profileLayout;
    @NonNull
    public final LinearLayout safeLayout;
    @NonNull
    public final LinearLayout settingLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView profileText;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout userProfileLayout;
        // dirty flag
        private  long mDirtyFlags = -1L;
    /**
     * Copied into a local at the start of executeBindings, so one pass uses a single view model.
     */
    @Nullable
    private com.zalnevik.imkotlin.ui.main.mine.MineViewModel mViewModel;
}
