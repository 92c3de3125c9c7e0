/*
 * Binds the compact discovery user row from a DataBean. It shows nickname, avatar, a gender icon,
 * an age string and the bean's own preformatted time string. Setters and invalidateAll only raise
 * dirty bits and schedule a rebind. executeBindings takes and clears the bits under the lock,
 * reads the bean once, and pushes all five values into their views if bit 1 or bit 2 was set.
 * Unlike the larger discovery row, it formats no timestamp itself and shows the yearsSince result
 * unchanged.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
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

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;
import com.zalnevik.imkotlin.utils.DateUtils;

public class DiscoveryUserCompactBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * fl_avator and ll_userinfo have no bound values, so they are located by id into slots 6 and 7
     * instead of by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_avator, 6);
        sViewsWithIds.put(R.id.ll_userinfo, 7);
    }

    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final ImageView genderView;
    @NonNull
    private final TextView ageView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView nickNameView;

    private DataBean dataBean;
    /**
     * -1 sets every bit so the binding is dirty from the start. Bit 1 marks a bean change, and bit
     * 2 is the value invalidateAll assigns.
     */
    private long mDirtyFlags = -1L;

    public DiscoveryUserCompactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 8 views: slots 0 to 5 come from binding tags and slots 6 and 7 from the id map
        // above. Each cast assumes that slot order.
        Object[] bindings = mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds);
        this.constraintRoot = (ConstraintLayout) bindings[6];
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.userInfoLayout = (LinearLayout) bindings[7];
        this.contentLayout = (LinearLayout) bindings[0];
        // Clearing the tag after capture applies only to views found by tag; the two id-mapped
        // layouts are skipped.
        this.contentLayout.setTag(null);
        this.genderView = (ImageView) bindings[3];
        this.genderView.setTag(null);
        this.ageView = (TextView) bindings[4];
        this.ageView.setTag(null);
        this.timeView = (TextView) bindings[5];
        this.timeView.setTag(null);
        this.nickNameView = (TextView) bindings[2];
        this.nickNameView.setTag(null);
        setRootTag(root);
        // Forces a first pass so every view is filled, with null-bean defaults if no bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 rather than ORing it. The pass treats any bit inside mask 3 the same
            // way, so which bits were set before does not matter.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or any setter call until executeBindings zeroes the
            // flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 is the only variable; other ids return false and leave the binding unchanged. A
        // wrong type for id 16 fails at the cast.
        if (16 == variableId) {
            setDataBean((DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDataBean(@Nullable DataBean dataBean) {
        this.dataBean = dataBean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Listeners are told about variable 16 and the pass is only scheduled, so consecutive
        // setter calls collapse into one rebind.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int gender;
        DataBean dataBean;
        long age;
        Long birthday;
        Drawable genderView;
        String bindAge;
        String smallIcon;
        String nickName;
        String timeStr;
        synchronized (this) {
            // Copying and zeroing the flags atomically means a setter that runs during this pass
            // leaves its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        dataBean = this.dataBean;
        // Either the bean bit or the invalidate bit triggers a full recompute; there is no
        // per-field tracking.
        if ((dirtyFlags & 3L) != 0L) {
            gender = 0;
            birthday = null;
            smallIcon = null;
            nickName = null;
            timeStr = null;
            // With a null bean, gender stays 0, the birthday stays null and all text values stay
            // null.
            if (dataBean != null) {
                nickName = dataBean.getNick_name();
                gender = dataBean.getGender();
                // The time text comes from getTimeStr as-is, rather than being computed from a
                // numeric timestamp.
                timeStr = dataBean.getTimeStr();
                smallIcon = dataBean.getSmall_icon();
                birthday = dataBean.getBirthday();
            }
            // Gender 1 selects the man icon; 0, 2 or any other value, the null-bean case included,
            // selects the woman icon.
            boolean getGender = gender == 1;
            // safeUnbox maps a null birthday to 0 before yearsSince sees it.
            age = safeUnbox(birthday);
            if ((dirtyFlags & 3L) != 0L) {
                if (getGender) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            int genderViewIcon = getGender ? R.drawable.man : R.drawable.woman;
            genderView = getDrawableFromResource(this.genderView, genderViewIcon);
            // The yearsSince result is bound as-is, with no suffix added.
            bindAge = DateUtils.yearsSince(age);
        } else {
            // These nulls never reach a view, because the apply block checks the same mask.
            bindAge = null;
            genderView = null;
            nickName = null;
            timeStr = null;
            smallIcon = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // Every text is written through TextViewBindingAdapter. The avatar load gets the small
            // icon URL and the flag true.
            ImageBindingAdapter.loadImage(this.avatarView, smallIcon, true);
            ImageViewBindingAdapter.setImageDrawable(this.genderView, genderView);
            TextViewBindingAdapter.setText(this.ageView, bindAge);
            TextViewBindingAdapter.setText(this.timeView, timeStr);
            TextViewBindingAdapter.setText(this.nickNameView, nickName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes inside a bean never trigger a rebind by
        // themselves.
        return false;
    }
}
