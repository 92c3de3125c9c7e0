/*
 * Keeps a code-entry layout and an InvadeCodeViewModel in step in both directions. A change on one
 * of the view model's seven observable fields sets a dirty bit through onFieldChange and requests
 * a rebind. executeBindings then reads only the fields behind the set bits, re-registers them, and
 * writes text, visibility, colour, background, enabled state and the tvGetCode click listener. In
 * the other direction, six InverseBindingListeners attached as text watchers copy view text back
 * into verifyCode, phone, langCode and sendButtonText on each change. The watchers read the
 * viewModel field at the moment they fire, so they follow a view model set later.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.login.InvadeCodeViewModel;

/**
 * Binds InvadeCodeViewModel to this layout in both directions. Observable fields drive texts,
 * visibility, colour and the tvLogin state, and text watchers write edits back. Dirty bits: 0x1
 * to 0x40 are observable slots 0 to 6, 0x80 is the view model, 0x100 is a full rebind, and 0x1ff
 * is all of them.
 */
public class InvadeCodeBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings walks only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached only by id. Their slots 8 to 14 follow the eight bound views at 0 to 7, which
     * is why mapBindings is asked for 15 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_toolbar, 8);
        sViewsWithIds.put(R.id.tv_invade_code, 9);
        sViewsWithIds.put(R.id.tv_tips, 10);
        sViewsWithIds.put(R.id.llphone, 11);
        sViewsWithIds.put(R.id.llLoginNormal, 12);
        sViewsWithIds.put(R.id.llSms, 13);
        sViewsWithIds.put(R.id.llMessageLogin, 14);
    }
    // views
    @NonNull
    public final EditText etMessage;
    @NonNull
    public final com.zalnevik.imkotlin.widget.ClearEditTextView etPwd;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llLoginNormal;
    @NonNull
    public final LinearLayout llMessageLogin;
    @NonNull
    public final LinearLayout llSms;
    @Nullable
    public final android.view.View llToolbar;
    @NonNull
    public final LinearLayout llPhone;
    /**
     * Its text is filled from langCode, and its edits are written back to langCode by
     * phoneWatcher.
     */
    @NonNull
    private final TextView tvPhoneLabel;
    /**
     * Its text is filled from phone, and its edits are written back to phone by codeWatcher.
     */
    @NonNull
    private final TextView tvCodeLabel;
    @NonNull
    public final TextView tvPhoneHint;
    @NonNull
    public final TextView tvInvadeCode;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvTips;
    // variables
    @Nullable
    private InvadeCodeViewModel viewModel;
    // listeners
    private InvadeCodeBinding.InvadeCodeClickListener mViewModelOnSendSmsClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener inputWatcher = new android.databinding.InverseBindingListener() {
        // Runs after each edit of etMessage and copies its text into viewModel.verifyCode. If the
        // view model or the field is null, the edit is dropped without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel
            com.zalnevik.imkotlin.ui.login.InvadeCodeViewModel viewModel = InvadeCodeBinding.this.viewModel;
            // viewModel.verifyCode
            android.databinding.ObservableField<java.lang.String> viewModelVerifyCode1 = null;
            // etMessage text
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMessage);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCode1 = viewModel.getVerifyCode();

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode1) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {

                    viewModelVerifyCode1.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Copies etPwd text into viewModel.phone. If the view model or the field is null, the
     * edit is ignored.
     */
    private android.databinding.InverseBindingListener clearWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            com.zalnevik.imkotlin.ui.login.InvadeCodeViewModel viewModel = InvadeCodeBinding.this.viewModel;
            // viewModel.phone
            android.databinding.ObservableField<java.lang.String> viewModelPhone1 = null;
            // etPwd text
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone1 = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone1) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhone1.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Copies tvPhoneLabel text into viewModel.langCode. tvPhoneHint's watcher writes the same
     * field, matching setText below, which fills both views from langCode.
     */
    private android.databinding.InverseBindingListener phoneWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.langCode
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.langCode != null
            boolean viewModelLangCodeJavaLangObjectNull = false;
            // viewModel
            com.zalnevik.imkotlin.ui.login.InvadeCodeViewModel viewModel = InvadeCodeBinding.this.viewModel;
            // viewModel.langCode
            android.databinding.ObservableField<java.lang.String> viewModelLangCode1 = null;
            // tvPhoneLabel text
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvPhoneLabel);

            // Without a view model or a langCode field the tvPhoneLabel text is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLangCode1 = viewModel.getLangCode();

                viewModelLangCodeJavaLangObjectNull = (viewModelLangCode1) != (null);
                if (viewModelLangCodeJavaLangObjectNull) {

                    viewModelLangCode1.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Copies tvCodeLabel text into viewModel.phone, so etPwd and tvCodeLabel both feed the
     * same field. This matches setText below, which fills both from phone.
     */
    private android.databinding.InverseBindingListener codeWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            com.zalnevik.imkotlin.ui.login.InvadeCodeViewModel viewModel = InvadeCodeBinding.this.viewModel;
            // viewModel.phone
            android.databinding.ObservableField<java.lang.String> viewModelPhone1 = null;
            // tvCodeLabel text
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvCodeLabel);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone1 = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone1) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhone1.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Copies tvPhoneHint text into viewModel.langCode, the same field phoneWatcher fills from
     * tvPhoneLabel.
     */
    private android.databinding.InverseBindingListener hintWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.langCode
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.langCode != null
            boolean viewModelLangCodeJavaLangObjectNull = false;
            // viewModel
            com.zalnevik.imkotlin.ui.login.InvadeCodeViewModel viewModel = InvadeCodeBinding.this.viewModel;
            // viewModel.langCode
            android.databinding.ObservableField<java.lang.String> viewModelLangCode1 = null;
            // tvPhoneHint text
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvPhoneHint);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLangCode1 = viewModel.getLangCode();

                viewModelLangCodeJavaLangObjectNull = (viewModelLangCode1) != (null);
                if (viewModelLangCodeJavaLangObjectNull) {

                    viewModelLangCode1.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Copies tvGetCode text into viewModel.sendButtonText on each change. This includes text this
     * binding itself writes to tvGetCode from that same field.
     */
    private android.databinding.InverseBindingListener sendWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sendButtonText
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sendButtonText != null
            boolean viewModelSendButtonTextJavaLangObjectNull = false;
            // viewModel
            com.zalnevik.imkotlin.ui.login.InvadeCodeViewModel viewModel = InvadeCodeBinding.this.viewModel;
            // viewModel.sendButtonText
            android.databinding.ObservableField<java.lang.String> viewModelSendButtonText1 = null;
            // tvGetCode text
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvGetCode);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSendButtonText1 = viewModel.getSendButtonText();

                viewModelSendButtonTextJavaLangObjectNull = (viewModelSendButtonText1) != (null);
                if (viewModelSendButtonTextJavaLangObjectNull) {

                    viewModelSendButtonText1.set(((java.lang.String) (text)));
                }
            }
        }
    };
    // runtime
    private long mDirtyFlags = -1;

    public InvadeCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 observable slots, numbered 0 to 6 by the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 7);

        // 15 covers the eight bound views and the seven id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);

        this.etMessage = (EditText) bindings[5];
        // Bound views lose the tag the layout gave them. Views listed in sViewsWithIds are only
        // cast.
        this.etMessage.setTag(null);
        this.etPwd = (com.zalnevik.imkotlin.widget.ClearEditTextView) bindings[4];
        this.etPwd.setTag(null);
        this.llTop = (LinearLayout) bindings[0];
        // llTop is the root view, so its tag must be cleared before setRootTag below stores this
        // binding on it.
        this.llTop.setTag(null);
        this.llLoginNormal = (LinearLayout) bindings[12];
        this.llMessageLogin = (LinearLayout) bindings[14];
        this.llSms = (LinearLayout) bindings[13];
        this.llToolbar = (android.view.View) bindings[8];
        this.llPhone = (LinearLayout) bindings[11];
        this.tvPhoneLabel = (TextView) bindings[1];
        this.tvPhoneLabel.setTag(null);
        this.tvCodeLabel = (TextView) bindings[3];
        this.tvCodeLabel.setTag(null);
        this.tvPhoneHint = (TextView) bindings[2];
        this.tvPhoneHint.setTag(null);
        this.tvInvadeCode = (TextView) bindings[9];
        this.tvLogin = (TextView) bindings[7];
        this.tvLogin.setTag(null);
        this.tvGetCode = (TextView) bindings[6];
        this.tvGetCode.setTag(null);
        this.tvTips = (TextView) bindings[10];

        setRootTag(root);
        // Starts with only 0x100 set. The first pass therefore computes every section and also
        // attaches the six text watchers, which happens only on passes that carry 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every section mask and is also the only bit the watcher block
            // checks. This one bit both refreshes all views and reattaches the watchers.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has taken every bit set by a setter, a field
            // callback or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is routed to setViewModel. Any other id returns false.
        if (23 == variableId) {
            setViewModel((InvadeCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public InvadeCodeViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable InvadeCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every section mask but not in the 0x100 watcher check. A new view model
            // therefore rereads and re-registers all seven fields and rebuilds the click listener
            // without reattaching the watchers.
            mDirtyFlags |= 0x80L;
        }
        // Reports the change under the same id 23 that setVariable accepts.
        notifyPropertyChanged(23);
        // Only schedules the rebind. The views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1<<n. The slots follow the updateRegistration calls: 0 verifyCode, 1
        // verifyFailed, 2 canModifyPhone, 3 langCode, 4 countingDown, 5 phone, 6 sendButtonText. Go by
        // the slot, not by the handler name.
        switch (localFieldId) {
            case 0 :
                return onPhoneChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onAgreedChanged((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onHintChanged((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onLoadingChanged((ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onCodeChanged((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onTipsChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is checked only by mask 0x181, so a change here rewrites just etMessage's text.
     */
    private boolean onPhoneChanged(ObservableField<java.lang.String> viewModelPhone, int fieldId) {
        // Any field id other than 0 leaves the flags alone and returns false, so no rebind is
        // requested. The other six handlers follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds mask 0x182, which sets the tvLogin background and enabled state.
     */
    private boolean onAgreedChanged(ObservableField<java.lang.Boolean> viewModelAgreed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds mask 0x184, which sets the visibility of etPwd, tvPhoneLabel, tvCodeLabel and
     * tvPhoneHint.
     */
    private boolean onVisibleChanged(ObservableBoolean viewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds mask 0x188, which sets the text of tvPhoneLabel and tvPhoneHint.
     */
    private boolean onHintChanged(ObservableField<java.lang.String> viewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds mask 0x190, which sets only the text colour of tvGetCode.
     */
    private boolean onLoadingChanged(ObservableField<java.lang.Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds mask 0x1a0, which sets the text of etPwd and tvCodeLabel.
     */
    private boolean onCodeChanged(ObservableField<java.lang.String> viewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 feeds mask 0x1c0, which sets only the text of tvGetCode.
     */
    private boolean onTipsChanged(ObservableField<java.lang.String> viewModelTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock. A field change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at neutral defaults. Each apply block below uses the same mask as the
        // section that computed its value, so a skipped section's default never reaches a view.
        boolean viewModelVisibleInt1 = false;
        int viewModelCanModifyPhoneVisibility = 0;
        int viewModelCanModifyPhoneHiddenVisibility = 0;
        android.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        java.lang.String viewModelCode = null;
        boolean viewModelAgreed = false;
        android.databinding.ObservableBoolean viewModelVisible = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        int viewModelVerifyFailedColor = 0;
        android.databinding.ObservableField<java.lang.String> viewModelSendButtonTextField = null;
        java.lang.String viewModelSendButtonText = null;
        com.zalnevik.imkotlin.ui.login.InvadeCodeViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelOnSendSmsClick = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelVerifyFailed = null;
        java.lang.Boolean viewModelVerifyFailedBoolean = null;
        boolean viewModelVerifyFailedValue = false;
        android.databinding.ObservableField<java.lang.String> viewModelPhoneField = null;
        java.lang.String viewModelPhone = null;
        java.lang.Boolean viewModelLoadingBoolean = null;
        android.databinding.ObservableField<java.lang.String> viewModelLangCodeField = null;
        java.lang.String viewModelLangCode = null;

        // When no bit is set the whole read phase is skipped, and every apply block below is
        // skipped as well, since each of their masks lies inside this one.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is 0x100, 0x80 and the slot-0 bit 0x1. Each later section mask is built the
            // same way from its own slot bit.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    // Registering on every pass keeps slot 0 watching the verifyCode field read
                    // just now, including after the view model is swapped.
                    updateRegistration(0, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.get()
                        viewModelCode = viewModelVerifyCode.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyFailed
                        viewModelLoading = viewModel.getVerifyFailed();
                    }
                    updateRegistration(1, viewModelLoading);


                    // A null view model, field or value becomes false after safeUnbox. tvLogin is
                    // then disabled and gets the choose_no_into_bg background.
                    if (viewModelLoading != null) {
                        // read viewModel.verifyFailed.get()
                        viewModelLoadingBoolean = viewModelLoading.get();
                    }


                    // read safeUnbox(viewModel.verifyFailed.get())
                    viewModelAgreed = android.databinding.ViewDataBinding.safeUnbox(viewModelLoadingBoolean);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelAgreed) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // Example: canModifyPhone changes. onVisibleChanged sets 0x4, so dirtyFlags is 0x4 and
            // only this section and the 0x184 apply block run. The four views change visibility
            // while every other view keeps its state.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canModifyPhone
                        viewModelVisible = viewModel.getCanModifyPhone();
                    }
                    // Slot 2 now watches the canModifyPhone field, so its next change calls
                    // onVisibleChanged.
                    updateRegistration(2, viewModelVisible);


                    // canModifyPhone true shows etPwd and tvPhoneHint and hides tvPhoneLabel
                    // and tvCodeLabel. False, or a null view model or field, does the reverse.
                    if (viewModelVisible != null) {
                        // read viewModel.canModifyPhone.get()
                        viewModelVisibleInt1 = viewModelVisible.get();
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelVisibleInt1) {
                            dirtyFlags |= 0x400L
                                        | 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L
                                        | 0x800L;
                    }
                }


                    // read viewModel.canModifyPhone.get()? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelCanModifyPhoneVisibility = viewModelVisibleInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read viewModel.canModifyPhone.get()? android.view.View.GONE : android.view.View.VISIBLE
                    viewModelCanModifyPhoneHiddenVisibility = viewModelVisibleInt1 ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.langCode
                        viewModelLangCodeField = viewModel.getLangCode();
                    }
                    // Slot 3 watches langCode, whose value is written to both tvPhoneLabel and
                    // tvPhoneHint.
                    updateRegistration(3, viewModelLangCodeField);


                    if (viewModelLangCodeField != null) {
                        // read viewModel.langCode.get()
                        viewModelLangCode = viewModelLangCodeField.get();
                    }
            }
            // Only 0x80 and 0x100 trigger this, since the click target is the view model itself
            // and not any observable field.
            if ((dirtyFlags & 0x180L) != 0) {

                    // With no view model the local stays null, so tvGetCode gets a null click
                    // listener and clicks do nothing.
                    if (viewModel != null) {
                        // read viewModel::onSendSmsClick
                        viewModelOnSendSmsClick = (((mViewModelOnSendSmsClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSendSmsClickAndroidViewViewOnClickListener = new InvadeCodeBinding.InvadeCodeClickListener()) : mViewModelOnSendSmsClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countingDown
                        viewModelVerifyFailed = viewModel.getCountingDown();
                    }
                    updateRegistration(4, viewModelVerifyFailed);


                    // countingDown true draws tvGetCode in text_color_c7, and false or null draws
                    // it in blue. The colour is resolved through tvGetCode.
                    if (viewModelVerifyFailed != null) {
                        // read viewModel.countingDown.get()
                        viewModelVerifyFailedBoolean = viewModelVerifyFailed.get();
                    }


                    // read safeUnbox(viewModel.verifyFailed.get())
                    viewModelVerifyFailedValue = android.databinding.ViewDataBinding.safeUnbox(viewModelVerifyFailedBoolean);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelVerifyFailedValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read safeUnbox(viewModel.verifyFailed.get())? @color/text_color_c7 : @color/blue
                    viewModelVerifyFailedColor = viewModelVerifyFailedValue ? getColorFromResource(tvGetCode, R.color.text_color_c7) : getColorFromResource(tvGetCode, R.color.blue);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhoneField = viewModel.getPhone();
                    }
                    // Slot 5 watches phone, whose value goes to both etPwd and tvCodeLabel.
                    updateRegistration(5, viewModelPhoneField);


                    if (viewModelPhoneField != null) {
                        // read viewModel.phone.get()
                        viewModelPhone = viewModelPhoneField.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendButtonText
                        viewModelSendButtonTextField = viewModel.getSendButtonText();
                    }
                    // Slot 6 watches sendButtonText, which fills tvGetCode's text.
                    updateRegistration(6, viewModelSendButtonTextField);


                    if (viewModelSendButtonTextField != null) {
                        // read viewModel.sendButtonText.get()
                        viewModelSendButtonText = viewModelSendButtonTextField.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {

            // A missing view model or verifyCode field leaves viewModelCode null, and that null is
            // passed on to etMessage.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMessage, viewModelCode);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Runs only on passes carrying 0x100, that is after invalidateAll. Each call gives
            // only the inverse listener, with no before, on or after callbacks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMessage, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clearWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPhoneLabel, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCodeLabel, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPhoneHint, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hintWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvGetCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sendWatcher);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Both views show phone, and both have watchers that write back to phone, so editing
            // one is reflected in the other after the next rebind.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCodeLabel, viewModelPhone);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // etPwd and tvPhoneHint take one visibility, and the two labels take the opposite one.
            this.etPwd.setVisibility(viewModelCanModifyPhoneVisibility);
            this.tvPhoneLabel.setVisibility(viewModelCanModifyPhoneHiddenVisibility);
            this.tvCodeLabel.setVisibility(viewModelCanModifyPhoneHiddenVisibility);
            this.tvPhoneHint.setVisibility(viewModelCanModifyPhoneVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Both views show langCode, and both write edits back to it through phoneWatcher and
            // hintWatcher.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneLabel, viewModelLangCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneHint, viewModelLangCode);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // viewModelAgreed holds the unboxed verifyFailed value. True gives choose_into_bg.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvLogin, viewModelAgreed ? getDrawableFromResource(tvLogin, R.drawable.choose_into_bg) : getDrawableFromResource(tvLogin, R.drawable.choose_no_into_bg));
            // The same flag drives the enabled state, so background and clickability always change
            // together.
            this.tvLogin.setEnabled(viewModelAgreed);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // A null listener here clears any earlier one, so a view model set to null stops
            // forwarding clicks.
            this.tvGetCode.setOnClickListener(viewModelOnSendSmsClick);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Only the text comes from sendButtonText. The colour is set separately under mask
            // 0x190 below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetCode, viewModelSendButtonText);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Uses the colour resolved in the 0x190 section, so it is written only on a pass that
            // computed it.
            this.tvGetCode.setTextColor(viewModelVerifyFailedColor);
        }
    }
    // Listener Stub Implementations
    public static class InvadeCodeClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. It is replaced on each rebind that carries
         * 0x80 or 0x100 and has a view model.
         */
        private InvadeCodeViewModel value;
        /**
         * Returns null for a null view model, so the caller installs no listener. Otherwise it
         * returns this same instance.
         */
        public InvadeCodeClickListener setValue(InvadeCodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model from the last setValue. The listener is
            // installed only when that value was non-null.
            this.value.onSendSmsClick(arg0);
        }
    }

}
