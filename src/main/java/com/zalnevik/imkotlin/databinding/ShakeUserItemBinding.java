/*
 * Binds one shake result card from a ShakeBean.DataBean. It shows nickname and signature text, an
 * avatar with a default portrait drawable, and a male or female icon as genderView's left
 * drawable. setDataBean and invalidateAll only raise dirty bits and schedule a rebind.
 * executeBindings takes and clears the bits under the lock and, if either bit was set, recomputes
 * and applies all four bound values together.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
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

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.ShakeBean;
import com.zalnevik.imkotlin.widget.UserCardView;

public class ShakeUserItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // profileBgView and praiseCountText are found by id into slots 5 and 6. They become
        // userCardView and praiseCountView, which this binding never writes to.
        sViewsWithIds.put(R.id.profileBgView, 5);
        sViewsWithIds.put(R.id.praiseCountText, 6);
    }

    @NonNull
    public final TextView signatureView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView praiseCountView;
    @NonNull
    public final UserCardView userCardView;
    @NonNull
    public final TextView genderView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView nickNameView;

    private ShakeBean.DataBean dataBean;
    /**
     * -1 means fully dirty at creation. Afterwards bit 1 marks a new bean and bit 2 is set by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ShakeUserItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 to 4 come from binding tags and 5 and 6 from the id map. Each cast below
        // depends on this order.
        Object[] bindings = mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds);
        this.signatureView = (TextView) bindings[4];
        this.signatureView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.praiseCountView = (TextView) bindings[6];
        this.userCardView = (UserCardView) bindings[5];
        this.genderView = (TextView) bindings[3];
        this.genderView.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.nickNameView = (TextView) bindings[2];
        this.nickNameView.setTag(null);
        setRootTag(root);
        // Runs one pass after construction so the views show null-bean defaults even before any
        // bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 directly; any bit inside mask 3 already causes a full refresh.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from any setter or invalidateAll call until executeBindings
            // consumes the flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 16 is accepted, and it must carry a ShakeBean.DataBean or the cast throws. Other
        // ids return false.
        if (16 == variableId) {
            setDataBean((ShakeBean.DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDataBean(@Nullable ShakeBean.DataBean dataBean) {
        this.dataBean = dataBean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies listeners of variable 16, then schedules the pass rather than running it, so
        // back-to-back sets bind once.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String signatureMsg;
        String nickName;
        ShakeBean.DataBean dataBean;
        String smallIcon;
        Drawable genderDrawable;
        synchronized (this) {
            // Taking and zeroing the flags under one lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        dataBean = this.dataBean;
        // Mask 3 joins the bean bit and the invalidate bit; either one recomputes everything.
        if ((dirtyFlags & 3L) != 0L) {
            signatureMsg = null;
            nickName = null;
            int gender = 0;
            smallIcon = null;
            // A null bean leaves null texts, a null icon URL and gender 0.
            if (dataBean != null) {
                nickName = dataBean.getNick_name();
                signatureMsg = dataBean.getSignature_msg();
                gender = dataBean.getGender();
                smallIcon = dataBean.getSmall_icon();
            }
            // Here gender 2 selects the female icon and every other value, including the null-bean
            // default 0, selects the male icon.
            boolean getGender = gender == 2;
            if ((dirtyFlags & 3L) != 0L) {
                if (getGender) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            int genderView = getGender ? R.drawable.ic_profile_female : R.drawable.ic_profile_male;
            // The chosen drawable is loaded through genderView and then placed as that TextView's
            // left drawable.
            genderDrawable = getDrawableFromResource(this.genderView, genderView);
        } else {
            // These nulls are never applied, since the apply block uses the same mask and skips
            // when no bit is set.
            signatureMsg = null;
            smallIcon = null;
            nickName = null;
            genderDrawable = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.signatureView, signatureMsg);
            TextViewBindingAdapter.setDrawableLeft(this.genderView, genderDrawable);
            // The default portrait drawable is resolved on every pass and handed to the loader
            // with the small icon URL and the flag true.
            ImageBindingAdapter.loadImage(this.avatarView, smallIcon,
                    getDrawableFromResource(this.avatarView, R.drawable.default_portrait), true);
            TextViewBindingAdapter.setText(this.nickNameView, nickName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind. Bean edits appear
        // only after setDataBean or invalidateAll.
        return false;
    }
}
