package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.user.PersonBean;
import com.zalnevik.imkotlin.ui.user.vm.UserProfileViewModel;

/**
 * Binds a profile header to UserProfileViewModel and a background URL. The dirty bits are 1 for
 * the person field, 2 for the gender-text field, 4 for viewModel, 8 for bgUrl and 16 for a full
 * rebind. Bits 32 and 64 mark the gender branch.
 */
public class UserProfileHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;
    @NonNull
    public final TextView signText;
    @NonNull
    private final ConstraintLayout containerLayout;
    @NonNull
    public final TextView praiseCountText;
    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View whiteBgView;
    @Nullable
    private String bgUrl;
    @Nullable
    private UserProfileViewModel viewModel;

    public UserProfileHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // There are 8 slots. Slots 0–5 are tagged views; praiseCountText and whiteBgView come from
        // viewIds and keep their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIds);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag((Object) null);
        this.bgImage = (ImageView) bindings[1];
        this.bgImage.setTag((Object) null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag((Object) null);
        this.genderText = (TextView) bindings[4];
        this.genderText.setTag((Object) null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag((Object) null);
        this.praiseCountText = (TextView) bindings[7];
        this.signText = (TextView) bindings[5];
        this.signText.setTag((Object) null);
        this.whiteBgView = (View) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of masks 23, 21, 22 and 24, so a full pass writes every bound view.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            this.setViewModel((UserProfileViewModel) variable);
        } else if (9 == variableId) {
            this.setBgUrl((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setBgUrl(@Nullable String bgUrl) {
        // bgUrl is a plain value that is not observed. Only this setter or invalidateAll reloads
        // the background.
        this.bgUrl = bgUrl;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onUserChanged((ObservableField) object, fieldId);
            case 1:
                // Local field 1 is the ObservableField from getGenderText, registered with
                // updateRegistration(1, ...). A change there sets bit 2 and rebinds only the
                // gender label.
                return this.onBgUrlChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onUserChanged(ObservableField<PersonBean.DataBean> user, int fieldId) {
        // ObservableField.set reports field id 0, and other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onBgUrlChanged(ObservableField<String> sign, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        UserProfileViewModel viewModel = this.viewModel;
        String bgUrl = this.bgUrl;
        String signatureMsg = null;
        String bigIcon = null;
        Drawable genderDrawable = null;
        String nickName = null;
        String genderLabel = null;
        // 23 is 16|4|2|1. The person part uses 21 (16|4|1) and the gender label uses 22 (16|4|2).
        if ((dirtyFlags & 23L) != 0) {
            long userFlags = dirtyFlags & 21L;
            if (userFlags != 0L) {
                ObservableField<PersonBean.DataBean> bnUser = null;
                if (viewModel != null) {
                    bnUser = viewModel.getPersonBean();
                }

                // The field is registered on every pass, so the listener follows the current
                // viewModel's field. A null field drops the previous listener.
                this.updateRegistration(0, bnUser);
                PersonBean.DataBean user;
                if (bnUser != null) {
                    user = bnUser.get();
                } else {
                    user = null;
                }

                int gender;
                if (user != null) {
                    nickName = user.getNick_name();
                    bigIcon = user.getBig_icon();
                    signatureMsg = user.getSignature_msg();
                    gender = user.getGender();
                } else {
                    gender = 0;
                }

                // A null user gives gender 0, so only an explicit 2 selects the female icon.
                boolean female = gender == 2;
                if (userFlags != 0L) {
                    if (female) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                genderDrawable = getDrawableFromResource(this.genderText, female ? R.drawable.ic_profile_female : R.drawable.ic_profile_male);
            }

            if ((dirtyFlags & 22L) != 0L) {
                ObservableField<String> genderTextField = null;
                if (viewModel != null) {
                    genderTextField = viewModel.getGenderText();
                }

                this.updateRegistration(1, genderTextField);
                if (genderTextField != null) {
                    genderLabel = genderTextField.get();
                } else {
                    genderLabel = null;
                }
            } else {
                genderLabel = null;
            }
        }

        // 24 is the bgUrl bit 8 with the full bit 16. The background does not depend on the
        // viewModel.
        long bgUrlFlags = dirtyFlags & 24L;
        if ((dirtyFlags & 21L) != 0) {
            TextViewBindingAdapter.setText(this.signText, signatureMsg);
            // The icon and the label of genderText are written under different masks, so a label
            // change keeps the icon.
            TextViewBindingAdapter.setDrawableLeft(this.genderText, genderDrawable);
            ImageLoader.ImageBindingAdapter.loadImageWithPlaceholder(this.avatarImage, bigIcon, getDrawableFromResource(this.avatarImage, R.drawable.default_portrait), true);
            TextViewBindingAdapter.setText(this.nameText, nickName);
        }

        if (bgUrlFlags != 0L) {
            ImageLoader.ImageBindingAdapter.loadImageWithFallback(this.bgImage, bgUrl, getDrawableFromResource(this.bgImage, R.drawable.ic_friends_circle_bg));
        }

        if ((dirtyFlags & 22L) != 0) {
            TextViewBindingAdapter.setText(this.genderText, genderLabel);
        }

    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.whiteBgView, 6);
        viewIds.put(R.id.praiseCountText, 7);
    }

    @Nullable
    public UserProfileViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public String getBgUrl() {
        return bgUrl;
    }
}
