/*
 * Binds a login screen layout to a LoginSecondViewModel. The constructor maps seventeen views from
 * the inflated tree. executeBindings then copies the model's observable fields into four text
 * views, the login button's background and enabled state, and the action view's colour and click
 * handler. Each of six observable fields gets a registration slot (0–5), and a change in one sets
 * its own bit in mDirtyFlags through onFieldChange, so the next pass refreshes only the views
 * guarded by that bit. Replacing the model (bit 0x40) or calling invalidateAll (bit 0x80) sets
 * bits that every field mask includes, so all field-driven views refresh. Four inverse listeners
 * write edited text back into model fields; they are attached only on a full invalidation and read
 * mViewModel when they fire.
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
import com.zalnevik.imkotlin.ui.login.LoginSecondViewModel;

public class LoginSecondBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding expression to their slots 6–16 in the
     * array mapBindings returns; filled by the static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final EditText etPwd;
    @NonNull
    public final EditText etMessage;
    @NonNull
    public final ImageView ivDelPwd;
    @NonNull
    public final LinearLayout llLogin;
    @NonNull
    public final LinearLayout llLoginNormal;
    @NonNull
    public final LinearLayout llMessageLogin;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout llSms;
    /**
     * Read by executeBindings and by every inverse listener. It may be null: strings then bind as
     * null, the two flags as false, and no click handler is attached.
     */
    @Nullable
    private LoginSecondViewModel mViewModel;
    /**
     * Two-way write-back for etMessage. Edited text goes into the view model's sms code field,
     * the same field executeBindings shows in etMessage. With no view model or a null field, the
     * edit is dropped.
     */
    private InverseBindingListener mUsernameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String usernameGet = TextViewBindingAdapter.getTextString(etMessage);
            LoginSecondViewModel viewModel = mViewModel;

            if ((viewModel != null) ? true : false) {
                ObservableField<String> viewModelSmsCode = viewModel.getSmsCode();

                if ((viewModelSmsCode != null) ? true : false) {

                    viewModelSmsCode.set(((String) (usernameGet)));
                }
            }
        }
    };
    /**
     * etPwd pairs with the userName field, both for display and for write-back. The listener
     * reads mViewModel at edit time, so it follows a replaced model.
     */
    private InverseBindingListener mPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordGet = TextViewBindingAdapter.getTextString(etPwd);
            LoginSecondViewModel viewModel = mViewModel;

            if ((viewModel != null) ? true : false) {
                ObservableField<String> viewModelUserName = viewModel.getUserName();

                if ((viewModelUserName != null) ? true : false) {

                    viewModelUserName.set(((String) (passwordGet)));
                }
            }
        }
    };
    @NonNull
    public final RelativeLayout rlRoot;
    /**
     * Created lazily in executeBindings and reused across passes; setValue only swaps the model
     * that clicks are forwarded to.
     */
    private ViewModelClickListener mViewModelClickListener;
    @NonNull
    public final TextView left_tips;
    @NonNull
    public final TextView psw_login;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    public final TextView tvService;
    @NonNull
    public final TextView tvAction;
    /**
     * Writes tvHint's text back into the country code field, which is the same field
     * executeBindings shows in tvHint. The edit is dropped when the model or that field is null.
     */
    private InverseBindingListener mHintListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tvHintGet = TextViewBindingAdapter.getTextString(tvHint);
            LoginSecondViewModel viewModel = mViewModel;

            if ((viewModel != null) ? true : false) {
                ObservableField<String> viewModelCountryCode = viewModel.getCountryCode();

                if ((viewModelCountryCode != null) ? true : false) {

                    viewModelCountryCode.set(((String) (tvHintGet)));
                }
            }
        }
    };
    /**
     * Writes tvAction's text back into the send button text field that executeBindings shows
     * there. The edit is dropped when the model or the field is null.
     */
    private InverseBindingListener mActionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tvActionGet = TextViewBindingAdapter.getTextString(tvAction);
            LoginSecondViewModel viewModel = mViewModel;

            if ((viewModel != null) ? true : false) {
                ObservableField<String> viewModelSendButtonText = viewModel.getSendButtonText();

                if ((viewModelSendButtonText != null) ? true : false) {

                    viewModelSendButtonText.set(((String) (tvActionGet)));
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x20 mark slots 0–5 (sms code, send enabled, country code, counting down, user
     * name, send button text), 0x40 marks a new view model and 0x80 a full rebind. The -1 start
     * value is replaced by 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 6–16 follow the bound views at 0–5. The views found here by id get no binding code
        // in executeBindings.
        sViewsWithIds.put(R.id.llLogin, 6);
        sViewsWithIds.put(R.id.llphone, 7);
        sViewsWithIds.put(R.id.llLoginNormal, 8);
        sViewsWithIds.put(R.id.iv_del_pwd, 9);
        sViewsWithIds.put(R.id.llSms, 10);
        sViewsWithIds.put(R.id.llMessageLogin, 11);
        sViewsWithIds.put(R.id.text, 12);
        sViewsWithIds.put(R.id.left_tips, 13);
        sViewsWithIds.put(R.id.psw_login, 14);
        sViewsWithIds.put(R.id.tv_service, 15);
        sViewsWithIds.put(R.id.tv_protocol, 16);
    }

    public LoginSecondBinding(
        @NonNull
            DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of observable registration slots, matching indices 0–5 passed to
        // updateRegistration.
        super(bindingComponent, root, 6);
        // 17 sizes the view array: indices 0–5 are views tagged in the layout for binding, and
        // 6–16 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.etMessage = ((EditText) bindings[3]);
        // Only the tagged views, indices 0–5, have their binding tag cleared after mapping.
        this.etMessage.setTag(null);
        this.etPwd = ((EditText) bindings[2]);
        this.etPwd.setTag(null);
        this.ivDelPwd = ((ImageView) bindings[9]);
        this.left_tips = ((TextView) bindings[13]);
        this.rlRoot = ((RelativeLayout) bindings[0]);
        this.rlRoot.setTag(null);
        this.llLogin = ((LinearLayout) bindings[6]);
        this.llLoginNormal = ((LinearLayout) bindings[8]);
        this.llMessageLogin = ((LinearLayout) bindings[11]);
        this.llSms = ((LinearLayout) bindings[10]);
        this.llPhone = ((LinearLayout) bindings[7]);
        this.psw_login = ((TextView) bindings[14]);
        this.text = ((TextView) bindings[12]);
        this.tvHint = ((TextView) bindings[1]);
        this.tvHint.setTag(null);
        this.tvLogin = ((TextView) bindings[5]);
        this.tvLogin.setTag(null);
        this.tvProtocol = ((TextView) bindings[16]);
        this.tvService = ((TextView) bindings[15]);
        this.tvAction = ((TextView) bindings[4]);
        this.tvAction.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full pass with bit 0x80.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Any pending field bits are dropped because 0x80
            // already forces every view block to run, including the text-watcher setup.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll, setViewModel or a field change until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 23 is accepted; any other id returns false and changes nothing. A value of the
        // wrong type for id 23 throws ClassCastException at the cast.
        if (23 == variableId) {
            setViewModel((com.zalnevik.imkotlin.ui.login.LoginSecondViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public com.zalnevik.imkotlin.ui.login.LoginSecondViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.login.LoginSecondViewModel ViewModel) {

        // The reference is stored before the flag is set, so the pass scheduled by requestRebind
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is in every field mask, so the next pass re-reads all six fields, moves each
            // registration to the new model's observables and rebinds the click listener. The text
            // watchers are not re-attached, because that block needs 0x80.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each
        // handler sets that slot's bit. Returning true makes the base class schedule a rebind;
        // unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeModelUsername((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelFlagEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelAgreed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeModelTip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeModelAction((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    // field id 0 means the whole observable changed
    private boolean onChangeModelUsername(android.databinding.ObservableField<java.lang.String> ModelUsername, int fieldId) {
        // Slot 0 is the sms code field. Bit 0x1 refreshes etMessage, and any fieldId other than 0
        // returns false with no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelFlagEnabled(android.databinding.ObservableField<java.lang.Boolean> ModelFlagEnabled, int fieldId) {
        // Slot 1 is the send-enabled flag; bit 0x2 refreshes the login button's background and
        // enabled state.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelPassword(android.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        // Slot 2 is the country code; bit 0x4 refreshes tvHint.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelAgreed(android.databinding.ObservableField<java.lang.Boolean> ModelAgreed, int fieldId) {
        // Slot 3 is the counting-down flag; bit 0x8 refreshes tvAction's text colour.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTip(android.databinding.ObservableField<java.lang.String> ModelTip, int fieldId) {
        // Slot 4 is the user name field; bit 0x10 refreshes etPwd.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelAction(android.databinding.ObservableField<java.lang.String> ModelAction, int fieldId) {
        // Slot 5 is the send button text; bit 0x20 refreshes tvAction's text.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets new bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginSecondViewModel viewModel = mViewModel;
        // These are the defaults kept when the model or a field is null or the block is skipped:
        // strings null, flags false, colour 0.
        java.lang.String viewModelSendButtonTextGet = null;
        java.lang.String viewModelSmsCodeGet = null;
        boolean viewModelSendEnabledGet = false;
        Drawable tvLoginButtonBackground = null;
        java.lang.String viewModelCountryCodeGet = null;
        ViewModelClickListener viewModelClickListenerValue = null;
        java.lang.String viewModelUserNameGet = null;
        int tvActionTextColor = 0;

        // Each inner block tests its field bit plus 0xc0, so a new model or a full rebind reads
        // all fields. Example: if only the sms code changed, the flags are 0x1, so just the first
        // block and the etMessage update run.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> viewModelSmsCode = null;
                if (viewModel != null) {
                    viewModelSmsCode = viewModel.getSmsCode();
                }
                // Registration runs even for a null field or model, so slot 0 follows whatever
                // observable the current model exposes.
                updateRegistration(0, viewModelSmsCode);

                if (viewModelSmsCode != null) {
                    viewModelSmsCodeGet = viewModelSmsCode.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<Boolean> viewModelSendEnabled = null;
                if (viewModel != null) {
                    viewModelSendEnabled = viewModel.getSendEnabled();
                }
                updateRegistration(1, viewModelSendEnabled);

                // safeUnbox turns a null Boolean into false, so with no model the login button is
                // disabled and gets choose_no_into_bg.
                viewModelSendEnabledGet = ViewDataBinding.safeUnbox(viewModelSendEnabled != null ? viewModelSendEnabled.get() : null);
                if (viewModelSendEnabledGet) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }

                tvLoginButtonBackground = getDrawableFromResource(tvLogin, viewModelSendEnabledGet ? R.drawable.choose_into_bg : R.drawable.choose_no_into_bg);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> viewModelCountryCode = null;
                if (viewModel != null) {
                    viewModelCountryCode = viewModel.getCountryCode();
                }
                updateRegistration(2, viewModelCountryCode);

                if (viewModelCountryCode != null) {
                    viewModelCountryCodeGet = viewModelCountryCode.get();
                }
            }
            // With no model nothing is assigned here, so viewModelClickListenerValue stays null
            // and tvAction's click listener is cleared below.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                if ((mViewModelClickListener) == (null)) {
                    mViewModelClickListener = new ViewModelClickListener();
                }
                // For a non-null model, setValue returns the listener itself, so one object is
                // reused and only re-pointed at the new model.
                viewModelClickListenerValue = mViewModelClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<Boolean> viewModelCountingDown = null;
                if (viewModel != null) {
                    viewModelCountingDown = viewModel.getCountingDown();
                }
                updateRegistration(3, viewModelCountingDown);

                // Counting down selects text_color_c7, otherwise blue; with no model the flag
                // unboxes to false and blue is used.
                boolean viewModelCountingDownGet = ViewDataBinding.safeUnbox(viewModelCountingDown != null ? viewModelCountingDown.get() : null);
                if (viewModelCountingDownGet) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }

                tvActionTextColor = getColorFromResource(tvAction, viewModelCountingDownGet ? R.color.text_color_c7 : R.color.blue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> viewModelUserName = null;
                if (viewModel != null) {
                    viewModelUserName = viewModel.getUserName();
                }
                updateRegistration(4, viewModelUserName);

                if (viewModelUserName != null) {
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> viewModelSendButtonText = null;
                if (viewModel != null) {
                    viewModelSendButtonText = viewModel.getSendButtonText();
                }
                updateRegistration(5, viewModelSendButtonText);

                if (viewModelSendButtonText != null) {
                    viewModelSendButtonTextGet = viewModelSendButtonText.get();
                }
            }
        }
        // Views are written only after every value is read, each under the same mask that guarded
        // reading its value.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(etMessage, viewModelSmsCodeGet);
        }
        // Only invalidateAll sets 0x80, so the watchers are attached on the first pass and on
        // explicit invalidations, not when the model is swapped.
        if ((dirtyFlags & 0x80L) != 0) {
            // two-way bindings: edited text is written back into the view model
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            TextViewBindingAdapter.setTextWatcher(etMessage, beforeTextChanged, onTextChanged, afterTextChanged, mUsernameListener);
            TextViewBindingAdapter.setTextWatcher(etPwd, beforeTextChanged, onTextChanged, afterTextChanged, mPasswordListener);
            TextViewBindingAdapter.setTextWatcher(tvHint, beforeTextChanged, onTextChanged, afterTextChanged, mHintListener);
            TextViewBindingAdapter.setTextWatcher(tvAction, beforeTextChanged, onTextChanged, afterTextChanged, mActionListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(etPwd, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(tvHint, viewModelCountryCodeGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindingAdapter.setBackground(tvLogin, tvLoginButtonBackground);
            // The button is enabled exactly when the send-enabled field holds true.
            tvLogin.setEnabled(viewModelSendEnabledGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Passing null here removes any earlier click listener from tvAction.
            tvAction.setOnClickListener(viewModelClickListenerValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(tvAction, viewModelSendButtonTextGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // tvActionTextColor is computed under the same 0xc8 mask that guards this call.
            tvAction.setTextColor(tvActionTextColor);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; setValue replaces it.
         */
        private com.zalnevik.imkotlin.ui.login.LoginSecondViewModel value;
        public ViewModelClickListener setValue(com.zalnevik.imkotlin.ui.login.LoginSecondViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's click listener
            // instead of attaching a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In this class setValue is called only with a non-null model, so value is set
            // whenever this listener is attached.
            this.value.requestSms(arg0);
        }
    }
}
