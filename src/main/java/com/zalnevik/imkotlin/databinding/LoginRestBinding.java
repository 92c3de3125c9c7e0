/*
 * Keeps the reset-password form in step with a LoginRestViewModel through Android data binding.
 * Three observable fields are watched in slots 0 to 2. Changes mark bits in mDirtyFlags, and
 * executeBindings copies only the marked values into the views. The two inverse listeners write
 * typed text back into the model. The constructor calls invalidateAll, so the first pass binds
 * everything and installs the text watchers.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.login.LoginRestViewModel;

/**
 * Binds the reset-password layout to a LoginRestViewModel. etPwd is two-way with newPassword
 * and etEnsurePsw with confirmPassword; tvLogin's background and enabled state follow hasPassword.
 * Dirty bits: 0x1..0x4 are slots 0..2, 0x8 means the model was replaced, and 0x10 means a full
 * invalidate.
 */
public class LoginRestBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are resolved by view id and take binding indexes 4 to 12, after the tagged views
     * at 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_toolbar, 4);
        sViewsWithIds.put(R.id.tv_invade_code, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.llphone, 7);
        sViewsWithIds.put(R.id.llLoginNormal, 8);
        sViewsWithIds.put(R.id.iv_del_pwd, 9);
        sViewsWithIds.put(R.id.llSms, 10);
        sViewsWithIds.put(R.id.llEnsurePsw, 11);
        // The constructor's count of 13 must exceed the highest index here, 12.
        sViewsWithIds.put(R.id.iv_del_ensure, 12);
    }
    // views
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final EditText etEnsurePsw;
    @NonNull
    public final ImageView ivDelEnsure;
    @NonNull
    public final ImageView ivDelPwd;
    @NonNull
    public final LinearLayout llEnsurePsw;
    @NonNull
    public final RelativeLayout llForgetpsw;
    @NonNull
    public final LinearLayout llLoginNormal;
    @NonNull
    public final LinearLayout llSms;
    /**
     * Held as a plain View, so callers who need a specific widget type must cast it.
     */
    @Nullable
    public final View llToolbar;
    @NonNull
    public final LinearLayout llphone;
    @NonNull
    public final TextView tvInvadeCode;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvTips;
    // variables
    @Nullable
    private LoginRestViewModel mViewModel;
    /**
     * Starts at all ones; invalidateAll in the constructor replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;

    // Inverse Binding Event Handlers
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Writes etPwd's text into getNewPassword(), the field watched in slot 1. The resulting
        // bit 0x2 rebinds etPwd under mask 0x1a. With no model or no field, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            //         is viewModel.newPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // viewModel
            LoginRestViewModel viewModel = mViewModel;
            // viewModel.newPassword
            ObservableField<String> viewModelNewPassword = null;
            // viewModel != null
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {

                viewModelNewPassword = viewModel.getNewPassword();


                // viewModel.newPassword != null
                boolean viewModelNewPasswordNotNull = viewModelNewPassword != null;
                if (viewModelNewPasswordNotNull) {
                    viewModelNewPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies etEnsurePsw's text into confirmPassword. The edit is dropped when the model or the
     * field is null.
     */
    private InverseBindingListener etEnsurePswandroidTextAttrChanged = new InverseBindingListener() {
        // etEnsurePsw's text goes to getConfirmPassword(), watched in slot 2. Its 0x4 bit
        // refreshes etEnsurePsw under mask 0x1c.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.get()
            //         is viewModel.confirmPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etEnsurePsw);
            // localize variables for thread safety
            // viewModel
            LoginRestViewModel viewModel = mViewModel;
            // viewModel.confirmPassword
            ObservableField<String> viewModelConfirmPassword = null;
            // viewModel != null
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {

                viewModelConfirmPassword = viewModel.getConfirmPassword();


                // viewModel.confirmPassword != null
                boolean viewModelConfirmPasswordNotNull = viewModelConfirmPassword != null;
                if (viewModelConfirmPasswordNotNull) {
                    viewModelConfirmPassword.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Builds the binding over an inflated root. Each cast index must match the layout's binding
     * tags or sViewsWithIds.
     */
    public LoginRestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // 13 entries: tagged views at 0 to 3 and id-only views at 4 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etPwd = (EditText) bindings[2];
        // Only the tagged views, at indexes 0 to 3, have their binding tags cleared.
        this.etPwd.setTag(null);
        this.etEnsurePsw = (EditText) bindings[1];
        this.etEnsurePsw.setTag(null);
        this.ivDelEnsure = (ImageView) bindings[12];
        this.ivDelPwd = (ImageView) bindings[9];
        this.llEnsurePsw = (LinearLayout) bindings[11];
        this.llForgetpsw = (RelativeLayout) bindings[0];
        this.llForgetpsw.setTag(null);
        this.llLoginNormal = (LinearLayout) bindings[8];
        this.llSms = (LinearLayout) bindings[10];
        this.llToolbar = (View) bindings[4];
        this.llphone = (LinearLayout) bindings[7];
        this.tvInvadeCode = (TextView) bindings[5];
        this.tvLogin = (TextView) bindings[3];
        this.tvLogin.setTag(null);
        this.tvTips = (TextView) bindings[6];
        setRootTag(root);
        // Schedules the first full binding, which also installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in every mask in executeBindings, so it alone reruns each block, including
            // the watcher setup.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 23 return false. A value of another type makes the cast throw
        // ClassCastException, and null clears the model.
        boolean variableSet = true;
        // 23 is the id of the view model variable
        if (23 == variableId) {
            setViewModel((LoginRestViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public LoginRestViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable LoginRestViewModel viewModel) {
        // The model is written outside the lock; only the dirty bits are guarded.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 is part of each of 0x19, 0x1a and 0x1c, so every field of the new model is read
            // and registered, but the 0x10-only watcher setup is skipped.
            mDirtyFlags |= 0x8L;
        }
        // Reports variable 23 as changed to this binding's property listeners before the rebind is
        // requested.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bit set for each slot is what executeBindings tests: slot 0 holds hasPassword, 1
        // newPassword and 2 confirmPassword. Unknown slots return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgreement((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNewPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgreement(ObservableField<Boolean> viewModelAgreement, int fieldId) {
        // Only fieldId 0, the whole-value notice that ObservableField.set sends, marks the bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x1 belongs to mask 0x19, the hasPassword block.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelConfirmPassword(ObservableField<String> viewModelConfirmPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelNewPassword(ObservableField<String> viewModelNewPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. Changes made during the binding below
        // schedule a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        LoginRestViewModel viewModel = mViewModel;
        boolean viewModelAgreementDatabindingAndroidXatrBooleanDefaultFalse = false;
        String viewModelNewPasswordGet = null;
        Drawable viewModelAgreementTvLoginAndroidDrawableChooseIntoBgTvLoginAndroidDrawableChooseNoIntoBg = null;
        String viewModelConfirmPasswordGet = null;

        // 0x1f covers all five bits, and each view block below uses a mask inside it.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x19 is the slot-0 bit plus the new-model and invalidate bits.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.hasPassword
                ObservableField<Boolean> viewModelAgreement = null;
                if (viewModel != null) {
                    viewModelAgreement = viewModel.getHasPassword();
                }
                // Registering null when there is no model drops the listener on the old field.
                updateRegistration(0, viewModelAgreement);

                // read viewModel.hasPassword.get()
                viewModelAgreementDatabindingAndroidXatrBooleanDefaultFalse = ViewDataBinding.safeUnbox(viewModelAgreement != null ? viewModelAgreement.get() : null);
                // safeUnbox turns a missing model, a missing field or a null value into false. For
                // example, get() returning null gives false, so tvLogin is disabled and gets the
                // choose_no_into_bg background.
                if(viewModelAgreementDatabindingAndroidXatrBooleanDefaultFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read viewModel.hasPassword.get() ? @drawable/choose_into_bg : @drawable/choose_no_into_bg
                viewModelAgreementTvLoginAndroidDrawableChooseIntoBgTvLoginAndroidDrawableChooseNoIntoBg = viewModelAgreementDatabindingAndroidXatrBooleanDefaultFalse?(getDrawableFromResource(tvLogin, R.drawable.choose_into_bg)):(getDrawableFromResource(tvLogin, R.drawable.choose_no_into_bg));
            }
            // read viewModel.newPassword.get()
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelNewPassword = null;
                if (viewModel != null) {
                    viewModelNewPassword = viewModel.getNewPassword();
                }
                // Slot 1 sets bit 0x2, which is why this block and the etPwd text use mask
                // 0x1a.
                updateRegistration(1, viewModelNewPassword);
                if (viewModelNewPassword != null) {
                    viewModelNewPasswordGet = viewModelNewPassword.get();
                }
            }
            // read viewModel.confirmPassword.get()
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelConfirmPassword = null;
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.getConfirmPassword();
                }
                // Slot 2 sets bit 0x4, giving mask 0x1c for etEnsurePsw's text.
                updateRegistration(2, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                }
            }
        }
        // etPwd shows newPassword. The value stays null when there is no model or no field.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.etPwd, viewModelNewPasswordGet);
        }
        // Watchers are installed only on a full invalidate. They read mViewModel when text
        // changes, so a new model needs no reinstall.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPwd, null, null, null, etPwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEnsurePsw, null, null, null, etEnsurePswandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.etEnsurePsw, viewModelConfirmPasswordGet);
        }
        // Background and enabled state follow the same boolean, so a button drawn with the
        // inactive background is also disabled.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setBackground(this.tvLogin, viewModelAgreementTvLoginAndroidDrawableChooseIntoBgTvLoginAndroidDrawableChooseNoIntoBg);
            this.tvLogin.setEnabled(viewModelAgreementDatabindingAndroidXatrBooleanDefaultFalse);
        }
    }
}
