/*
 * Fills one conversation row, a swipeable item whose avatar, title, time, unread badge and sticky
 * label come from a Conversation, with the avatar also reflecting a nullable selected flag.
 * setSelected and setConversation record which input changed as a bit in dirtyFlags and request a
 * rebind. executeBindings reads both inputs, reloads the avatar on any change and rewrites the
 * text views and badge only when the conversation changed or everything was invalidated. No
 * observable fields are watched, so changes inside a Conversation object show only after it is set
 * again.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.Conversation;
import com.zalnevik.imkotlin.ui.main.message.adapter.AvatarBindingAdapter;
import com.zalnevik.imkotlin.utils.TimeUtils;

import java.util.Date;

public class ConversationItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipeLayout, 6);
        sViewsWithIds.put(R.id.bottomView, 7);
        sViewsWithIds.put(R.id.tv_delete, 8);
        sViewsWithIds.put(R.id.surfaceView, 9);
        sViewsWithIds.put(R.id.iv_type, 10);
        sViewsWithIds.put(R.id.iv_confidant, 11);
        sViewsWithIds.put(R.id.tv_msg, 12);
    }

    @NonNull
    public final LinearLayout bottomView;
    @NonNull
    public final ImageView ivConfidant;
    @NonNull
    public final ImageView ivPicture;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final RelativeLayout surfaceView;
    @NonNull
    public final SwipeLayout swipeLayout;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvSticky;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnreadCount;
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private Conversation conversation;
    @Nullable
    private Boolean selected;
    /**
     * Bit 1 is the selected flag, bit 2 the conversation and bit 4 a full invalidation.
     */
    private long dirtyFlags;

    public ConversationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, ConversationItemBinding.sIncludes, ConversationItemBinding.sViewsWithIds);
        this.bottomView = (LinearLayout) bindings[7];
        this.ivPicture = (ImageView) bindings[2];
        this.ivPicture.setTag(null);
        this.ivConfidant = (ImageView) bindings[11];
        this.ivType = (ImageView) bindings[10];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.surfaceView = (RelativeLayout) bindings[9];
        this.swipeLayout = (SwipeLayout) bindings[6];
        this.tvTime = (TextView) bindings[4];
        this.tvTime.setTag(null);
        this.tvDelete = (TextView) bindings[8];
        this.tvUnreadCount = (TextView) bindings[5];
        this.tvUnreadCount.setTag(null);
        this.tvMsg = (TextView) bindings[12];
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvSticky = (TextView) bindings[1];
        this.tvSticky.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int type, @Nullable Object obj) {
        // Id 15 carries the Boolean selected flag and id 7 the Conversation; any other id is
        // rejected with false.
        if (15 == type) {
            setSelected((Boolean) obj);
            return true;
        } else {
            if (7 == type) {
                setConversation((Conversation) obj);
                return true;
            }
            return false;
        }
    }

    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setConversation(@Nullable Conversation conversation) {
        this.conversation = conversation;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Boolean selected = this.selected;
        final Conversation conversation = this.conversation;
        final long k = dirtyFlags & 0x7L;
        boolean conversationIsChat = false;
        boolean selectedSafeUnboxSelected = false;
        int conversationType = 0;
        String conversationPicture = null;
        String tvTitleConversationTitle = null;
        int tvUnreadCountVisibility = 0;
        String tt = null;
        String s = null;
        if (k != 0L) {
            // safeUnbox turns a null selected into false.
            selectedSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if (conversation != null) {
                conversationPicture = conversation.getPicture();
                // With no conversation the type stays 0 and the picture null, so the row is not
                // treated as a chat.
                conversationType = conversation.getReceiverType();
            }
            // Receiver type 2 is what sets the chat flag that loadAvatar receives.
            conversationIsChat = conversationType == 2;
            if (k != 0L) {
                // These higher bits are set only on the local copy; the 0x7 and 0x6 checks below
                // do not depend on them.
                dirtyFlags |= conversationIsChat ? 16L : 8L;
            }
            // Mask 6 keeps the conversation and invalidation bits, so a change to selected alone
            // (flags 1) skips this block and leaves the text views as they are.
            final long dirtyFlags2 = dirtyFlags & 0x6L;
            if (dirtyFlags2 != 0L) {
                Date modifyAt = null;
                int unReadCount = 0;
                int stickyFlag = 0;
                if (conversation != null) {
                    modifyAt = conversation.getModifyAt();
                    unReadCount = conversation.getUnReadCount();
                    tvTitleConversationTitle = conversation.getTitle();
                    stickyFlag = conversation.getStickyFlag();
                }
                tt = TimeUtils.formatTime(modifyAt);
                // The badge is visible only for a positive count; a zero or negative count, or no
                // conversation, leaves the count at 0 and hides it.
                final boolean hasUnread = unReadCount > 0;
                if (dirtyFlags2 != 0L) {
                    dirtyFlags |= hasUnread ? 64L : 32L;
                }
                // A stickyFlag of 0 picks the message_up string and any other value message_unup;
                // a missing conversation counts as 0.
                final boolean b2 = stickyFlag == 0;
                if ((dirtyFlags & 0x6L) != 0x0L) {
                    dirtyFlags |= (b2 ? 256L : 128L);
                }
                // hidden (View.INVISIBLE) when there are no unread messages
                tvUnreadCountVisibility = hasUnread ? 0 : 4;
                final int tp;
                if (b2) {
                    tp = R.string.message_up;
                } else {
                    tp = R.string.message_unup;
                }
                s = this.tvSticky.getResources().getString(tp);
            }
        }
        // The avatar is reloaded for any of the three bits because it depends on the picture, the
        // chat flag and selected together; for example setSelected(true) gives flags 1, so only
        // this call runs, with selected true.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            AvatarBindingAdapter.loadAvatar(this.ivPicture, conversationPicture, true, selectedSafeUnboxSelected, conversationIsChat);
        }
        // Time, title, sticky label and badge visibility are written only when the conversation or
        // an invalidation is pending.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvTime, tt);
            this.tvUnreadCount.setVisibility(tvUnreadCountVisibility);
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleConversationTitle);
            TextViewBindingAdapter.setText(this.tvSticky, s);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
}
