package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.vm.UserMessageViewModel;
import com.zalnevik.imkotlin.ui.chat.viewmodel.ChatViewModel;
import com.zalnevik.imkotlin.widget.chat.EaseChatExtendMenu;

/**
 * Binds UserMessageViewModel's notice flag and unread count to tvNotice and tvUnreadCount. Dirty
 * bits: 0x1 means noticeShow changed, 0x2 means count changed, 0x8 means the user message model
 * was replaced, and 0x10 means a full refresh.
 */
public class ChatBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The views listed here are found by id. The root at 0 and indices 1 to 4 are found by
        // tag, and their tags are cleared below.
        sViewsWithIds.put(R.id.include, 5);
        sViewsWithIds.put(R.id.include_emoji, 6);
        sViewsWithIds.put(R.id.chat_bg, 7);
        sViewsWithIds.put(R.id.fl_content, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.messageLayout, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.normal_extend_menu, 12);
    }
    // views
    @NonNull
    public final ImageView chatBg;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final FrameLayout flBottomContainer;
    @Nullable
    public final View includeView;
    @Nullable
    public final View includeEmojiView;
    @NonNull
    public final LinearLayout llInput;
    @NonNull
    private final RelativeLayout rlRoot;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final EaseChatExtendMenu extendMenu;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvUnreadCount;
    @NonNull
    public final TextView tvNotice;
    // variables
    @Nullable
    private ChatViewModel chatViewModel;
    @Nullable
    private UserMessageViewModel userMessageViewModel;

    public ChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 watches noticeShow and slot 1 watches count.
        super(bindingComponent, root, 2);
        // 13 is one past the highest index, 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.chatBg = (ImageView) bindings[7];
        this.divider = (View) bindings[11];
        this.flContent = (FrameLayout) bindings[8];
        this.flBottomContainer = (FrameLayout) bindings[4];
        this.flBottomContainer.setTag(null);
        this.includeView = (View) bindings[5];
        this.includeEmojiView = (View) bindings[6];
        this.llInput = (LinearLayout) bindings[3];
        this.llInput.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.messageList = (RecyclerView) bindings[10];
        this.extendMenu = (EaseChatExtendMenu) bindings[12];
        this.refreshLayout = (SmartRefreshLayout) bindings[9];
        this.tvUnreadCount = (TextView) bindings[2];
        this.tvUnreadCount.setTag(null);
        this.tvNotice = (TextView) bindings[1];
        this.tvNotice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone selects both branches through masks 0x19 and 0x1a.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 must match the one setUserMessageViewModel passes to notifyPropertyChanged. Any
        // other id besides 24 returns false.
        switch(variableId) {
            case 24 : {
                setChatViewModel((ChatViewModel) variable);
                break;
            }
            case 17 : {
                setUserMessageViewModel((UserMessageViewModel) variable);
                break;
            }
            default : {
                variableSet = false;
            }
        }
            return variableSet;
    }

    /**
     * This only stores the model. It sets no dirty bit because no view reads it.
     */
    public void setChatViewModel(@Nullable ChatViewModel chatViewModel) {
        this.chatViewModel = chatViewModel;
    }
    public void setUserMessageViewModel(@Nullable UserMessageViewModel userMessageViewModel) {
        this.userMessageViewModel = userMessageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNoticeShowChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onUnreadCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onNoticeShowChanged(ObservableField<Boolean> NoticeShow, int fieldId) {
        // Only field id 0, a whole-value change, marks the view dirty. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnreadCountChanged(ObservableInt UnreadCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. A change that arrives during the
            // update sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelUnreadCountJavaLangString = null;
        int viewModelUnreadCountVisibility = 0;
        int viewModelUnreadCountGet = 0;
        ObservableField<Boolean> viewModelNoticeShow = null;
        ObservableInt viewModelUnreadCount = null;
        UserMessageViewModel userMessageViewModel = this.userMessageViewModel;
        int viewModelNoticeShowVisibility = 0;
        boolean viewModelNoticeShowGetBoolean = false;
        Boolean viewModelNoticeShowGet = null;
        boolean viewModelUnreadCountPositive = false;

        if ((dirtyFlags & 0x1bL) != 0) {


                // 0x19 is 0x1, 0x8 and 0x10: noticeShow changed, the model changed, or a full
                // refresh.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (userMessageViewModel != null) {
                            // read userMessageViewModel.noticeShow
                            viewModelNoticeShow = userMessageViewModel.isNoticeShow();
                        }
                    // This is called even with null, so a replaced or cleared model's old
                    // observable stops notifying.
                    updateRegistration(0, viewModelNoticeShow);


                    if (viewModelNoticeShow != null) {
                        // read userMessageViewModel.noticeShow.get()
                        viewModelNoticeShowGet = viewModelNoticeShow.get();
                    }


                    // A null flag, whether from a missing model, observable or value, unboxes to
                    // false, so the notice is hidden (GONE).
                    viewModelNoticeShowGetBoolean = ViewDataBinding.safeUnbox(viewModelNoticeShowGet);
                    // Bits 0x20 to 0x100 go only into the local copy and record which side of each
                    // condition was taken. The view updates below test only 0x19 and 0x1a.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelNoticeShowGetBoolean) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read userMessageViewModel.noticeShow.get() ? View.VISIBLE : View.GONE
                    viewModelNoticeShowVisibility = viewModelNoticeShowGetBoolean ? View.VISIBLE : View.GONE;
                }
                // 0x1a is 0x2, 0x8 and 0x10: count changed, the model changed, or a full refresh.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (userMessageViewModel != null) {
                            // read userMessageViewModel.count
                            viewModelUnreadCount = userMessageViewModel.getCount();
                        }
                    // This is called even with null, so an old count observable is released.
                    updateRegistration(1, viewModelUnreadCount);


                    if (viewModelUnreadCount != null) {
                        // read userMessageViewModel.count.get()
                        viewModelUnreadCountGet = viewModelUnreadCount.get();
                    }
                    // read ("") + (userMessageViewModel.count.get())
                    viewModelUnreadCountJavaLangString = ("") + (viewModelUnreadCountGet);


                    // read (userMessageViewModel.count.get()) > (0)
                    viewModelUnreadCountPositive = (viewModelUnreadCountGet) > (0);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelUnreadCountPositive) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read (userMessageViewModel.count.get()) > (0) ? View.VISIBLE : View.GONE
                    viewModelUnreadCountVisibility = viewModelUnreadCountPositive ? View.VISIBLE : View.GONE;
                }
        }
        // A count of 3 shows "3" and is VISIBLE. A count of 0 or below is GONE. With no model the
        // count is 0, so the text becomes "0" but stays hidden.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.tvUnreadCount, viewModelUnreadCountJavaLangString);
            this.tvUnreadCount.setVisibility(viewModelUnreadCountVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.tvNotice.setVisibility(viewModelNoticeShowVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
