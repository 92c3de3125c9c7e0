/*
 * Backs a row layout whose visible content comes from four included layouts, each with its own
 * child binding, plus an icon and a voice container found by id. This binding computes no view
 * values itself. invalidateAll, setLifecycleOwner and executeBindings forward to the four children
 * in one fixed order, and hasPendingBindings checks its own flags before checking each child. A
 * DataBean can be stored through setBean, or through setVariable with id 16.
 */
package com.zalnevik.imkotlin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;

public class FriendsCircleItemBinding3 extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight binding slots in all; the includes sit under slot 1, and their child bindings occupy
    // slots 2 to 5 in the order of the name array.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
            new String[] {"friends_circle_item_icon_name_text", "friends_circle_item_location_targeting", "friends_circle_item_time_comment_like", "friends_circle_item_comment_like_detail"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.friends_circle_item_icon_name_text,
                R.layout.friends_circle_item_location_targeting,
                R.layout.friends_circle_item_time_comment_like,
                R.layout.friends_circle_item_comment_like_detail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.friend_icon, 6);
    // friend_icon and friend_voice receive no values, so they are found by id into slots 6 and 7.
    sViewsWithIds.put(R.id.friend_voice, 7);
  }
  // views
  @NonNull
  public final ImageView friendIcon;
  @NonNull
  public final RelativeLayout voiceLayout;
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final IconNameTextBinding mboundView21;
  @Nullable
  private final LocationTargetingBinding mboundView31;
  @Nullable
  private final TimeCommentLikeBinding mboundView41;
  @Nullable
  private final CommentLikeDetailBinding mboundView51;
  @NonNull
  public final LinearLayout rootLayout;
  // variables
  @Nullable
  private DataBean mBean;

  public FriendsCircleItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    // Slot 1 is the inner container that holds the includes, while slot 0, stored in mboundView0,
    // is the layout root.
    this.rootLayout = (LinearLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.friendIcon = (ImageView) bindings[6];
    this.voiceLayout = (RelativeLayout) bindings[7];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    
    mboundView21 = (IconNameTextBinding) bindings[2];
    // Each setContainedBinding call makes this binding the child's container, so the child's
    // rebind requests go through this binding.
    setContainedBinding(mboundView21);
    mboundView31 = (LocationTargetingBinding) bindings[3];
    setContainedBinding(mboundView31);
    mboundView41 = (TimeCommentLikeBinding) bindings[4];
    setContainedBinding(mboundView41);
    mboundView51 = (CommentLikeDetailBinding) bindings[5];
    setContainedBinding(mboundView51);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Own flags only need to be nonzero here; the four children are invalidated separately
        // just below, before this binding requests its rebind.
        mDirtyFlags = 0x2L;
    }
    mboundView21.invalidateAll();
    mboundView31.invalidateAll();
    mboundView41.invalidateAll();
    mboundView51.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Children are checked in the same order as in invalidateAll, and the first pending child ends
    // the search.
    if (mboundView21.hasPendingBindings()) {
        return true;
    }
    if (mboundView31.hasPendingBindings()) {
        return true;
    }
    if (mboundView41.hasPendingBindings()) {
        return true;
    }
    if (mboundView51.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 16 is the generated id of the bound variable
      if (16 == variableId) {
          setBean((DataBean) variable);
      }
      else {
          // Any id other than 16 is rejected with false.
          variableSet = false;
      }
    return variableSet;
  }

    public void setBean(@Nullable DataBean Bean) {
        // Only stores the bean; no dirty bit is set and no rebind is requested here.
        this.mBean = Bean;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that each included binding observes LiveData with the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
    }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers zero observable local fields, so there is no change to react to.
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are cleared but no bit selects any work; each call below runs a child's
        // pending bindings, if it has any.
        mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView21);
    executeBindingsOn(mboundView31);
    executeBindingsOn(mboundView41);
    executeBindingsOn(mboundView51);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
