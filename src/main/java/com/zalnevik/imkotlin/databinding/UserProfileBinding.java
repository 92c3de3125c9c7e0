/*
 * Binds the user profile screen to a UserProfileViewModel: a RecyclerView fed from the model's
 * data list, and an included action-button binding that reflects whether the user is a friend. The
 * included FriendActionBinding is handled as part of this one, so invalidation, pending checks,
 * the lifecycle owner and each binding pass are all passed on to it. Setting the view model marks
 * 0x4, and list and friend changes mark 0x1 and 0x2 through onFieldChange. executeBindings
 * re-reads only what the flags select, then runs the included binding.
 */
package com.zalnevik.imkotlin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;
import com.zalnevik.imkotlin.ui.user.vm.UserProfileViewModel;

public class UserProfileBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray SPARSE_IDS;

  static {
    // Only the root, index 0, includes a layout: user_add_common_btn becomes binding slot 2.
    INCLUDES = new IncludedLayouts(14);
    INCLUDES.setIncludes(0, 
            new String[] {"user_add_common_btn"},
            new int[] {2},
            new int[] {R.layout.user_add_common_btn});
    SPARSE_IDS = new SparseIntArray();
    SPARSE_IDS.put(R.id.refresh_layout, 3);
    SPARSE_IDS.put(R.id.toolbar, 4);
    SPARSE_IDS.put(R.id.ll_left_bar, 5);
    SPARSE_IDS.put(R.id.iv_left, 6);
    SPARSE_IDS.put(R.id.tv_left, 7);
    SPARSE_IDS.put(R.id.ll_title_bar, 8);
    SPARSE_IDS.put(R.id.tv_title, 9);
    SPARSE_IDS.put(R.id.title_image, 10);
    SPARSE_IDS.put(R.id.ll_right_bar, 11);
    SPARSE_IDS.put(R.id.tv_right, 12);
    SPARSE_IDS.put(R.id.iv_right_image, 13);
  }
  
  private long dirtyFlags = -1L;
  // views
  @NonNull
  public final ImageView ivLeft;
  @NonNull
  public final ImageView ivRightImage;
  @NonNull
  public final TextView tvRight;
  @NonNull
  public final LinearLayout llLeftBar;
  @NonNull
  public final LinearLayout llRightBar;
  @NonNull
  public final LinearLayout llTitleBar;
  @NonNull
  private final FrameLayout flRoot;
  @Nullable
  private final FriendActionBinding addCommonBtn;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ImageView ivTitleImage;
  @NonNull
  public final RelativeLayout rlContent;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvLeft;
  @Nullable
  private UserProfileViewModel viewModel;

  public UserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two observed local fields: 0 for the data list and 1 for the friend flag.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 14, INCLUDES, SPARSE_IDS);
    this.ivLeft = (ImageView) bindings[6];
    this.ivRightImage = (ImageView) bindings[13];
    this.tvRight = (TextView) bindings[12];
    this.llLeftBar = (LinearLayout) bindings[5];
    this.llRightBar = (LinearLayout) bindings[11];
    this.llTitleBar = (LinearLayout) bindings[8];
    this.flRoot = (FrameLayout) bindings[0];
    this.flRoot.setTag(null);
    this.addCommonBtn = (FriendActionBinding) bindings[2];
    // Makes this binding the container of the included one, so the included binding's rebind
    // requests are routed through this binding.
    setContainedBinding(this.addCommonBtn);
    this.refreshLayout = (SmartRefreshLayout) bindings[3];
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    this.ivTitleImage = (ImageView) bindings[10];
    this.rlContent = (RelativeLayout) bindings[4];
    this.tvTitle = (TextView) bindings[9];
    this.tvLeft = (TextView) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x8L;
    }
    // The included binding must be invalidated as well, since this binding's own flags do not
    // cover its views.
    addCommonBtn.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so callers that check this binding see it.
    if (addCommonBtn.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (24 == variableId) {
      setViewModel((UserProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable UserProfileViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  @Nullable
  public UserProfileViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding uses the same lifecycle owner.
    addCommonBtn.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return handleListChanged((ObservableArrayList<DataBean>) object, fieldId);
      case 1 :
        return handleLoadingChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean handleListChanged(ObservableArrayList<DataBean> observableField, int fieldId) {
    // Only whole-value notifications, field id 0, mark a flag. Any other id returns false and
    // requests no rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    return true;
  }
  private boolean handleLoadingChanged(ObservableBoolean observableField, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // viewModel.list
    ObservableArrayList<DataBean> viewModelList = null;
    // viewModel
    UserProfileViewModel viewModel = this.viewModel;
    // viewModel.isFriend.get()
    boolean viewModelIsFriend = false;
    // viewModel.isFriend
    ObservableBoolean viewModelIsFriend1 = null;

    if ((dirtyFlags & 0xfL) != 0) {



        // 0xd covers the list flag, the view model flag and full invalidation. A friend-state
        // change alone (0x2) skips re-reading the list.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getDataList();
                }
                updateRegistration(0, viewModelList);
        }


        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFriend
                    viewModelIsFriend1 = viewModel.isFriend();
                }
                // Registered under local id 1, so later changes to the friend flag reach
                // handleLoadingChanged.
                updateRegistration(1, viewModelIsFriend1);


                if (viewModelIsFriend1 != null) {
                    // read viewModel.isFriend.get()
                    viewModelIsFriend = viewModelIsFriend1.get();
                }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // false is passed when there is no view model or no friend flag.
        this.addCommonBtn.setActionFlag(viewModelIsFriend);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // viewModelList is null here when no view model is set.
        ListBindingAdapter.setItems(this.recyclerView, viewModelList);
    }
    // Runs the included binding's pending work in the same pass, after its action flag has been
    // updated above.
    executeBindingsOn(addCommonBtn);
  }
}
// flag mapping
// flag 0 (0x1L): viewModel.list
// flag 1 (0x2L): viewModel.isFriend
// flag 2 (0x4L): viewModel
// flag 3 (0x8L): null
// flag mapping end
