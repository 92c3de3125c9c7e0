package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.PersonalBean;
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel;

/**
 * Binds a PersonalFragmentViewModel's personal data and friend status to the detail views. Only
 * bits 0x1 to 0x8 are stored: 0x1 personal data field changed, 0x2 friend status changed, 0x4 view
 * model replaced, 0x8 full rebind. Bits 0x10 to 0x2000 are set only on the local copy in
 * executeBindings to record which branch each condition took, and they never reach mDirtyFlags.
 */
public class PersonalDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The tag row has an id but no expression, so it sits at index 8 after the eight bound
        // views.
        sViewsWithIds.put(R.id.ll_tag, 8);
    }

    public PersonalDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observables are watched: slot 0 is personal data, slot 1 is friend status.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.tagLayout = (LinearLayout) bindings[8];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.selfTagLayout = (LinearLayout) bindings[1];
        this.selfTagLayout.setTag(null);
        this.friendTypeText = (TextView) bindings[2];
        this.friendTypeText.setTag(null);
        this.maritalStatusText = (TextView) bindings[3];
        this.maritalStatusText.setTag(null);
        this.sexualOrientationText = (TextView) bindings[4];
        this.sexualOrientationText.setTag(null);
        this.friendIntentionText = (TextView) bindings[5];
        this.friendIntentionText.setTag(null);
        this.addressText = (TextView) bindings[6];
        this.addressText.setTag(null);
        this.actionText = (TextView) bindings[7];
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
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
                setViewModel((com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x4 is set. Both 0xd and 0xf include it, so every view is refreshed for the new
            // view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBeanChange((ObservableField<com.zalnevik.imkotlin.bean.disvovery.PersonalBean.DataBean>) object, fieldId);
            case 1 :
                return onIntChange((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onBeanChange(ObservableField<com.zalnevik.imkotlin.bean.disvovery.PersonalBean.DataBean> Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntChange(ObservableInt Int, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalFragmentViewModel ViewModel = mViewModel;
        java.lang.String sexualOrientation;
        java.lang.String address;
        java.lang.String maritalStatus;
        java.lang.String friendIntention;
        java.lang.String friendType;
        boolean sexualOrientationEmpty;
        boolean friendIntentionEmpty;
        boolean maritalStatusEmpty;
        boolean isFriend;
        int selfVisibility;

        // 0xf covers all four stored bits. A friend status change alone still re-reads personal
        // data and the friend type, because the action label depends on them.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableField<PersonalBean.DataBean> personalData = null;
            if (ViewModel != null) {
                // read viewModel.personalData
                personalData = ViewModel.getPersonalData();
            }
            // Also called with null, which drops the watch on a previous view model's field.
            updateRegistration(0, personalData);

            PersonalBean.DataBean bean = null;
            if (personalData != null) {
                bean = personalData.get();
            }
            friendType = null;
            if (bean != null) {
                friendType = bean.getFriend_type();
            }

            if ((dirtyFlags & 0xdL) != 0) {
                // This is an exact match against a literal, so a null friend type counts as not
                // matching and keeps the views visible.
                boolean isSelf = "自己".equals(friendType);
                if (isSelf) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // the tag row and the action text are hidden on the user's own profile
                selfVisibility = isSelf ? View.GONE : View.VISIBLE;
            }
            else {
                selfVisibility = View.VISIBLE;
            }

            // Computed on every 0xf pass, not only under 0xd, because a friend status change must
            // rebuild the action label.
            isFriend = "好友".equals(friendType);
            if ((dirtyFlags & 0xfL) != 0) {
                // 0x400 (not friend) is what later enables reading the friend status; 0x800 marks
                // the friend branch.
                if (isFriend) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            if ((dirtyFlags & 0xdL) != 0) {
                if (bean != null) {
                    friendIntention = bean.getFriend_intention();
                    maritalStatus = bean.getMarital_status();
                    sexualOrientation = bean.getSexual_orientation();
                    address = bean.getAddress();
                }
                else {
                    sexualOrientation = null;
                    address = null;
                    maritalStatus = null;
                    friendIntention = null;
                }
                // Only an empty string counts as empty. A null value is not replaced with "--" and
                // is passed on as null. Example: a marital status of "" shows "--", and any other
                // non-null value shows as is.
                friendIntentionEmpty = "".equals(friendIntention);
                maritalStatusEmpty = "".equals(maritalStatus);
                sexualOrientationEmpty = "".equals(sexualOrientation);
                if (friendIntentionEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                if (maritalStatusEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                if (sexualOrientationEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            else {
                // On a friend-status-only pass these texts stay null. They are applied only under
                // 0xd, so the views keep their current text.
                sexualOrientation = null;
                address = null;
                maritalStatus = null;
                friendIntention = null;
                sexualOrientationEmpty = false;
                friendIntentionEmpty = false;
                maritalStatusEmpty = false;
            }
        }
        else {
            sexualOrientation = null;
            address = null;
            maritalStatus = null;
            friendIntention = null;
            friendType = null;
            sexualOrientationEmpty = false;
            friendIntentionEmpty = false;
            maritalStatusEmpty = false;
            isFriend = false;
            selfVisibility = View.VISIBLE;
        }

        java.lang.String maritalStatusLabel;
        java.lang.String sexualOrientationLabel;
        // The address gets no "--" substitution.
        if ((dirtyFlags & 0xdL) != 0) {
            maritalStatusLabel = maritalStatusEmpty ? "--" : maritalStatus;
            sexualOrientationLabel = sexualOrientationEmpty ? "--" : sexualOrientation;
            if (friendIntentionEmpty) {
                friendIntention = "--";
            }
        }
        else {
            maritalStatusLabel = null;
            sexualOrientationLabel = null;
            friendIntention = null;
        }

        java.lang.String friendStatusText = null;
        // The friend status is read and watched only on the not-friend branch. For a friend, the
        // label is a fixed literal.
        if ((dirtyFlags & 0x400L) != 0) {
            ObservableInt friendStatus = null;
            if (ViewModel != null) {
                // read viewModel.friendStatus
                friendStatus = ViewModel.getFriendStatus();
            }
            updateRegistration(1, friendStatus);
            // A null observable counts as status 0 when asking the view model for the text.
            int friendStatusValue = friendStatus != null ? friendStatus.get() : 0;
            if (ViewModel != null) {
                // With no view model the label stays null.
                friendStatusText = ViewModel.getFriendStatusText(friendStatusValue);
            }
        }

        java.lang.String actionLabel = null;
        if ((dirtyFlags & 0xfL) != 0) {
            actionLabel = isFriend ? "发消息" : friendStatusText;
        }

        if ((dirtyFlags & 0xdL) != 0) {

            this.selfTagLayout.setVisibility(selfVisibility);
            TextViewBindingAdapter.setText(this.friendTypeText, friendType);
            TextViewBindingAdapter.setText(this.maritalStatusText, maritalStatusLabel);
            TextViewBindingAdapter.setText(this.sexualOrientationText, sexualOrientationLabel);
            TextViewBindingAdapter.setText(this.friendIntentionText, friendIntention);
            TextViewBindingAdapter.setText(this.addressText, address);
            // Visibility follows the data bits, while the text below follows every stored bit. A
            // friend status change therefore updates the text without touching visibility.
            this.actionText.setVisibility(selfVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            TextViewBindingAdapter.setText(this.actionText, actionLabel);
        }
    }
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout selfTagLayout;
    @NonNull
    private final TextView friendTypeText;
    @NonNull
    private final TextView maritalStatusText;
    @NonNull
    private final TextView sexualOrientationText;
    @NonNull
    private final TextView friendIntentionText;
    @NonNull
    private final TextView addressText;
    @NonNull
    public final TextView actionText;
        // dirty flag
        private  long mDirtyFlags = -1L;
    @Nullable
    private com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel mViewModel;

    @Nullable
    public PersonalFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
