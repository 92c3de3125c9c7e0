/*
 * Connects the login layout's views to a LoginViewModule through Android data binding. Five
 * ObservableField values of the model (sms code, language code, password, user name and
 * send-button text) are watched in slots 0 to 4. A change in a slot, a new model or a full
 * invalidate sets a bit in mDirtyFlags and requests a rebind. executeBindings then pushes only the
 * values whose bits are set into the views. Text typed into five views flows back into the model
 * through the inverse listeners, and clicks reach the model through the reused listener stubs or
 * through _internalCallbackOnClick, which picks a login mode by source id.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.login.ILoginModel;
import com.zalnevik.imkotlin.ui.login.LoginViewModule;

/**
 * Also implements the generated callback listener, so the three per-view OnClickListener objects
 * built in the constructor route clicks back into _internalCallbackOnClick with their source ids.
 */
public class LoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No layouts are included into this one, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array. These views are found by id, not by binding
     * tag, which is why the constructor never clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes 10 to 19 follow the tagged views at 0 to 9. The constructor's count of 20 must
        // exceed the highest index here.
        sViewsWithIds.put(R.id.loginTitle, 10);
        sViewsWithIds.put(R.id.loginHint, 11);
        sViewsWithIds.put(R.id.flSelectCountry, 12);
        sViewsWithIds.put(R.id.iv_del_name, 13);
        sViewsWithIds.put(R.id.llPwd, 14);
        sViewsWithIds.put(R.id.llLoginNormal, 15);
        sViewsWithIds.put(R.id.iv_del_pwd, 16);
        sViewsWithIds.put(R.id.llSms, 17);
        sViewsWithIds.put(R.id.llMessageLogin, 18);
        sViewsWithIds.put(R.id.llLoginMode, 19);
    }
    // views
    @NonNull
    public final TextView codeCountry;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final FrameLayout flSelectCountry;
    @NonNull
    public final ImageView ivDelName;
    @NonNull
    public final ImageView ivDelPwd;
    @NonNull
    public final LinearLayout llLoginMode;
    @NonNull
    public final LinearLayout llLoginNormal;
    @NonNull
    public final LinearLayout llMessageLogin;
    @NonNull
    public final LinearLayout llPwd;
    @NonNull
    public final LinearLayout llRegisterMode;
    @NonNull
    public final LinearLayout llSms;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final TextView loginHint;
    @NonNull
    public final TextView loginTitle;
    @NonNull
    public final TextView loginMode;
    /**
     * Private, unlike the other views, yet it still gets its text, a text watcher and a click
     * listener in executeBindings.
     */
    @NonNull
    private final TextView tvLoginForgetPwd;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvRegister;
    // variables
    @Nullable
    private LoginViewModule mViewModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Click callbacks built once in the constructor. mCallback1 carries source id 3, mCallback7 id
     * 2 and mCallback6 id 1, and _internalCallbackOnClick maps those ids to CODE_LOGIN, DEFAULT
     * and REGISTER.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Stub listeners are created lazily in executeBindings and then reused, with only their target
     * model swapped on each rebind.
     */
    private LoginViewAltClickListenerImpl mViewModelRequestSmsListener;
    private LoginViewClickListenerImpl mViewModelOnLoginClickListener;
    /**
     * Pending-change bits, guarded by synchronized(this). Bits 0x1 to 0x10 come from slots 0 to 4,
     * 0x20 from setViewModel and 0x40 from invalidateAll. The field starts at all ones, but the
     * constructor replaces that with 0x40 at once.
     */
    private long mDirtyFlags = -1L;

    // Inverse Binding Event Handlers
    private InverseBindingListener codeCountryandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when codeCountry's text changes and stores the new text in the model's langCode
        // field. The model is read once into a local so a concurrent setViewModel can't swap it
        // between the null check and the use. With no model or no field, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.langCode.get()
            //         is viewModel.langCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeCountry);
            // localize variables for thread safety
            // viewModel
            LoginViewModule viewModel = mViewModel;
            // viewModel.langCode
            ObservableField<String> viewModelLangCode = null;
            // viewModel != null
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {

                viewModelLangCode = viewModel.getLangCode();


                // viewModel.langCode != null
                boolean viewModelLangCodeNotNull = viewModelLangCode != null;
                if (viewModelLangCodeNotNull) {
                    viewModelLangCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies etCode's text into smsCode. The edit is dropped when the model or the field is
     * null.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as codeCountry. etCode's text goes to smsCode, which executeBindings binds
        // back to etCode under mask 0x61.
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // viewModel
            LoginViewModule viewModel = mViewModel;
            // viewModel.smsCode
            ObservableField<String> viewModelSmsCode = null;
            // viewModel != null
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {

                viewModelSmsCode = viewModel.getSmsCode();


                // viewModel.smsCode != null
                boolean viewModelSmsCodeNotNull = viewModelSmsCode != null;
                if (viewModelSmsCodeNotNull) {
                    viewModelSmsCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies etMobile's text into the etMobile field. The edit is dropped when the model or the
     * field is null.
     */
    private InverseBindingListener etMobileandroidTextAttrChanged = new InverseBindingListener() {
        // Writes etMobile's text through getUserName(), the same field executeBindings registers
        // in slot 3 and shows in etMobile under mask 0x68.
        @Override
        public void onChange() {
            // Inverse of viewModel.etMobile.get()
            //         is viewModel.etMobile.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // viewModel
            LoginViewModule viewModel = mViewModel;
            // viewModel.etMobile
            ObservableField<String> viewModelLoginName = null;
            // viewModel != null
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {

                viewModelLoginName = viewModel.getUserName();


                // viewModel.etMobile != null
                boolean viewModelLoginNameNotNull = viewModelLoginName != null;
                if (viewModelLoginNameNotNull) {
                    viewModelLoginName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies etPwd's text into loginPassword. The edit is dropped when the model or the
     * field is null.
     */
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Writes etPwd's text into getPassword(), the field watched in slot 2. The resulting 0x4
        // bit rebinds etPwd under mask 0x64.
        @Override
        public void onChange() {
            // Inverse of viewModel.loginPassword.get()
            //         is viewModel.loginPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // viewModel
            LoginViewModule viewModel = mViewModel;
            // viewModel.loginPassword
            ObservableField<String> viewModelLoginPassword = null;
            // viewModel != null
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {

                viewModelLoginPassword = viewModel.getPassword();


                // viewModel.loginPassword != null
                boolean viewModelLoginPasswordNotNull = viewModelLoginPassword != null;
                if (viewModelLoginPasswordNotNull) {
                    viewModelLoginPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * tvLoginForgetPwd is a TextView, yet its displayed text is mirrored back into the model's
     * getSendButtonText() field on every change. A null model or field drops the value.
     */
    private InverseBindingListener tvLoginForgetPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCode.get()
            //         is viewModel.getCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvLoginForgetPwd);
            // localize variables for thread safety
            // viewModel
            LoginViewModule viewModel = mViewModel;
            // viewModel.getCode
            ObservableField<String> viewModelGetCode = null;
            // viewModel != null
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {

                viewModelGetCode = viewModel.getSendButtonText();


                // viewModel.getCode != null
                boolean viewModelGetCodeNotNull = viewModelGetCode != null;
                if (viewModelGetCodeNotNull) {
                    viewModelGetCode.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Builds the binding over an inflated root. View fields are filled from the array mapBindings
     * returns, so each index here must match a binding tag in the layout or an entry in
     * sViewsWithIds.
     */
    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots, matching cases 0 to 4 in onFieldChange and the five
        // registrations in executeBindings.
        super(bindingComponent, root, 5);
        // 20 is the array size. Tagged views land at 0 to 9 and id-only views at 10 to 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.codeCountry = (TextView) bindings[1];
        // Views found by binding tag get that tag cleared after lookup; the id-only views are left
        // as they are.
        this.codeCountry.setTag(null);
        this.etCode = (EditText) bindings[4];
        this.etCode.setTag(null);
        this.etMobile = (EditText) bindings[2];
        this.etMobile.setTag(null);
        this.etPwd = (EditText) bindings[3];
        this.etPwd.setTag(null);
        this.flSelectCountry = (FrameLayout) bindings[12];
        this.ivDelName = (ImageView) bindings[13];
        this.ivDelPwd = (ImageView) bindings[16];
        this.loginLayout = (LinearLayout) bindings[0];
        this.loginLayout.setTag(null);
        this.llLoginMode = (LinearLayout) bindings[19];
        this.llLoginNormal = (LinearLayout) bindings[15];
        this.llMessageLogin = (LinearLayout) bindings[18];
        this.llPwd = (LinearLayout) bindings[14];
        this.llRegisterMode = (LinearLayout) bindings[9];
        this.llRegisterMode.setTag(null);
        this.llSms = (LinearLayout) bindings[17];
        this.loginHint = (TextView) bindings[11];
        this.loginMode = (TextView) bindings[8];
        this.loginMode.setTag(null);
        this.loginTitle = (TextView) bindings[10];
        this.tvLoginForgetPwd = (TextView) bindings[5];
        this.tvLoginForgetPwd.setTag(null);
        this.tvLogin = (TextView) bindings[6];
        this.tvLogin.setTag(null);
        this.tvRegister = (TextView) bindings[7];
        this.tvRegister.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings installs the watchers and listeners
        // and reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR. 0x40 alone is enough because every mask in executeBindings
            // includes it, so a full invalidate reruns every block, including the one-time watcher
            // and listener setup.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, whether it came from a field change, a new model
            // or an invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 23, telling the caller this layout has no variable
        // by that id.
        boolean variableSet = true;
        // 23 is the id of the view model variable
        if (23 == variableId) {
            // The cast throws ClassCastException if the value is not a LoginViewModule. A null
            // value passes and clears the model.
            setViewModel((LoginViewModule) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModule viewModel) {
        // The field is written outside the lock; only the dirty bits are guarded.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every field mask, so all fields are re-read and re-registered and the two
            // stub listeners refreshed, but the 0x40-only watcher setup is skipped. For example,
            // after a new model the flags are 0x20, and 0x20 & 0x61 is nonzero, so smsCode is read
            // from the new model.
            mDirtyFlags |= 0x20L;
        }
        // Reports the change of variable 23 to this binding's property listeners before the rebind
        // is requested.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public LoginViewModule getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration. Each case ORs in the bit 1
        // << slot and returns true to ask for a rebind. What sits in each slot is fixed in
        // executeBindings: 0 holds smsCode, 1 langCode, 2 the password, 3 the user name and 4 the
        // send-button text.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginPassword((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLangCode((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelGetCode((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSmsCode((ObservableField<String>) object, fieldId);
        }
        // Unknown slots return false, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelLoginPassword(ObservableField<String> viewModelLoginPassword, int fieldId) {
        // Only fieldId 0, the whole-value notice that ObservableField.set sends, marks the bit.
        // Any other id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x1 is tested by mask 0x61, so a change in slot 0 refreshes etCode.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelLoginName(ObservableField<String> viewModelLoginName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2 is part of mask 0x62, which refreshes codeCountry.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelLangCode(ObservableField<String> viewModelLangCode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x4 is part of mask 0x64, which refreshes etPwd.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelGetCode(ObservableField<String> viewModelGetCode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x8 is part of mask 0x68, which refreshes etMobile.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelSmsCode(ObservableField<String> viewModelSmsCode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x10 is part of mask 0x70, which refreshes the text of tvLoginForgetPwd.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. Changes that arrive during the binding
        // below set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        String viewModelGetCodeGet = null;
        String viewModelLoginPasswordGet = null;
        String viewModelLoginNameGet = null;
        String viewModelLangCodeGet = null;
        // Read once, so every block below sees the same model even if setViewModel runs
        // concurrently.
        LoginViewModule viewModel = mViewModel;
        String viewModelSmsCodeGet = null;
        LoginViewAltClickListenerImpl viewModelRequestSms = null;
        LoginViewClickListenerImpl viewModelOnLoginClick = null;

        // 0x7f covers all seven bits. With none set, nothing is read, and every view block below
        // is skipped too, since each of their masks lies inside it.
        if ((dirtyFlags & 0x7fL) != 0) {

            // read viewModel.smsCode.get()
            if ((dirtyFlags & 0x61L) != 0) {
                // Slot 0 is re-registered on each pass. Passing null when there is no model drops
                // the listener on any earlier field.
                ObservableField<String> viewModelSmsCode = null;
                if (viewModel != null) {
                    // read viewModel.smsCode
                    viewModelSmsCode = viewModel.getSmsCode();
                }
                updateRegistration(0, viewModelSmsCode);
                if (viewModelSmsCode != null) {
                    viewModelSmsCodeGet = viewModelSmsCode.get();
                }
            }
            // read viewModel.langCode.get()
            if ((dirtyFlags & 0x62L) != 0) {
                // Slot 1 tracks langCode. Its bit 0x2, plus the model and invalidate bits, makes
                // mask 0x62.
                ObservableField<String> viewModelLangCode = null;
                if (viewModel != null) {
                    // read viewModel.langCode
                    viewModelLangCode = viewModel.getLangCode();
                }
                updateRegistration(1, viewModelLangCode);
                if (viewModelLangCode != null) {
                    viewModelLangCodeGet = viewModelLangCode.get();
                }
            }
            // click listeners delegating to the view model, reused between rebinds
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // The stubs are refreshed only when there is a model. Without one, both locals
                // stay null, and tvLoginForgetPwd and tvLogin get their click listeners set to
                // null.
                LoginViewAltClickListenerImpl requestSmsListener;
                if (mViewModelRequestSmsListener == null) {
                    requestSmsListener = new LoginViewAltClickListenerImpl();
                    mViewModelRequestSmsListener = requestSmsListener;
                } else {
                    requestSmsListener = mViewModelRequestSmsListener;
                }
                // setValue swaps the target model on the shared stub and returns the stub itself,
                // or null for a null model.
                viewModelRequestSms = requestSmsListener.setValue(viewModel);
                LoginViewClickListenerImpl onLoginClickListener;
                if (mViewModelOnLoginClickListener == null) {
                    onLoginClickListener = new LoginViewClickListenerImpl();
                    mViewModelOnLoginClickListener = onLoginClickListener;
                } else {
                    onLoginClickListener = mViewModelOnLoginClickListener;
                }
                viewModelOnLoginClick = onLoginClickListener.setValue(viewModel);
            }
            // read viewModel.loginPassword.get()
            if ((dirtyFlags & 0x64L) != 0) {
                // Slot 2 holds getPassword(). Its bit 0x4 gives mask 0x64.
                ObservableField<String> viewModelLoginPassword = null;
                if (viewModel != null) {
                    // read viewModel.loginPassword
                    viewModelLoginPassword = viewModel.getPassword();
                }
                updateRegistration(2, viewModelLoginPassword);
                if (viewModelLoginPassword != null) {
                    viewModelLoginPasswordGet = viewModelLoginPassword.get();
                }
            }
            // read viewModel.etMobile.get()
            if ((dirtyFlags & 0x68L) != 0) {
                // Slot 3 holds getUserName(), shown in etMobile, giving mask 0x68.
                ObservableField<String> viewModelLoginName = null;
                if (viewModel != null) {
                    // read viewModel.etMobile
                    viewModelLoginName = viewModel.getUserName();
                }
                updateRegistration(3, viewModelLoginName);
                if (viewModelLoginName != null) {
                    viewModelLoginNameGet = viewModelLoginName.get();
                }
            }
            // read viewModel.getCode.get()
            if ((dirtyFlags & 0x70L) != 0) {
                // Slot 4 holds getSendButtonText(), giving mask 0x70.
                ObservableField<String> viewModelGetCode = null;
                if (viewModel != null) {
                    // read viewModel.getCode
                    viewModelGetCode = viewModel.getSendButtonText();
                }
                updateRegistration(4, viewModelGetCode);
                if (viewModelGetCode != null) {
                    viewModelGetCodeGet = viewModelGetCode.get();
                }
            }
        }
        // Each view update runs only for the bits it depends on and passes the value read above,
        // which stays null when there is no model or no field.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.codeCountry, viewModelLangCodeGet);
        }
        // One-time setup on a full invalidate: text watchers for the two-way bindings and the
        // three fixed click callbacks. The callbacks read mViewModel at click time, so they need
        // no refresh when the model changes.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.codeCountry, null, null, null, codeCountryandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etMobile, null, null, null, etMobileandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwd, null, null, null, etPwdandroidTextAttrChanged);
            // Tapping llRegisterMode switches to CODE_LOGIN (source id 3), loginMode to DEFAULT
            // (id 2) and tvRegister to REGISTER (id 1).
            this.llRegisterMode.setOnClickListener(mCallback1);
            this.loginMode.setOnClickListener(mCallback7);
            TextViewBindingAdapter.setTextWatcher(this.tvLoginForgetPwd, null, null, null, tvLoginForgetPwdandroidTextAttrChanged);
            this.tvRegister.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.etCode, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.etMobile, viewModelLoginNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.etPwd, viewModelLoginPasswordGet);
        }
        // Bound under 0x60, not under 0x40 alone, because these stubs hold a model reference and
        // must follow setViewModel.
        if ((dirtyFlags & 0x60L) != 0) {
            this.tvLoginForgetPwd.setOnClickListener(viewModelRequestSms);
            this.tvLogin.setOnClickListener(viewModelOnLoginClick);
        }
        // tvLoginForgetPwd shows the send-button text from slot 4.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.tvLoginForgetPwd, viewModelGetCodeGet);
        }
    }
    // Listener Stub Implementations
    public static class LoginViewClickListenerImpl implements View.OnClickListener {
        private LoginViewModule value;
        /**
         * The instance is shared across rebinds, so each rebind replaces the model that clicks are
         * forwarded to.
         */
        public LoginViewClickListenerImpl setValue(LoginViewModule value) {
            this.value = value;
            // Returning null for a null model means the caller installs no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model's onLoginClick.
            this.value.onLoginClick(arg0);
        }
    }
    /**
     * Same shape as the login stub, but forwards to requestSms. It is attached to
     * tvLoginForgetPwd.
     */
    public static class LoginViewAltClickListenerImpl implements View.OnClickListener {
        private LoginViewModule value;
        public LoginViewAltClickListenerImpl setValue(LoginViewModule value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.requestSms(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Each case reads
        // mViewModel at click time, so the current model gets the call even after setViewModel,
        // and a click with no model does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.setLoginModel(ILoginModel.REGISTER)
                // localize variables for thread safety
                LoginViewModule viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.setLoginModel(ILoginModel.REGISTER);
                }
                break;
            }
            case 2: {
                // viewModel.setLoginModel(ILoginModel.DEFAULT)
                // localize variables for thread safety
                LoginViewModule viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.setLoginModel(ILoginModel.DEFAULT);
                }
                break;
            }
            case 3: {
                // viewModel.setLoginModel(ILoginModel.CODE_LOGIN)
                // localize variables for thread safety
                LoginViewModule viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.setLoginModel(ILoginModel.CODE_LOGIN);
                }
                break;
            }
        }
    }
}
