/*
 * Binds a friends-circle item assembled from four included sub-layouts plus a RecyclerView of
 * pictures. The constructor wraps each included layout in its own child binding and registers it
 * as contained. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on all four children. The children are
 * refreshed from their own variables and dirty flags inside this binding's pass.
 */
package com.zalnevik.imkotlin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class FriendsCircleItemBinding2 extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots. For the root at slot 0, the four include tags map in order to slots 1
        // to 4, together with the layout resources whose bindings mapBindings creates for them.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"friends_circle_item_icon_name_text", "friends_circle_item_location_targeting", "friends_circle_item_time_comment_like", "friends_circle_item_comment_like_detail"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.friends_circle_item_icon_name_text, R.layout.friends_circle_item_location_targeting, R.layout.friends_circle_item_time_comment_like, R.layout.friends_circle_item_comment_like_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        // The picture list has no binding expression, so it is located by id into slot 5.
        sViewsWithIds.put(R.id.pic_list, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.bean.disvovery.DataBean mBean;
    @Nullable
    private final com.zalnevik.imkotlin.databinding.IconNameTextBinding mboundView11;
    @Nullable
    private final com.zalnevik.imkotlin.databinding.LocationTargetingBinding mboundView12;
    @Nullable
    private final com.zalnevik.imkotlin.databinding.TimeCommentLikeBinding mboundView13;
    @Nullable
    private final com.zalnevik.imkotlin.databinding.CommentLikeDetailBinding mboundView14;
    @NonNull
    public final android.support.v7.widget.RecyclerView picList;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FriendsCircleItemBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 4 come back as binding objects rather than views because the include map told
        // mapBindings to create them. setContainedBinding links each child to this parent so that
        // the child's rebind requests are routed through this binding. picList keeps its tag since
        // it was found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView11 = (com.zalnevik.imkotlin.databinding.IconNameTextBinding) bindings[1];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.zalnevik.imkotlin.databinding.LocationTargetingBinding) bindings[2];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.zalnevik.imkotlin.databinding.TimeCommentLikeBinding) bindings[3];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.zalnevik.imkotlin.databinding.CommentLikeDetailBinding) bindings[4];
        setContainedBinding(this.mboundView14);
        this.picList = (android.support.v7.widget.RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One call forces a full refresh of the whole item: this binding is marked with
                // 0x2 and then each child is invalidated too.
                mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, then each child in order, and returns on the
            // first pending one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This binding answers only to variable id 3; any other id returns false.
        if (3 == variableId) {
            setBean((com.zalnevik.imkotlin.bean.disvovery.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.zalnevik.imkotlin.bean.disvovery.DataBean Bean) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mBean = Bean;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each child so that the whole item shares one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear under the lock match the other bindings. Each child's pending
            // pass is then run in order, from the name row through to the comment detail.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
