/*
 * Binds the location and interaction row of an item to a DataBean: address text and visibility,
 * comment and like counts, a like drawable and an edit icon chosen by the open level. setBean sets
 * dirty bit 0x1 and asks for a rebind, while invalidateAll sets 0x4. executeBindings takes a
 * snapshot and clears mDirtyFlags under the lock and recomputes everything when either bit is
 * present. setViewModel stores a view model but sets no bit, and the binding pass reads only the
 * bean.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class LocationTargetingBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; all five are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView commentNumText;
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.TextView likeText;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView editIcon;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.bean.disvovery.DataBean mBean;
    @Nullable
    private com.zalnevik.imkotlin.ui.main.discovery.DiscoveryViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public LocationTargetingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, each filled from a binding tag, which is cleared once the view is stored.
        // invalidateAll runs last so the first pass sees every field assigned.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commentNumText = (android.widget.TextView) bindings[2];
        this.commentNumText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[1];
        this.addressText.setTag(null);
        this.likeText = (android.widget.TextView) bindings[3];
        this.likeText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.editIcon = (android.widget.ImageView) bindings[4];
        this.editIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit here is 0x4. The pass tests 0x5 (bean or invalidate), so this
                // single bit forces a full refresh that also covers a pending bean change.
                mDirtyFlags = 0x4L;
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
        // Id 16 sets the bean and id 24 sets the view model; any other id returns false. A value
        // of the wrong type fails at the cast.
        if (16 == variableId) {
            setBean((com.zalnevik.imkotlin.bean.disvovery.DataBean) variable);
        }
        else if (24 == variableId) {
            setViewModel((com.zalnevik.imkotlin.ui.main.discovery.DiscoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.zalnevik.imkotlin.bean.disvovery.DataBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps an invalidate bit already pending; the lock pairs with the snapshot in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.main.discovery.DiscoveryViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and clearing together under one lock means a setter running during
        // the pass sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnevik.imkotlin.bean.disvovery.DataBean bean = mBean;
        int beanOpenLevel = 0;
        boolean beanOpenLevelIsZero = false;
        int addressVisibility = 0;
        java.lang.String beanLocationAddress = null;
        java.lang.String beanCommentNumString = null;
        java.lang.String beanLikeString = null;
        android.graphics.drawable.Drawable likeTextDrawable = null;
        android.graphics.drawable.Drawable editIconLevelDrawable = null;
        android.graphics.drawable.Drawable editIconDrawable = null;

        // With a null bean all ints stay 0 and the location stays null. The counts then read "0",
        // the address is GONE, friend_like_normal is shown, and open level 0 selects
        // edit_publish_on.
        if ((dirtyFlags & 0x5L) != 0) {
            int beanCommentNum = 0;
            int beanIsLike = 0;
            int beanLike = 0;
            com.zalnevik.imkotlin.bean.disvovery.DataBean.LocationBean beanLocation = null;

                if (bean != null) {
                    // read bean
                    beanLocation = bean.getLocation();
                    beanCommentNum = bean.getComment_num();
                    beanIsLike = bean.getIs_like();
                    beanLike = bean.getLike();
                    beanOpenLevel = bean.getOpen_level();
                }

                if (beanLocation != null) {
                    // read bean.location.getAddress()
                    beanLocationAddress = beanLocation.getAddress();
                }

                // read bean.location == null
                boolean beanLocationIsNull = beanLocation == null;
                // read bean.comment_num + ""
                beanCommentNumString = "" + beanCommentNum;
                // read bean.is_like == 1
                boolean beanIsLikeIsOne = beanIsLike == 1;
                // read bean.like + ""
                beanLikeString = "" + beanLike;
                // read bean.open_level == 0
                beanOpenLevelIsZero = beanOpenLevel == 0;

            // These local bits record which side each condition took. Only 0x20 (open level not 0)
            // is tested again below, where it gates loading of the level-1 drawable.
            if((dirtyFlags & 0x5L) != 0) {
                if(beanLocationIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(beanIsLikeIsOne) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(beanOpenLevelIsZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read bean.location == null ? View.GONE : View.VISIBLE
                addressVisibility = beanLocationIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
                // read bean.is_like == 1 ? @drawable/friend_like_check : @drawable/friend_like_normal
                likeTextDrawable = getDrawableFromResource(this.likeText, beanIsLikeIsOne ? R.drawable.friend_like_check : R.drawable.friend_like_normal);
        }
        // set only when bean.open_level != 0
        if ((dirtyFlags & 0x20L) != 0) {
                // read bean.open_level == 1
                boolean beanOpenLevelIsOne = beanOpenLevel == 1;
            // Open level 1 gives edit_friend_on. Any other nonzero level, for example 2, gives
            // edit_self_on.
            if((dirtyFlags & 0x20L) != 0) {
                if(beanOpenLevelIsOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read bean.open_level == 1 ? @drawable/edit_friend_on : @drawable/edit_self_on
                editIconLevelDrawable = getDrawableFromResource(this.editIcon, beanOpenLevelIsOne ? R.drawable.edit_friend_on : R.drawable.edit_self_on);
        }
        // At level 0 the publish drawable is loaded here and the value from the skipped block
        // stays null; otherwise the drawable chosen above is used.
        if ((dirtyFlags & 0x5L) != 0) {
            // read bean.open_level == 0 ? @drawable/edit_publish_on : the open_level == 1 choice
            editIconDrawable = beanOpenLevelIsZero ? getDrawableFromResource(this.editIcon, R.drawable.edit_publish_on) : editIconLevelDrawable;
        }
        // All writes share one mask, so a pass without the bean or invalidate bit changes no view.
        // The address is written even when hidden, as null when there is no location.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentNumText, beanCommentNumString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, beanLocationAddress);
            this.addressText.setVisibility(addressVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.likeText, likeTextDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, beanLikeString);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.editIcon, editIconDrawable);
        }
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
