/*
 * Shows a single allow-chat switch for a GroupManageMemberSettingViewModel. switchIcon gets the
 * switch_on or switch_off drawable from the isAllowChat flag, and a tap on it calls
 * toggleAllowChat(). Changes to that flag or to the view model set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears the bits before updating the icon.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.BR;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupManageMemberSettingViewModel;

public class GroupManageMemberSettingBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The toolbar include, detailLayout and divider are found by id into slots 2, 3 and 4 and are
     * not updated by this binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.include_toolbar, 2);
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.cl_manager_detail, 3);
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.line, 4);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout detailLayout;
    @Nullable
    public final android.view.View toolbar;
    @NonNull
    public final android.widget.ImageView switchIcon;
    @NonNull
    public final android.view.View divider;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // variables
    @Nullable
    private GroupManageMemberSettingViewModel viewModel;

    public GroupManageMemberSettingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for isAllowChat.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.detailLayout = (android.support.constraint.ConstraintLayout) bindings[3];
        this.toolbar = (android.view.View) bindings[2];
        this.switchIcon = (android.widget.ImageView) bindings[1];
        this.switchIcon.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets only 0x4, which lies inside mask 0x7, so the first pass picks the drawable and
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 24 is accepted; any other id returns false.
        if (24 == variableId) {
            setViewModel((GroupManageMemberSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GroupManageMemberSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 is in mask 0x7, so the next pass re-reads isAllowChat from the new model and
            // moves the slot-0 registration. With null, the icon falls back to switch_off.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSwitchChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSwitchChanged(ObservableField<Boolean> viewModelIsAllowChat, int fieldId) {
        // Only a BR._all notification sets 0x1 and asks for a rebind; other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change arriving during the update
        // sets bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupManageMemberSettingViewModel viewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelIsAllowChatGetSwitchOnSwitchOff = null;
        ObservableField<java.lang.Boolean> viewModelIsAllowChat = null;
        boolean viewModelIsAllowChatGet = false;

        // Any of the three input bits re-reads the flag, because this binding has only one
        // computed value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isAllowChat
                    viewModelIsAllowChat = viewModel.isAllowChat();
                }
                updateRegistration(0, viewModelIsAllowChat);


                // read ViewDataBinding.safeUnbox(viewModel.isAllowChat.get())
                viewModelIsAllowChatGet = ViewDataBinding.safeUnbox(viewModelIsAllowChat != null ? viewModelIsAllowChat.get() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsAllowChatGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isAllowChat.get() ? @drawable/switch_on : @drawable/switch_off
                viewModelIsAllowChatGetSwitchOnSwitchOff = viewModelIsAllowChatGet ? getDrawableFromResource(switchIcon, R.drawable.switch_on) : getDrawableFromResource(switchIcon, R.drawable.switch_off);
        }
        // The listener is attached only under 0x4, on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.switchIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.switchIcon, viewModelIsAllowChatGetSwitchOnSwitchOff);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        GroupManageMemberSettingViewModel viewModel = this.viewModel;
        // Only one listener exists, so sourceId is not checked. A tap with a model set calls
        // toggleAllowChat(); with no model it does nothing.
        boolean viewModelNotNull0 = false;

        viewModelNotNull0 = (viewModel != null);
        if (viewModelNotNull0) {


            viewModel.toggleAllowChat();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isAllowChat
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isAllowChat.get() is false
        flag 4 (0x10L): viewModel.isAllowChat.get() is true
    flag mapping end*/
}
