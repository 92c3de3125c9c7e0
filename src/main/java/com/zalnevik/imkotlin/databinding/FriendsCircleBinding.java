/*
 * Binds a drawer screen with two lists to a FriendsCircleViewModel: the model's circle list feeds
 * recyclerviewDetail and its contents list feeds rclPush. Each list is watched in its own
 * observable slot, 0 for the circle list and 1 for the contents. A change in either list, or a new
 * view model, sets a bit in dirtyFlags and requests a rebind. executeBindings takes and clears the
 * bits and rebinds only the list whose bits are set. The remaining public fields are plain view
 * references for callers, and nothing here updates them.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.PushCircleContent;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleViewModel;

public class FriendsCircleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids without binding tags and their slots 4 to 17 in the mapped array; slots 0 to 3 come from
     * tagged views.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.comment_menu_layout, 4);
        viewIdMap.put(R.id.send_image, 5);
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.ll_left_bar, 7);
        viewIdMap.put(R.id.iv_left, 8);
        viewIdMap.put(R.id.tv_left, 9);
        viewIdMap.put(R.id.ll_title_bar, 10);
        viewIdMap.put(R.id.title_text, 11);
        viewIdMap.put(R.id.title_image, 12);
        viewIdMap.put(R.id.bottomLayout, 13);
        viewIdMap.put(R.id.rightText, 14);
        viewIdMap.put(R.id.iv_right_image, 15);
        viewIdMap.put(R.id.iv_float_action, 16);
        viewIdMap.put(R.id.iv_right_layout, 17);
    }

    /**
     * Bits: 0x1 circle list changed, 0x2 contents changed, 0x4 view model replaced, 0x8 full
     * invalidation. Starting at -1 keeps the binding pending until the constructor's invalidateAll
     * sets 0x8.
     */
    private long dirtyFlags = -1;
    private FriendsCircleViewModel viewModel;

    public FriendsCircleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 observable slots, matching the ids 0 and 1 used in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 18,
                includes, viewIdMap);
        this.commentMenuLayout = (android.view.View) bindings[4];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Tags are cleared only on the views found by tag, which are indices 0 to 3.
        this.drawerLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.ivFloatAction = (android.widget.ImageView) bindings[16];
        this.ivLeft = (android.widget.ImageView) bindings[8];
        this.ivRightImage = (android.widget.ImageView) bindings[15];
        this.rightLayout = (android.widget.LinearLayout) bindings[17];
        this.rightText = (android.widget.TextView) bindings[14];
        this.leftBar0 = (android.widget.LinearLayout) bindings[7];
        this.rightText0 = (android.widget.LinearLayout) bindings[13];
        this.rightText1 = (android.widget.LinearLayout) bindings[10];
        this.recyclerviewDetail = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerviewDetail.setTag(null);
        this.rclPush = (android.support.v7.widget.RecyclerView) bindings[3];
        this.rclPush.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5];
        this.titleImage = (android.widget.ImageView) bindings[12];
        this.titleText = (android.widget.RelativeLayout) bindings[6];
        this.titleText0 = (android.widget.TextView) bindings[11];
        this.tvLeft = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 24 is this layout's id for the view model variable; other ids return false.
        if (24 == variableId) {
            setViewModel((FriendsCircleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x4, which lies in both masks 0xd and 0xe, so both lists are read again from the
     * new model on the next pass.
     */
    public void setViewModel(@Nullable FriendsCircleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which list fired: 0 is the circle list and 1 the contents, as
        // registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCircleList((android.databinding.ObservableArrayList<com.zalnevik.imkotlin.bean.disvovery.DataBean>) object, fieldId);
            case 1:
                return onChangeViewModelContents((android.databinding.ObservableArrayList<PushCircleContent>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCircleList
            (android.databinding.ObservableArrayList<com.zalnevik.imkotlin.bean.disvovery.DataBean> ViewModelCircleList, int fieldId) {
        // Only fieldId 0 counts; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContents
            (android.databinding.ObservableArrayList<PushCircleContent> ViewModelContents, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and zeroed under the lock, so changes made during binding set new bits
        // for another pass rather than vanish.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<PushCircleContent> viewModelContents = null;
        android.databinding.ObservableArrayList<com.zalnevik.imkotlin.bean.disvovery.DataBean> viewModelCircleList = null;
        com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8: the circle list is read again when it changed, when the
            // model was replaced, or when everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.circleList
                    viewModelCircleList = viewModel.getCircleList();
                }
                // Moves the slot-0 watcher to the list just read; with no model it registers null,
                // which leaves slot 0 unwatched.
                updateRegistration(0, viewModelCircleList);
            }

            // 0xe is 0x2 | 0x4 | 0x8. Example: flags 0x2 from a contents change give 0x2 & 0xd =
            // 0, so recyclerviewDetail is left alone and only rclPush is rebound.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.contents
                    viewModelContents = viewModel.getContents();
                }
                updateRegistration(1, viewModelContents);
            }
        }
        // Uses the same masks as the reads above, so a list is bound only in passes where it was
        // just read; in other passes its local is still null.
        if ((dirtyFlags & 0xdL) != 0) {
            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.bindList(this.recyclerviewDetail, viewModelCircleList);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.bindList(this.rclPush, viewModelContents);
        }
    }

    /**
     * Nullable, unlike the other view fields.
     */
    @Nullable
    public final android.view.View commentMenuLayout;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.ImageView ivFloatAction;
    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final android.widget.ImageView ivRightImage;
    @NonNull
    public final android.widget.LinearLayout rightLayout;
    @NonNull
    public final android.widget.TextView rightText;

    @NonNull
    public final android.widget.LinearLayout leftBar0;
    @NonNull
    public final android.widget.LinearLayout rightText0;

    @NonNull
    public final android.widget.LinearLayout rightText1;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerviewDetail;
    @NonNull
    public final android.support.v7.widget.RecyclerView rclPush;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.ImageView titleImage;
    @NonNull
    public final android.widget.RelativeLayout titleText;

    @NonNull
    public final android.widget.TextView titleText0;
    @NonNull
    public final android.widget.TextView tvLeft;


    /**
     * Returns the model last passed to setViewModel, which may be null.
     */
    @Nullable
    public FriendsCircleViewModel getViewModel() {
        return viewModel;
    }
}
