/*
 * Binds a personal profile header layout to a PersonalViewModel. The view model's personal-data
 * observable fills the nickname, signature, avatar, certification badge and gender icon, and its
 * birthday text observable fills genderText's label. Setters and observable callbacks only OR bits
 * into dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * pushes only the view groups whose bits are set. Bit 1 marks the data field, 2 the birthday text
 * field, 4 a new view model and 16 a full invalidation, so the masks 21, 22 and 23 each join a
 * group's bit with the view-model and full-refresh bits.
 */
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.PersonalBean;
import com.zalnevik.imkotlin.ui.user.vm.PersonalViewModel;
import com.zalnevik.imkotlin.utils.DateUtils;

public class PersonalHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll narrows it to 16; after
     * construction it is read and changed only inside synchronized(this).
     */
    private long dirtyFlags = -1;
    @NonNull
    public final TextView signText;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ImageView smallIcon;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final ImageView certificateIcon;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final TextView nickText;
    @NonNull
    public final TextView typeText;
    @Nullable
    private PersonalViewModel viewModel;
    @Nullable
    private DateUtils handler;

    /**
     * The 2 passed to super is the number of observable slots, matching registration ids 0 and 1
     * in executeBindings. mapBindings walks root into an 8-entry array: entries 0 to 5 are found
     * by binding tag, and 6 and 7 by the ids in viewIds.
     */
    public PersonalHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIds);
        this.certificateIcon = (ImageView) bindings[2];
        // Views found by binding tag have that tag cleared once mapped; containerLayout and
        // typeText were found by id and are not touched.
        this.certificateIcon.setTag((Object) null);
        this.containerLayout = (ConstraintLayout) bindings[6];
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag((Object) null);
        this.genderText = (TextView) bindings[4];
        this.genderText.setTag((Object) null);
        this.nickText = (TextView) bindings[3];
        this.nickText.setTag((Object) null);
        this.signText = (TextView) bindings[5];
        this.signText.setTag((Object) null);
        this.smallIcon = (ImageView) bindings[1];
        this.smallIcon.setTag((Object) null);
        this.typeText = (TextView) bindings[7];
        this.setRootTag(root);
        // Queues the first full bind, so every view is populated once even if no variable is ever
        // set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16 alone makes masks 21, 22 and 23 all match in
            // executeBindings.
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
        // Ids 24 and 11 select the view model and the handler; any other id returns false so the
        // caller can tell the variable was not taken.
        if (24 == variableId) {
            this.setViewModel((PersonalViewModel) variable);
        } else if (11 == variableId) {
            this.setHandler((DateUtils) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 4 reruns both the data group (4 & 21) and the birthday group (4 & 22), so the new view
     * model's fields are re-read and re-registered. notifyPropertyChanged(24) informs observers of
     * this binding.
     */
    public void setViewModel(@Nullable PersonalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setHandler(@Nullable DateUtils handler) {
        this.handler = handler;
    }

    /**
     * Routes notifications from the observables registered in executeBindings: slot 0 is the
     * personal-data field and slot 1 the birthday text field. Returning true tells the base class
     * a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onBeanChanged((ObservableField) object, fieldId);
            case 1:
                return this.onSignChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBeanChanged(ObservableField<PersonalBean.DataBean> bean, int fieldId) {
        // ObservableField.set notifies with field id 0, the whole-value change; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onSignChanged(ObservableField<String> gender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 reruns only the birthday label: with dirtyFlags 2, 2 & 22 = 2 but 2 & 21 =
                // 0, so the nickname, avatar and badge are left as they are.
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
        // Snapshotting and zeroing under one lock means a change arriving while the views are
        // being written adds fresh bits and triggers another pass, instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PersonalViewModel viewModel = this.viewModel;
        String genderLabel = null;
        String smallIconUrl = null;
        Drawable drawableFromResourceGenderText = null;
        String bnNickNameNickName = null;
        String bnSignSignatureMsg = null;
        // Starts at 0, which equals View.VISIBLE, but it is only applied after the data group has
        // assigned it.
        int certificateVisibility = 0;
        if ((dirtyFlags & 23L) != 0) {
            long beanFlags = dirtyFlags & 21L;
            if (beanFlags != 0L) {
                ObservableField<PersonalBean.DataBean> bnGetBean = null;
                if (viewModel != null) {
                    bnGetBean = viewModel.getPersonalData();
                }

                // Registering slot 0 on the current field (or null) routes that field's later
                // set() calls to onFieldChange. A new view model moves the listener to its field.
                this.updateRegistration(0, bnGetBean);
                PersonalBean.DataBean bnBean;
                if (bnGetBean != null) {
                    bnBean = bnGetBean.get();
                } else {
                    bnBean = null;
                }

                int bnCertificateStatusCertificateStatus;
                int gender;
                if (bnBean != null) {
                    bnNickNameNickName = bnBean.getNick_name();
                    bnCertificateStatusCertificateStatus = bnBean.getCertificate_status();
                    smallIconUrl = bnBean.getSmall_icon();
                    gender = bnBean.getGender();
                    bnSignSignatureMsg = bnBean.getSignature_msg();
                } else {
                    // A missing bean reads as status 0 and gender 0, so the badge is hidden, the
                    // male icon is chosen and the texts are set to null.
                    bnCertificateStatusCertificateStatus = 0;
                    gender = 0;
                }

                boolean notCertified = bnCertificateStatusCertificateStatus == 0;
                boolean female = gender == 2;
                // The bits ORed into the local copy here record which side of the certification
                // and gender tests was taken.
                if (beanFlags != 0L) {
                    if (notCertified) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                if ((dirtyFlags & 21L) != 0L) {
                    if (female) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                // the certificate badge is hidden while not certified
                certificateVisibility = notCertified ? View.GONE : View.VISIBLE;
                // Only gender 2 picks the female drawable; 0, 1 or any other value shows the male
                // one. Example: gender 2 gives ic_profile_female.
                int genderIcon = female ? R.drawable.ic_profile_female : R.drawable.ic_profile_male;
                drawableFromResourceGenderText = getDrawableFromResource(this.genderText, genderIcon);
            }

            if ((dirtyFlags & 22L) != 0L) {
                ObservableField<String> genderTextField = null;
                if (viewModel != null) {
                    genderTextField = viewModel.getBirthdayText();
                }

                // Slot 1 follows the birthday text field. Its value becomes genderText's label,
                // while the data group sets genderText's left drawable.
                this.updateRegistration(1, genderTextField);
                if (genderTextField != null) {
                    genderLabel = genderTextField.get();
                }
            }
        }

        // The data group's views are written only when its bits are set; otherwise the locals
        // still hold their null or zero defaults.
        if ((dirtyFlags & 21L) != 0L) {
            TextViewBindingAdapter.setText(this.signText, bnSignSignatureMsg);
            ImageLoader.ImageBindingAdapter.loadImage(this.smallIcon, smallIconUrl, true);
            this.certificateIcon.setVisibility(certificateVisibility);
            TextViewBindingAdapter.setDrawableLeft(this.genderText, drawableFromResourceGenderText);
            TextViewBindingAdapter.setText(this.nickText, bnNickNameNickName);
        }

        // Runs after the drawable is set, so genderText ends up with both the icon and the
        // birthday label. With dirtyFlags 1 this step is skipped and the label stays as it was.
        if ((dirtyFlags & 22L) != 0) {
            TextViewBindingAdapter.setText(this.genderText, genderLabel);
        }

    }

    static {
        includedLayouts = null;
        // Views listed here are located by resource id into slots 6 and 7 of the mapped array,
        // beyond the tagged entries 0 to 5.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fl_avator, 6);
        viewIds.put(R.id.tv_type, 7);
    }
}
