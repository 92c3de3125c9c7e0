/*
 * Binds one discovery user row. A DataBean's nickname, avatar URL, gender, birthday and timestamp
 * become the row's text, image and gender icon. setDataBean stores the bean, raises dirty bit 1
 * and schedules a rebind, while invalidateAll raises bit 2. executeBindings takes and clears those
 * bits under the object's lock, then recomputes and applies every displayed value if either bit
 * was set. The dirty bits are the only state the setters and the binding pass share, which is why
 * every read and write of them is synchronized.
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

public class DiscoveryUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression are found by id rather than by tag: fl_avator lands
     * in slot 6 and ll_userinfo in slot 7 of the array mapBindings returns.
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
    public final ImageView genderView;
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView nickNameView;
    @NonNull
    public final TextView ageView;

    private DataBean dataBean;
    /**
     * Starts at -1, so every bit is set and the binding counts as dirty until the constructor's
     * invalidateAll narrows it to bit 2. Bit 1 means a new bean was set.
     */
    private long mDirtyFlags = -1L;

    public DiscoveryUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 8 slots: 0 to 5 hold views found by their binding
        // tags, 6 and 7 hold the id-mapped views. The casts below depend on this slot order.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.constraintRoot = (ConstraintLayout) bindings[6];
        this.avatarView = (ImageView) bindings[1];
        // Each tagged view has its lookup tag cleared once it is captured. constraintRoot and
        // userInfoLayout were found by id, so their tags are left alone.
        this.avatarView.setTag(null);
        this.genderView = (ImageView) bindings[3];
        this.genderView.setTag(null);
        this.userInfoLayout = (LinearLayout) bindings[7];
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.timeView = (TextView) bindings[5];
        this.timeView.setTag(null);
        this.nickNameView = (TextView) bindings[2];
        this.nickNameView.setTag(null);
        this.ageView = (TextView) bindings[4];
        this.ageView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills every view even if no bean is ever set,
        // in which case the null-bean defaults are shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 2 alone is enough, because executeBindings treats any
            // bit inside mask 3 as a full refresh.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is handled; any other id returns false so the caller knows this
        // binding lacks that variable. Passing a non-DataBean for id 16 throws ClassCastException.
        if (16 == variableId) {
            setDataBean((DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDataBean(@Nullable DataBean dataBean) {
        // The field is written before the lock is taken; the dirty bit set afterwards is what
        // makes the next pass read it. Null is accepted and produces the default values.
        this.dataBean = dataBean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Listeners hear about variable 16 first. The rebind is then scheduled, not run here, so
        // several setter calls can share one executeBindings pass.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int gender;
        String nickName;
        Long birthday;
        long age;
        long time;
        String timeText;
        Drawable genderView;
        String bindAge;
        String smallIcon;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock means a setter racing with
            // this pass sets its bit for the next pass and is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DataBean dataBean = this.dataBean;
        // Mask 3 covers bit 1 (bean set) and bit 2 (invalidateAll). Either bit recomputes all
        // fields, because this binding does not track individual properties.
        if ((dirtyFlags & 3L) != 0L) {
            nickName = null;
            time = 0L;
            gender = 0;
            smallIcon = null;
            birthday = null;
            // With a null bean the defaults stand: no text, time 0, gender 0 and a null birthday.
            if (dataBean != null) {
                nickName = dataBean.getNick_name();
                time = dataBean.getTime();
                gender = dataBean.getGender();
                smallIcon = dataBean.getSmall_icon();
                birthday = dataBean.getBirthday();
            }
            timeText = DateUtils.formatRelativeTime(Long.valueOf(time));
            // Only gender 1 selects the man icon. Every other value, including the null-bean
            // default 0, gets the woman icon.
            boolean getGender = gender == 1;
            // safeUnbox turns a null birthday into 0, so yearsSince always gets a primitive.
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
            // The ageView text is the yearsSince result followed by the fixed suffix 岁.
            bindAge = DateUtils.yearsSince(age) + "岁";
        } else {
            // These nulls are never written to views, because the apply block below tests the same
            // mask; untouched views keep their current content.
            nickName = null;
            bindAge = null;
            smallIcon = null;
            genderView = null;
            timeText = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // All five views are updated together whenever mask 3 matched. The time and age text
            // go straight to setText, while the nickname goes through TextViewBindingAdapter.
            ImageBindingAdapter.loadImage(this.avatarView, smallIcon, true);
            ImageViewBindingAdapter.setImageDrawable(this.genderView, genderView);
            this.timeView.setText(timeText);
            TextViewBindingAdapter.setText(this.nickNameView, nickName);
            this.ageView.setText(bindAge);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so this always returns false. Changes
        // made inside a bean that is already set appear only after setDataBean or invalidateAll.
        return false;
    }
}
