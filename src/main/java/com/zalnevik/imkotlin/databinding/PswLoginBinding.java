/*
 * Two-way binds a login form to a PswLoginViewModel. Four observables are watched in local slots 0
 * to 3: the login flag, the country code, the password and the user name. Each has its own dirty
 * bit, and there are two more bits: 0x10 for a new model and 0x20 for full invalidation.
 * executeBindings writes their values into tvLogin, tvHint, etPwd and etPhone. On a full pass it
 * also installs text watchers whose InverseBindingListener fields copy edits from etPhone, etPwd
 * and tvHint back into the matching fields. The login flag also chooses tvLogin's background
 * drawable and enabled state.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.login.PswLoginViewModel;
import com.zalnevik.imkotlin.widget.ClearEditTextView;

public class PswLoginBinding extends ViewDataBinding {

    /**
     * Handles slot 0, which executeBindings registers with getLoginEnabled(). Bit 0x1 reaches mask
     * 0x31, which sets tvLogin's background and enabled state.
     */
    private boolean onChangeAgreeField(android.databinding.ObservableField<java.lang.Boolean> agreeField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, which executeBindings registers with getCountryCode(), so bit 0x2 reaches
     * mask 0x32 and refreshes tvHint's text.
     */
    private boolean onChangeAccountField(android.databinding.ObservableField<java.lang.String> accountField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, registered with getPassword(). Bit 0x4 reaches mask 0x34 and etPwd.
     */
    private boolean onChangePasswordField(android.databinding.ObservableField<java.lang.String> passwordField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, which executeBindings registers with getUserName(), so bit 0x8 reaches mask
     * 0x38 and refreshes etPhone's text.
     */
    private boolean onChangeCodeField(android.databinding.ObservableField<java.lang.String> codeField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mJniDirtyFlags;
        // Taking and clearing the flags under the lock keeps an edit made during this pass pending
        // for the next one.
        synchronized (this) {
            mJniDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelCodeField = null;
        boolean viewModelAgreeFieldGet = false;
        android.graphics.drawable.Drawable viewModelAgreeFieldTvAgreeAndroidDrawableChooseIntoBgTvAgreeAndroidDrawableChooseNoIntoBg = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelAgreeField = null;
        java.lang.String viewModelAccountFieldGet = null;
        com.zalnevik.imkotlin.ui.login.PswLoginViewModel viewModel = mViewModel;
        java.lang.String viewModelCodeFieldGet = null;
        java.lang.String viewModelPasswordFieldGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAccountField = null;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordField = null;

        // Each mask is one field bit plus 0x10 and 0x20. Example: typing in etPwd makes
        // passwordListener set the password field, which sets 0x4. In the next pass 0x4 & 0x34 is
        // non-zero while 0x31, 0x32 and 0x38 all test zero, so only etPwd is rewritten.
        if ((mJniDirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getCountryCode()
                    viewModelCodeField = viewModel.getCountryCode();
                }
                // The slot passed here must match the case in onFieldChange whose handler sets
                // this branch's bit, here 0x2.
                updateRegistration(1, viewModelCodeField);


                if (viewModelCodeField != null) {
                    // read viewModel.getCountryCode().get()
                    viewModelCodeFieldGet = viewModelCodeField.get();
                }
        }
        if ((mJniDirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getLoginEnabled()
                    viewModelAgreeField = viewModel.getLoginEnabled();
                }
                updateRegistration(0, viewModelAgreeField);


                // A null field, or a null value through safeUnbox, leaves the flag false. tvLogin
                // is then disabled and gets the choose_no_into_bg drawable.
                if (viewModelAgreeField != null) {
                    // read viewModel.getLoginEnabled().get()
                    viewModelAgreeFieldGet = ViewDataBinding.safeUnbox(viewModelAgreeField.get());
                }
            if((mJniDirtyFlags & 0x31L) != 0) {
                if(viewModelAgreeFieldGet) {
                        mJniDirtyFlags |= 0x80L;
                }
                else {
                        mJniDirtyFlags |= 0x40L;
                }
            }


                // read viewModel.getLoginEnabled().get() ? @drawable/choose_into_bg : @drawable/choose_no_into_bg
                viewModelAgreeFieldTvAgreeAndroidDrawableChooseIntoBgTvAgreeAndroidDrawableChooseNoIntoBg = viewModelAgreeFieldGet ? getDrawableFromResource(tvLogin, R.drawable.choose_into_bg) : getDrawableFromResource(tvLogin, R.drawable.choose_no_into_bg);
        }
        if ((mJniDirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getUserName()
                    viewModelAccountField = viewModel.getUserName();
                }
                // Slot 3 routes notifications to the handler that sets 0x8, the bit tested by mask
                // 0x38.
                updateRegistration(3, viewModelAccountField);


                if (viewModelAccountField != null) {
                    // read viewModel.getUserName().get()
                    viewModelAccountFieldGet = viewModelAccountField.get();
                }
        }
        if ((mJniDirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getPassword()
                    viewModelPasswordField = viewModel.getPassword();
                }
                // Slot 2 routes to the 0x4 handler, matching mask 0x34.
                updateRegistration(2, viewModelPasswordField);


                if (viewModelPasswordField != null) {
                    // read viewModel.getPassword().get()
                    viewModelPasswordFieldGet = viewModelPasswordField.get();
                }
        }
        // Views are written only after every read, using the same masks as the reads.
        if ((mJniDirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelAccountFieldGet);
        }
        // Only a full invalidation (bit 0x20) installs the three watchers. The listeners fetch
        // mViewModel each time they fire, so a new model (0x10) needs no reinstall.
        if ((mJniDirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvHint, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeListener);
        }
        if ((mJniDirtyFlags & 0x34L) != 0) {

            // The data-binding setText adapter leaves the view alone when the text already
            // matches. A value that passwordListener has just copied out therefore comes back
            // without changing etPwd.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelPasswordFieldGet);
        }
        if ((mJniDirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, viewModelCodeFieldGet);
        }
        if ((mJniDirtyFlags & 0x31L) != 0) {

            // The drawable was chosen from the same flag value during the read step.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvLogin, viewModelAgreeFieldTvAgreeAndroidDrawableChooseIntoBgTvAgreeAndroidDrawableChooseNoIntoBg);
            this.tvLogin.setEnabled(viewModelAgreeFieldGet);
        }
    }
    /**
     * Runs on each edit of etPhone. It reads the current text and stores it in getUserName(). With
     * no model or no field the edit is dropped. Otherwise the set fires slot 3, marks 0x8 and
     * requests a rebind of etPhone.
     */
    private android.databinding.InverseBindingListener accountListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getUserName()

            boolean viewModelJavaLangObjectNull = false;
            android.databinding.ObservableField<java.lang.String> viewModelAccountField = null;
            com.zalnevik.imkotlin.ui.login.PswLoginViewModel viewModel = mViewModel;
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccountField = viewModel.getUserName();

                viewModelJavaLangObjectNull = (viewModelAccountField) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelAccountField.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same flow for etPwd and getPassword(): the write reaches slot 2 and sets bit 0x4.
     */
    private android.databinding.InverseBindingListener passwordListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getPassword()

            boolean viewModelJavaLangObjectNull = false;
            android.databinding.ObservableField<java.lang.String> viewModelPasswordField = null;
            com.zalnevik.imkotlin.ui.login.PswLoginViewModel viewModel = mViewModel;
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPasswordField = viewModel.getPassword();

                viewModelJavaLangObjectNull = (viewModelPasswordField) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelPasswordField.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same flow for tvHint and getCountryCode(), with the text held in an extra local first. The
     * write reaches slot 1 and sets bit 0x2.
     */
    private android.databinding.InverseBindingListener codeListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getCountryCode()

            boolean viewModelJavaLangObjectNull = false;
            android.databinding.ObservableField<java.lang.String> viewModelCodeField = null;
            java.lang.String viewModelCodeFieldSetCallbackArg0 = null;
            com.zalnevik.imkotlin.ui.login.PswLoginViewModel viewModel = mViewModel;
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvHint);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCodeField = viewModel.getCountryCode();

                viewModelJavaLangObjectNull = (viewModelCodeField) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelCodeFieldSetCallbackArg0 = ((java.lang.String) (callbackArg0));
                    viewModelCodeField.set(viewModelCodeFieldSetCallbackArg0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Views without expressions map to indices 5 to 12. The root (0), tvHint (1), etPhone (2),
     * etPwd (3) and tvLogin (4) are found through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llLogin, 5);
        sViewsWithIds.put(R.id.text1, 6);
        sViewsWithIds.put(R.id.text2, 7);
        sViewsWithIds.put(R.id.left_tips, 8);
        sViewsWithIds.put(R.id.iv_cent, 9);
        sViewsWithIds.put(R.id.tv_forget_psw, 10);
        sViewsWithIds.put(R.id.tv_service, 11);
        sViewsWithIds.put(R.id.tv_protocol, 12);
    }
    // views
    @NonNull
    public final ClearEditTextView etPhone;
    @NonNull
    public final ClearEditTextView etPwd;
    @NonNull
    public final android.widget.ImageView ivCent;
    @NonNull
    public final android.widget.TextView tvLeftTips;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.LinearLayout llLogin;
    @NonNull
    public final android.widget.TextView tvText1;
    @NonNull
    public final android.widget.TextView tvText2;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView tvForgetPsw;
    @NonNull
    public final android.widget.TextView tvLogin;
    @NonNull
    public final android.widget.TextView tvProtocol;
    @NonNull
    public final android.widget.TextView tvService;
    // variables
    @Nullable
    private PswLoginViewModel mViewModel;

    /**
     * Declares four observable slots and collects 13 views. The listener fields are initialised
     * before this body runs, so the first pass started by invalidateAll installs non-null
     * watchers.
     */
    public PswLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etPhone = (ClearEditTextView) bindings[2];
        this.etPhone.setTag(null);
        this.etPwd = (ClearEditTextView) bindings[3];
        this.etPwd.setTag(null);
        this.ivCent = (android.widget.ImageView) bindings[9];
        this.tvLeftTips = (android.widget.TextView) bindings[8];
        this.llContainer = (android.widget.LinearLayout) bindings[0];
        this.llContainer.setTag(null);
        this.llLogin = (android.widget.LinearLayout) bindings[5];
        this.tvText1 = (android.widget.TextView) bindings[6];
        this.tvText2 = (android.widget.TextView) bindings[7];
        this.tvHint = (android.widget.TextView) bindings[1];
        this.tvHint.setTag(null);
        this.tvForgetPsw = (android.widget.TextView) bindings[10];
        this.tvLogin = (android.widget.TextView) bindings[4];
        this.tvLogin.setTag(null);
        this.tvProtocol = (android.widget.TextView) bindings[12];
        this.tvService = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit that also gates installing the watchers, and it is in every
                // field mask.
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

    /**
     * Accepts only variable id 23, cast to PswLoginViewModel. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((PswLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public PswLoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bit 0x10 is in every field mask but is not 0x20, so a new model re-reads all four fields
     * without installing the watchers again.
     */
    public void setViewModel(@Nullable PswLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Each case's handler sets the bit that executeBindings tests for the observable registered
     * under that slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAgreeField((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAccountField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePasswordField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCodeField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }
}
