/*
 * Binds one friends-circle list item whose body is built from four included layouts, each with its
 * own binding. The parent keeps a DataBean and one dirty bit. It forwards invalidation, pending
 * checks, the lifecycle owner and binding execution to the four child bindings in a fixed order,
 * so the item counts as bound only when it and all four children are. No observable fields are
 * tracked, so onFieldChange always reports no change.
 */
package com.zalnevik.imkotlin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;

public class FriendsCircleItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes;
    static {
        // 8 is the total number of view slots, matching the count passed to mapBindings.
        includes = new IncludedLayouts(8);
        // The four layouts are included inside the view in slot 1, and their bindings are placed
        // in slots 2 through 5 in the order listed; the constructor casts those slots in the same
        // order, so the name, slot and layout arrays must stay aligned.
        includes.setIncludes(1,
            new String[] {"friends_circle_item_icon_name_text", "friends_circle_item_location_targeting", "friends_circle_item_time_comment_like", "friends_circle_item_comment_like_detail"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.friends_circle_item_icon_name_text,
                    R.layout.friends_circle_item_location_targeting,
                    R.layout.friends_circle_item_time_comment_like,
                    R.layout.friends_circle_item_comment_like_detail});
    }

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Views with ids go to slots 6 and 7, after the included bindings.
        viewIdMap.put(R.id.friend_icon, 6);
        viewIdMap.put(R.id.rv_img, 7);
    }

    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final ImageView friendIcon;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final IconNameTextBinding iconNameTextBinding;
    @Nullable
    private final LocationTargetingBinding locationTargetingBinding;
    @Nullable
    private final TimeCommentLikeBinding timeCommentLikeBinding;
    @Nullable
    private final CommentLikeDetailBinding commentLikeDetailBinding;
    @NonNull
    public final RecyclerView imagesRecyclerView;
    private long mDirtyFlags = -1L;

    @Nullable
    private DataBean dataBean;

    public FriendsCircleItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIdMap);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.friendIcon = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconNameTextBinding = (IconNameTextBinding) bindings[2];
        // Registering each child as contained lets the parent's binding pass drive it; the same
        // four children are then handled in every override below.
        setContainedBinding(this.iconNameTextBinding);
        this.locationTargetingBinding = (LocationTargetingBinding) bindings[3];
        setContainedBinding(this.locationTargetingBinding);
        this.timeCommentLikeBinding = (TimeCommentLikeBinding) bindings[4];
        setContainedBinding(this.timeCommentLikeBinding);
        this.commentLikeDetailBinding = (CommentLikeDetailBinding) bindings[5];
        setContainedBinding(this.commentLikeDetailBinding);
        this.imagesRecyclerView = (RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Children are invalidated too, so a full refresh of the item reaches the included
            // layouts.
            mDirtyFlags = 0x2L;
        }
        iconNameTextBinding.invalidateAll();
        locationTargetingBinding.invalidateAll();
        timeCommentLikeBinding.invalidateAll();
        commentLikeDetailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order they are bound, and the first one with pending
        // work short-circuits to true.
        if (iconNameTextBinding.hasPendingBindings()) {
            return true;
        }
        if (locationTargetingBinding.hasPendingBindings()) {
            return true;
        }
        if (timeCommentLikeBinding.hasPendingBindings()) {
            return true;
        }
        if (commentLikeDetailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setDataBean((DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataBean(@Nullable final DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so any lifecycle-aware data in the included layouts
        // follows the item's owner.
        iconNameTextBinding.setLifecycleOwner(lifecycleOwner);
        locationTargetingBinding.setLifecycleOwner(lifecycleOwner);
        timeCommentLikeBinding.setLifecycleOwner(lifecycleOwner);
        commentLikeDetailBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The parent sets no views of its own, so a pass only runs the children's pending
        // bindings.
        executeBindingsOn(iconNameTextBinding);
        executeBindingsOn(locationTargetingBinding);
        executeBindingsOn(timeCommentLikeBinding);
        executeBindingsOn(commentLikeDetailBinding);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
