/*
 * Binds one MessageWrapper to a chat row made of an avatar image, a send-time label, a nickname
 * label and a content container. The constructor finds the views through mapBindings and then
 * calls invalidateAll. setMessage marks bit 0x1 and asks for a rebind, and executeBindings later
 * takes and clears the dirty bits, reads the wrapper once, and pushes visibility, text and the
 * avatar image to the views. After construction, dirtyFlags is the only state shared by these
 * methods, and each read or write of it is done while holding this object's lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.UserInfoUtil;
import com.zalnevik.imkotlin.core.db.Message;
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper;
import com.zalnevik.imkotlin.utils.DateUtils;

public class ChatMessageBinding extends ViewDataBinding{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Bit 0x1 means setMessage ran and 0x2 means a full invalidation; bits 0x4 to 0x200 are set
     * only on the local copy inside executeBindings, to record which side of each condition was
     * taken.
     */
    private long dirtyFlags;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView nickNameText;

    static {
        viewsWithIds.put(R.id.contentLayout, 4);
    }

    public ChatMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero means no observable fields are watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The array has 5 slots: 0 root, 1 timeText, 2 avatar, 3 nickNameText, 4 contentLayout;
        // the count must cover the highest slot in viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.avatar = (ImageView) bindings[2];
        // Clearing the tag that mapBindings used to locate this view leaves the view's tag free
        // for other use.
        this.avatar.setTag(null);
        this.contentLayout = (FrameLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        this.nickNameText = (TextView) bindings[3];
        this.nickNameText.setTag(null);
        setRootTag(root);

        // Schedules a first pass, so the views get their default state even before any message is
        // set.
        invalidateAll();
    }

    /**
     * Read only inside executeBindings; when it is null, the avatar is INVISIBLE, the time and
     * nickname are GONE, and the nickname text is null.
     */
    @Nullable
    private MessageWrapper message;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits; 0x2 lies inside the 0x3 mask,
            // so the whole binding block reruns.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int bindingId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 is the only variable this binding accepts; any other id returns false so the
        // caller knows it was not handled.
        if (16 == bindingId) {
            setMessage((MessageWrapper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference first, then marks bit 0x1, so the next executeBindings reads the new
     * wrapper; no view changes here.
     */
    public void setMessage(@Nullable MessageWrapper message) {
        this.message = message;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean messageShowAvatar = false;
        String messageMsgSendTimeString = null;
        Long messageMsgSendTime = null;
        String messageSenderId = null;
        boolean messageShowTime = false;
        int messageChatTypeViewVISIBLEViewGONE = 0;
        int messageShowAvatarViewVISIBLEViewINVISIBLE = 0;
        int messageShowTimeViewVISIBLEViewGONE = 0;

        String imgAvatar = null;
        String smallAvatarUrl = null;

        Message messageMessage = null;
        String messageMessageNickName = null;
        int messageMessageChatType = 0;
        boolean imgAvatarEmpty = false;
        boolean messageMessageChatTypeChatRoom = false;

        synchronized (this) {
            // Taking and clearing the bits under the lock means a setMessage that arrives mid-pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageWrapper message = this.message;

        if ((dirtyFlags & 0x3L) != 0) {

                if (message != null) {
                    // read message.message
                    messageMessage = message.getMessage();
                    // read message.showAvatar
                    messageShowAvatar = message.getShowAvatar();
                    // read message.senderId
                    messageSenderId = message.getSenderId();
                    // read message.msgSendTime
                    messageMsgSendTime = message.getMsgSendTime();
                    // read message.showTime
                    messageShowTime = message.getShowTime();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageShowAvatar) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageShowTime) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // The wrapper can hold a null inner message; the nickname then stays null and
                // chatType stays 0.
                if (messageMessage != null) {
                    // read message.message.nickName
                    messageMessageNickName = messageMessage.getNickName();
                    // read message.message.chatType
                    messageMessageChatType = messageMessage.getChatType();
                }


                // read message.showAvatar ? View.VISIBLE : View.INVISIBLE
                messageShowAvatarViewVISIBLEViewINVISIBLE = ((messageShowAvatar) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read UserInfoUtil.getAvatar(message.senderId)
                imgAvatar = com.zalnevik.imkotlin.core.UserInfoUtil.getAvatar(messageSenderId);
                // read DateUtils.formatMessageTime(message.msgSendTime)
                messageMsgSendTimeString = com.zalnevik.imkotlin.utils.DateUtils.formatMessageTime(messageMsgSendTime);
                // read message.showTime ? View.VISIBLE : View.GONE
                messageShowTimeViewVISIBLEViewGONE = ((messageShowTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.message.chatType == 2 (chat room)
                messageMessageChatTypeChatRoom = (messageMessageChatType) == 2;
            // Only chatType 2 shows the nickname: chatType 1 gives GONE, and a null inner message
            // gives 0 and also GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(messageMessageChatTypeChatRoom) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // A null avatar string leaves imgAvatarEmpty false, so null is not replaced by the
                // small avatar and reaches loadImage as null.
                if (imgAvatar != null) {
                    // read imgAvatar.isEmpty()
                    imgAvatarEmpty = imgAvatar.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(imgAvatarEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read message.message.chatType == 2 ? View.VISIBLE : View.GONE
                messageChatTypeViewVISIBLEViewGONE = ((messageMessageChatTypeChatRoom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Bit 0x80 is set only when the user avatar string is empty, so the small avatar url is
        // read only in that case.
        if ((dirtyFlags & 0x80L) != 0 && messageMessage != null) {
            // read message.message.smallAvatarUrl
            smallAvatarUrl = messageMessage.getSmallAvatarUrl();
        }

        // For example, getAvatar returning "" with an inner message whose small url is set loads
        // that url; with no inner message, imgAvatar becomes null.
        if ((dirtyFlags & 0x3L) != 0) {
            // fall back to the message's small avatar when the user has none
            if (imgAvatarEmpty) {
                imgAvatar = smallAvatarUrl;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // INVISIBLE keeps the avatar's space in the layout, while the time and nickname use
            // GONE and collapse.
            this.avatar.setVisibility(messageShowAvatarViewVISIBLEViewINVISIBLE);
            // Passes the default portrait drawable to the image loader together with the chosen
            // url.
            ImageBindingAdapter.loadImage(this.avatar, imgAvatar, getDrawableFromResource(avatar, R.drawable.msglist_defut_protrait), true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, messageMsgSendTimeString);
            this.timeText.setVisibility(messageShowTimeViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, messageMessageNickName);
            this.nickNameText.setVisibility(messageChatTypeViewVISIBLEViewGONE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
