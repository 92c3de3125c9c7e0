/*
 * Binds a group management layout to a GroupManageViewModel. The constructor captures eight views,
 * creates three click listeners and requests a full first pass. Setting the view model or changing
 * one of its two observed fields sets bits in mDirtyFlags and schedules a rebind. executeBindings
 * then takes and clears those bits, rereads the affected values, re-registers observers and
 * updates the visibility of layoutVisible and the count text. Clicks come back through
 * _internalCallbackOnClick, which picks a view model method by source id.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class GroupManageBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without expressions to their slots (5, 6, 7) in the bindings array, so
     * mapBindings can place them; slot 0 is the root and slots 1 to 4 are tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.include_toolbar, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.iv_member_setting_in, 7);
    }

    @Nullable
    public final android.view.View toolbarInclude;
    @NonNull
    public final android.support.constraint.ConstraintLayout layoutQuit;
    @NonNull
    public final android.support.constraint.ConstraintLayout layoutVisible;
    @NonNull
    public final android.support.constraint.ConstraintLayout layoutInvite;
    @NonNull
    public final android.widget.ImageView ivMemberSetting;
    @NonNull
    public final android.view.View lineDivider;

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvCount;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageViewModel viewModel;
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener clickListenerVisible;
    @Nullable
    private final android.view.View.OnClickListener clickListenerInvite;
    @Nullable
    private final android.view.View.OnClickListener clickListenerQuit;
    /**
     * Bits: 0x1 isOwner value changed, 0x2 adminCount value changed, 0x4 view model replaced, 0x8
     * full refresh including click listeners. The all-ones start is replaced by 0x8 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GroupManageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observer slots, filled by updateRegistration(0, isOwner) and
        // updateRegistration(1, adminCount) in executeBindings.
        super(bindingComponent, root, 2);
        // Expects 8 views in total, matching the slot indices read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layoutQuit = (android.support.constraint.ConstraintLayout) bindings[3];
        this.layoutQuit.setTag(null);
        this.layoutVisible = (android.support.constraint.ConstraintLayout) bindings[1];
        this.layoutVisible.setTag(null);
        this.layoutInvite = (android.support.constraint.ConstraintLayout) bindings[4];
        this.layoutInvite.setTag(null);
        this.toolbarInclude = (android.view.View) bindings[5];
        this.ivMemberSetting = (android.widget.ImageView) bindings[7];
        this.lineDivider = (android.view.View) bindings[6];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[2];
        this.tvCount.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListenerVisible = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.clickListenerInvite = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.clickListenerQuit = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x8 so the first executeBindings attaches the click listeners and reads every
        // view model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already matches every mask below (0xf,
            // 0xd, 0xe, 0x8) and makes other bits redundant.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 0x8, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is recognised. Any other id leaves state unchanged and returns
        // false, so the caller can tell the variable was not applied.
        if (24 == variableId) {
            setViewModel((com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model refreshes visibility and
            // the count. The click listeners are not reattached because they read viewModel only
            // at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the isOwner field and 1 the
        // adminCount field. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleFlag((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCountField((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleFlag(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsOwner, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other property id is ignored and returns false,
        // so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountField(android.databinding.ObservableField<java.lang.Integer> ViewModelAdminCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change arriving while bindings run
        // therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsOwnerGet = false;
        java.lang.Integer viewModelAdminCountGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsOwner = null;
        int viewModelIsOwnerViewVISIBLEViewGONE = 0;
        java.lang.String javaLangStringViewModelAdminCount = null;
        com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.Integer> viewModelAdminCount = null;

        // 0xf covers every input bit; when none is set, no view model value is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is isOwner changed (0x1), new view model (0x4) or full refresh (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isOwner
                            viewModelIsOwner = viewModel.isOwner();
                        }
                        // Re-registering on each pass moves the observer to the current field, or
                        // to none when the view model or field is null, so a replaced view model's
                        // field no longer triggers rebinds here.
                        updateRegistration(0, viewModelIsOwner);
            
                        if (viewModelIsOwner != null) {
                            // read viewModel.isOwner.get()
                            viewModelIsOwnerGet = ViewDataBinding.safeUnbox(viewModelIsOwner.get());
                        }
                        if ((dirtyFlags & 0xdL) != 0) {
                            if (viewModelIsOwnerGet) {
                                dirtyFlags |= 0x20L;
                            } else {
                                dirtyFlags |= 0x10L;
                            }
                        }


                        // read viewModel.isOwner.get() ? View.VISIBLE : View.GONE
                        viewModelIsOwnerViewVISIBLEViewGONE = ((viewModelIsOwnerGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is adminCount changed (0x2), new view model (0x4) or full refresh (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.adminCount
                            viewModelAdminCount = viewModel.getAdminCount();
                        }
                        updateRegistration(1, viewModelAdminCount);
            
                        if (viewModelAdminCount != null) {
                            // read viewModel.adminCount.get()
                            viewModelAdminCountGet = viewModelAdminCount.get();
                        }


                        // read String.valueOf(viewModel.adminCount.get())
                        javaLangStringViewModelAdminCount = java.lang.String.valueOf(ViewDataBinding.safeUnbox(viewModelAdminCountGet));
            }
        }
        // Listeners are attached only on a full refresh; they stay in place and look up viewModel
        // when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.layoutQuit.setOnClickListener(this.clickListenerQuit);
            this.layoutVisible.setOnClickListener(this.clickListenerVisible);
            this.layoutInvite.setOnClickListener(this.clickListenerInvite);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.layoutVisible.setVisibility(viewModelIsOwnerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, javaLangStringViewModelAdminCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the view model once per click; if none is set, the click does nothing.
        com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source 1 comes from layoutVisible, 2 from layoutQuit and 3 from layoutInvite, and each
        // calls a different view model method.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openDetail();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openBannedAll();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openSetting();
                }
                break;
            }
        }
    }

}
