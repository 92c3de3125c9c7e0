/*
 * Binds a summary row to one DataBean: a comment count, an address line that hides when the bean
 * has no location, a like count with a liked or unliked drawable, and an edit icon chosen by the
 * bean's open level. setBean stores the bean, sets dirty bit 0x1 and asks for a rebind.
 * invalidateAll sets bit 0x2 instead. executeBindings later takes a snapshot of mDirtyFlags,
 * clears it, reads the bean once and writes the derived text, visibility and drawables to the
 * views. mDirtyFlags is shared by the setters and the binding pass, and is only read or written
 * inside synchronized(this).
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class CommentLikeSummaryBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps a view id with no binding expression to slot 5 of the bindings array, so
        // mapBindings finds labelText by id rather than by tag; the number is passed to
        // mapBindings as it stands.
        sViewsWithIds.put(2131296418, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView commentNumText;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.TextView likeText;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView editIcon;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.bean.disvovery.DataBean mBean;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills six slots: tagged views land in the slot their tag names, and labelText
     * comes from the id map at slot 5. Every view found by tag has that tag cleared once it is
     * stored. labelText is left as found. invalidateAll runs last so that the first binding pass
     * only touches fields that are already assigned.
     */
    public CommentLikeSummaryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.commentNumText = (android.widget.TextView) bindings[2];
        this.commentNumText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[5];
        this.addressText = (android.widget.TextView) bindings[1];
        this.addressText.setTag(null);
        this.likeText = (android.widget.TextView) bindings[3];
        this.likeText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.editIcon = (android.widget.ImageView) bindings[4];
        this.editIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This is enough because every branch in executeBindings
                // tests the 0x3 mask, so a full refresh also covers a bean change that was still
                // pending. It also replaces the all-ones starting value of mDirtyFlags.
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
        // Only variable id 16 is accepted, and any other id returns false so the caller knows it
        // was not consumed. A value of the wrong type fails at the cast with ClassCastException.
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
            // OR keeps any invalidate bit already pending; the lock pairs with the snapshot taken
            // in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under one lock. A setter that runs during the pass
        // therefore sets fresh bits and schedules another pass instead of having its change wiped.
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

        // Runs when the bean changed (0x1) or everything was invalidated (0x2). With a null bean
        // every int stays 0 and the location stays null. The row then shows "0" for both counts, a
        // GONE address, friend_like_normal and, because open level 0 is treated as zero,
        // edit_publish_on.
        if ((dirtyFlags & 0x3L) != 0) {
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
                    // read bean.location.address
                    beanLocationAddress = beanLocation.getAddress();
                }

                // read bean.location == null
                boolean beanLocationIsNull = beanLocation == null;
                // read String.valueOf(bean.comment_num)
                beanCommentNumString = java.lang.String.valueOf(beanCommentNum);
                // read bean.is_like == 1
                boolean beanIsLikeIsOne = beanIsLike == 1;
                // read String.valueOf(bean.like)
                beanLikeString = java.lang.String.valueOf(beanLike);
                // read bean.open_level == 0
                beanOpenLevelIsZero = beanOpenLevel == 0;

            // These local bits record which side each condition took. Of them, only 0x10 (open
            // level not 0) is tested again below, where it decides whether the open-level-1
            // drawable must be loaded.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanLocationIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsLikeIsOne) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanOpenLevelIsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read bean.location == null ? View.GONE : View.VISIBLE
                addressVisibility = beanLocationIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
                // read bean.is_like == 1 ? @drawable/friend_like_check : @drawable/friend_like_normal
                likeTextDrawable = getDrawableFromResource(this.likeText, beanIsLikeIsOne ? R.drawable.friend_like_check : R.drawable.friend_like_normal);
        }
        // set only when bean.open_level != 0
        if ((dirtyFlags & 0x10L) != 0) {
                // read bean.open_level == 1
                boolean beanOpenLevelIsOne = beanOpenLevel == 1;
            // Open level 1 picks edit_friend_on. Any other nonzero level, for example 2 or -1,
            // picks edit_self_on.
            if((dirtyFlags & 0x10L) != 0) {
                if(beanOpenLevelIsOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read bean.open_level == 1 ? @drawable/edit_friend_on : @drawable/edit_self_on
                editIconLevelDrawable = getDrawableFromResource(this.editIcon, beanOpenLevelIsOne ? R.drawable.edit_friend_on : R.drawable.edit_self_on);
        }
        // For open level 0 the publish drawable is loaded here, and editIconLevelDrawable stays
        // null because its block was skipped. For any other level the drawable chosen above is
        // used. Example: level 1 gives edit_friend_on and level 3 gives edit_self_on.
        if ((dirtyFlags & 0x3L) != 0) {
            // read bean.open_level == 0 ? @drawable/edit_publish_on : the open_level == 1 choice
            editIconDrawable = beanOpenLevelIsZero ? getDrawableFromResource(this.editIcon, R.drawable.edit_publish_on) : editIconLevelDrawable;
        }
        // All view writes sit under the same mask, so a pass with no relevant bit leaves every
        // view untouched. The address text is written even while hidden; with no location it
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentNumText, beanCommentNumString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, beanLocationAddress);
            this.addressText.setVisibility(addressVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.likeText, likeTextDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, beanLikeString);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.editIcon, editIconDrawable);
        }
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
