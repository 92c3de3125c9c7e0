/*
 * Binds the chat intro screen to a ChatIntroceViewModel. Its pageTags list feeds rvIntroce, its
 * canRefresh flag sets intoButton's background and enabled state, and clicks on introLayout call
 * its nextTagPage. setViewModel and invalidateAll mark dirty bits and request a rebind. The list
 * and the flag are observed in slots 0 and 1, so later changes to them reach onFieldChange and
 * mark bits 0x1 and 0x2. executeBindings reads the bits once, reruns only the blocks whose masks
 * match, re-registers the observed objects, and then writes the views.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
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

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.user.ChatTag;
import com.zalnevik.imkotlin.ui.login.ChatIntroceViewModel;

public class ChatIntroBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expressions are found by id, and the number is their slot in the
        // bindings array.
        sViewsWithIds.put(R.id.ll_login, 4);
        sViewsWithIds.put(R.id.fl, 5);
        sViewsWithIds.put(R.id.change, 6);
        sViewsWithIds.put(R.id.rl_waiting, 7);
        sViewsWithIds.put(R.id.tv_tips, 8);
        sViewsWithIds.put(R.id.iv_circle, 9);
    }

    @NonNull
    public final ImageView changeButton;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView circleImage;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout introLayout;
    @NonNull
    public final RelativeLayout waitingLayout;
    @NonNull
    public final RecyclerView rvIntroce;
    @NonNull
    public final TextView intoButton;
    @NonNull
    public final TextView tipsText;
    @Nullable
    private ChatIntroceViewModel viewModel;
    /**
     * One listener is cached here and reused across rebinds. unWrap only swaps the view model it
     * calls.
     */
    private ChatIntroClickListener viewModelNextTagPageAndroidViewViewOnClickListener;

    /**
     * Bit meanings: 0x1 means the tag list was mutated, 0x2 means canRefresh changed, 0x4 means a
     * new view model, and 0x8 means a full refresh.
     */
    private long mDirtyFlags = -1;

    public ChatIntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 reserves the two observed-object slots that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.changeButton = (ImageView) bindings[6];
        this.frameLayout = (FrameLayout) bindings[5];
        this.circleImage = (ImageView) bindings[9];
        this.loginLayout = (LinearLayout) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.introLayout = (LinearLayout) bindings[3];
        this.introLayout.setTag(null);
        this.waitingLayout = (RelativeLayout) bindings[7];
        this.rvIntroce = (RecyclerView) bindings[1];
        this.rvIntroce.setTag(null);
        this.intoButton = (TextView) bindings[2];
        this.intoButton.setTag(null);
        this.tipsText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone falls inside all three masks, 0xd, 0xe and 0xc, so a full refresh reruns
            // every block.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23 is the variable id this layout gives viewModel. Any other id returns false.
        if (23 == variableId) {
            setViewModel((ChatIntroceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public ChatIntroceViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable ChatIntroceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Any mutation of the list arrives with fieldId 0, so every change to the tag list
                // rebinds rvIntroce.
                return onTagsChanged((ObservableArrayList<ChatTag>) object, fieldId);
            case 1:
                // A change notification on the flag marks bit 0x2, and that rebinds only
                // intoButton.
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells the base class a rebind is needed. A non-zero fieldId is ignored and
     * returns false.
     */
    private boolean onTagsChanged(ObservableArrayList<ChatTag> tags, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableField<Boolean> enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<ChatTag> tags = null;
        ChatIntroceViewModel viewModel = this.viewModel;
        boolean viewModelCanRefreshGet = false;
        Drawable intoButtonAndroidDrawableChooseIntoBgAndroidDrawableChooseNoIntoBg = null;
        ChatIntroClickListener viewModelNextTagPageAndroidViewViewOnClickListener1 = null;
        ObservableField<Boolean> viewModelCanRefresh = null;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. For example, flags of 0x1 alone rebind only rvIntroce and skip the
            // canRefresh and listener blocks.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageTags
                        tags = viewModel.getPageTags();
                    }
                    // Moves slot 0's observation to the current list, so a list from an earlier
                    // view model no longer marks bit 0x1. With a null view model, slot 0 is given
                    // null.
                    updateRegistration(0, tags);
            }
            // Example: a canRefresh change alone (0x2) passes 0xe but not 0xd or 0xc, so only
            // intoButton is redrawn.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canRefresh
                        viewModelCanRefresh = viewModel.getCanRefresh();
                    }
                    // Re-points slot 1 at the current canRefresh field the same way slot 0 follows
                    // the list.
                    updateRegistration(1, viewModelCanRefresh);


                    // A null field, or a null value inside it, leaves the flag false. That picks
                    // choose_no_into_bg and disables intoButton.
                    if (viewModelCanRefresh != null) {
                        // read viewModel.canRefresh.get()
                        viewModelCanRefreshGet = ViewDataBinding.safeUnbox(viewModelCanRefresh.get());
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCanRefreshGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.canRefresh.get() ? @drawable/choose_into_bg : @drawable/choose_no_into_bg
                    intoButtonAndroidDrawableChooseIntoBgAndroidDrawableChooseNoIntoBg = viewModelCanRefreshGet ? getDrawableFromResource(intoButton, R.drawable.choose_into_bg) : getDrawableFromResource(intoButton, R.drawable.choose_no_into_bg);
            }
            // Only a new view model or a full refresh (0x4 or 0x8) touches the click listener,
            // because the listener depends on nothing observed.
            if ((dirtyFlags & 0xcL) != 0) {

                    // The cached ChatIntroClickListener is created on first use and then
                    // retargeted. unWrap yields null for a null view model, which clears
                    // introLayout's listener.
                    if (viewModel != null) {
                        // read (viewModel::nextTagPage)
                        viewModelNextTagPageAndroidViewViewOnClickListener = viewModelNextTagPageAndroidViewViewOnClickListener1 = (((viewModelNextTagPageAndroidViewViewOnClickListener == null) ? (viewModelNextTagPageAndroidViewViewOnClickListener = new ChatIntroClickListener()) : viewModelNextTagPageAndroidViewViewOnClickListener).unWrap(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.introLayout.setOnClickListener(viewModelNextTagPageAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // tags is null when there is no view model, and it is passed to ListBindingAdapter as
            // it is.
            ListBindingAdapter.setItems(this.rvIntroce, tags);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapter.setBackground(this.intoButton, intoButtonAndroidDrawableChooseIntoBgAndroidDrawableChooseNoIntoBg);
            this.intoButton.setEnabled(viewModelCanRefreshGet);
        }
    }

    /**
     * Forwards clicks to the view model held in value. One instance lives per binding, and unWrap
     * replaces its target on each rebind.
     */
    public static class ChatIntroClickListener implements View.OnClickListener {
        private ChatIntroceViewModel value;

        public ChatIntroClickListener unWrap(ChatIntroceViewModel value) {
            this.value = value;
            // Returning null instead of this makes the caller set no click listener when there is
            // no view model, while the field still records the null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.nextTagPage(view);
        }
    }
}
