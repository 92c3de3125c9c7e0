/*
 * Binds a time-and-like row to a DataBean: the bean's time string goes into timeText, and likeIcon
 * shows one of two drawables depending on the like flag. commentIcon is only looked up and gets no
 * binding. setBean sets dirty bit 0x1 and invalidateAll sets 0x2, and executeBindings takes a
 * snapshot and clears mDirtyFlags under the lock before writing both views when either bit is
 * present.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class TimeCommentLikeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // commentIcon has no expression, so it is found by id into slot 3.
        sViewsWithIds.put(R.id.friend_comment, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView commentIcon;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.ImageView likeIcon;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.bean.disvovery.DataBean mBean;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public TimeCommentLikeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: views found by tag have their tags cleared, and commentIcon, found by id,
        // keeps whatever tag it had.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commentIcon = (android.widget.ImageView) bindings[3];
        this.likeIcon = (android.widget.ImageView) bindings[2];
        this.likeIcon.setTag(null);
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 suffices because the pass tests the 0x3 mask, which also covers a
                // pending bean bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted; other ids return false.
        if (16 == variableId) {
            setBean((com.zalnevik.imkotlin.bean.disvovery.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.zalnevik.imkotlin.bean.disvovery.DataBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps an invalidate bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under one lock, so a bean set during the pass marks a
        // fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnevik.imkotlin.bean.disvovery.DataBean bean = mBean;
        java.lang.String beanTimeStr = null;
        android.graphics.drawable.Drawable likeIconDrawable = null;

        // A null bean leaves the time null and the like flag 0, so the time view is empty and the
        // unliked drawable is shown.
        if ((dirtyFlags & 0x3L) != 0) {
            int beanIsLike = 0;

                if (bean != null) {
                    // read bean.timeStr
                    beanTimeStr = bean.getTimeStr();
                    // read bean.is_like
                    beanIsLike = bean.getIs_like();
                }

                // read bean.is_like == 0
                boolean beanIsLikeIsZero = beanIsLike == 0;
            // These local bits only record which side the like test took; nothing later in this
            // pass reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsLikeIsZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read bean.is_like == 0 ? @drawable/friend_like_normal : @drawable/friend_like_check
                likeIconDrawable = getDrawableFromResource(this.likeIcon, beanIsLikeIsZero ? R.drawable.friend_like_normal : R.drawable.friend_like_check);
        }
        // Here only 0 counts as not liked. Any other value, for example 1 or 2, shows
        // friend_like_check.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeIcon, likeIconDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, beanTimeStr);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
