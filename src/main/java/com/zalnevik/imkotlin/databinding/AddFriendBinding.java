/*
 * Keeps an add-friend row in step with an AddFriendViewModel. The view model's userFound flag
 * shows or hides actionLayout. Its userInfo response supplies the avatar URL, the nickname and the
 * status that shows or hides actionIcon. setViewModel and the two observable callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits,
 * re-reads only the affected values and pushes them to the views. Taps on the two clickable views
 * come back through _internalCallbackOnClick, which forwards them to whichever view model is set
 * at the moment of the tap.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.BR;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.data.packet.QueryFriendRelationByUinResp;
import com.zalnevik.imkotlin.data.packet.UserInfo;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.AddFriendViewModel;

/**
 * Implements the generated OnClickListener.Listener so both click listeners share one callback
 * method and are told apart by the source id each was built with.
 */
public class AddFriendBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.LinearLayout actionLayout;
    @NonNull
    private final android.widget.ImageView actionIcon;
    @NonNull
    public final android.widget.TextView nameText;
    /**
     * Built with source id 2, attached to actionIcon, and routed to addFriend() in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener cancelClickListener;
    /**
     * Built with source id 1, attached to actionLayout, and routed to openProfile() in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener acceptClickListener;
    // variables
    @Nullable
    private AddFriendViewModel viewModel;

    public AddFriendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves the two observable slots that executeBindings registers: slot 0 for
        // userFound and slot 1 for userInfo.
        super(bindingComponent, root, 2);
        // mapBindings fills five slots from the inflated tree, and each cast below depends on the
        // slot order matching the layout; a reordered layout fails here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatarView = (android.widget.ImageView) bindings[2];
        // Clears the tag that mapBindings used to locate this view.
        this.avatarView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[1];
        this.actionLayout.setTag(null);
        this.actionIcon = (android.widget.ImageView) bindings[4];
        this.actionIcon.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.acceptClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with just 0x8. Because 0xd and 0xe
        // both contain 0x8, the first pass still computes every value and also attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 already selects every branch of executeBindings, so
                // any bits set before this call add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by setViewModel, a field change or invalidateAll is still
            // waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is accepted; any other id returns false and leaves the binding
        // untouched. A null variable passes the cast and clears the view model.
        if (24 == variableId) {
            setViewModel((AddFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AddFriendViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in both masks 0xd and 0xe, so the next pass re-reads userFound and userInfo
            // from the new model and moves both observer registrations to its fields. The
            // listeners are not re-attached, because they read this.viewModel at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under in executeBindings, and it
        // picks the dirty bit; returning true makes the base class schedule a rebind, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onToggleChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onInfoChanged((ObservableField<QueryFriendRelationByUinResp>) object, fieldId);
        }
        return false;
    }
    private boolean onToggleChanged(ObservableField<Boolean> viewModelUserFound, int fieldId) {
        // Only a BR._all notification marks userFound dirty; a notification naming a single
        // property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 lies only in mask 0xd, so a userFound change refreshes only
                    // actionLayout's visibility.
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onInfoChanged(ObservableField<QueryFriendRelationByUinResp> viewModelUserInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 lies only in mask 0xe, so a userInfo change refreshes the avatar,
                    // actionIcon's visibility and the name, but not actionLayout.
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A change that arrives while the views are
        // being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs concurrently.
        AddFriendViewModel viewModel = this.viewModel;
        int viewModelUserInfoGetUserStatusInt0ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelUserInfoGetUserInfoSmallAvatarUrl = null;
        int viewModelUserFoundGetViewVISIBLEViewGONE = 0;
        java.lang.String viewModelUserInfoGetUserInfoNickName = null;

        // 0xf covers every input bit. 0xd is userFound, the view model or a full refresh. 0xe is
        // userInfo, the view model or a full refresh.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<java.lang.Boolean> viewModelUserFound = null;

                if (viewModel != null) {
                    // read viewModel.userFound
                    viewModelUserFound = viewModel.getUserFound();
                }
                // Re-registers slot 0 on the current field. Passing null when there is no model
                // drops the old registration, so the previous model's field stops triggering
                // rebinds.
                updateRegistration(0, viewModelUserFound);

                // read ViewDataBinding.safeUnbox(viewModel.userFound.get())
                boolean viewModelUserFoundGet = ViewDataBinding.safeUnbox(viewModelUserFound != null ? viewModelUserFound.get() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelUserFoundGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read viewModel.userFound.get() ? View.VISIBLE : View.GONE
                viewModelUserFoundGetViewVISIBLEViewGONE = viewModelUserFoundGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<QueryFriendRelationByUinResp> viewModelUserInfo = null;
                QueryFriendRelationByUinResp viewModelUserInfoGet = null;
                UserInfo viewModelUserInfoGetUserInfo = null;
                int viewModelUserInfoGetUserStatus = 0;

                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfo = viewModel.getUserInfo();
                }
                updateRegistration(1, viewModelUserInfo);


                // Each link of the chain may be null; a missing link leaves the nickname and
                // avatar URL null and the status 0.
                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.get()
                    viewModelUserInfoGet = viewModelUserInfo.get();
                }


                if (viewModelUserInfoGet != null) {
                    // read viewModel.userInfo.get().userInfo
                    viewModelUserInfoGetUserInfo = viewModelUserInfoGet.getUserInfo();
                    // read viewModel.userInfo.get().userStatus
                    viewModelUserInfoGetUserStatus = viewModelUserInfoGet.getUserStatus();
                }

                if (viewModelUserInfoGetUserInfo != null) {
                    // read viewModel.userInfo.get().userInfo.nickName
                    viewModelUserInfoGetUserInfoNickName = viewModelUserInfoGetUserInfo.getNickName();
                    // read viewModel.userInfo.get().userInfo.smallAvatarUrl
                    viewModelUserInfoGetUserInfoSmallAvatarUrl = viewModelUserInfoGetUserInfo.getSmallAvatarUrl();
                }

                // Example: status 0, which is also the result when the response is missing, gives
                // actionIcon VISIBLE; status 1 gives GONE.
                boolean viewModelUserInfoGetUserStatusInt0 = viewModelUserInfoGetUserStatus == 0;
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelUserInfoGetUserStatusInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.userInfo.get().userStatus == 0 ? View.VISIBLE : View.GONE
                viewModelUserInfoGetUserStatusInt0ViewVISIBLEViewGONE = viewModelUserInfoGetUserStatusInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The avatar URL may be null here; the default portrait drawable is passed along with
            // it to ImageBindingAdapter.loadImage.
            ImageBindingAdapter.loadImage(this.avatarView, viewModelUserInfoGetUserInfoSmallAvatarUrl, getDrawableFromResource(avatarView, R.drawable.msglist_defut_protrait), true);
            this.actionIcon.setVisibility(viewModelUserInfoGetUserStatusInt0ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nameText, viewModelUserInfoGetUserInfoNickName);
        }
        // Listeners are attached only under 0x8, that is on the first pass and after
        // invalidateAll, not on each view model change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionLayout.setOnClickListener(acceptClickListener);
            this.actionIcon.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.actionLayout.setVisibility(viewModelUserFoundGetViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is acceptClickListener on actionLayout and calls openProfile(). Id 2 is
        // cancelClickListener on actionIcon and calls addFriend(). When no view model is set, a
        // tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                AddFriendViewModel viewModel = this.viewModel;
                // Checking the local copy means a concurrent setViewModel(null) cannot slip in
                // between the null check and the call.
                boolean viewModelNotNull2 = (viewModel != null);
                if (viewModelNotNull2) {
                    viewModel.openProfile();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AddFriendViewModel viewModel2 = this.viewModel;
                boolean viewModelNotNull3 = (viewModel2 != null);
                if (viewModelNotNull3) {
                    viewModel2.addFriend();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userFound
        flag 1 (0x2L): viewModel.userInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.userFound.get() is false
        flag 5 (0x20L): viewModel.userFound.get() is true
        flag 6 (0x40L): viewModel.userInfo.get().userStatus != 0
        flag 7 (0x80L): viewModel.userInfo.get().userStatus == 0
    flag mapping end*/

    @Nullable
    public AddFriendViewModel getViewModel() {
        return viewModel;
    }
}
