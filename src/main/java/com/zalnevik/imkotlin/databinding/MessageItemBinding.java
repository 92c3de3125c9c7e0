/*
 * Binds the avatar and time parts of a message row from a MessageWrapper: the sender's avatar and
 * whether it shows, and the send time and whether it shows. setMessage sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings copies and clears the bits under the lock. For either
 * bit in mask 0x3, it reads four wrapper values, resolves the avatar URL and the time text, and
 * writes them to avatarView and timeText. The content, status and placeholder-image views are only
 * looked up by id and receive nothing here.
 */
package com.zalnevik.imkotlin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper;

public class MessageItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These four views have ids only and get slots 3 to 6, after the root and the two tagged
        // views at 0 to 2.
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.statusView, 5);
        sViewsWithIds.put(R.id.iv_null, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.FrameLayout avatarLayout;
    @NonNull
    public final android.widget.ImageView nullImage;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView statusView;
    @NonNull
    public final android.widget.TextView timeText;
    // variables
    @Nullable
    private MessageWrapper message;

    public MessageItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: 0 is the root, 1 the time text, 2 the avatar image, and 3 to 6
        // come from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatarView = (android.widget.ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.avatarLayout = (android.widget.FrameLayout) bindings[4];
        this.nullImage = (android.widget.ImageView) bindings[6];
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the three tagged views have their binding tag cleared. The id-table views carry
        // none.
        this.rootLayout.setTag(null);
        this.statusView = (android.widget.ImageView) bindings[5];
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so the next pass writes avatar and time even with no
                // message set.
                mDirtyFlags = 0x2L;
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
        // 16: binding id of the item variable
        if (16 == variableId) {
            setMessage((MessageWrapper) variable);
        }
        else {
            // Any id other than 16 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable MessageWrapper Message) {
        this.message = Message;
        synchronized(this) {
            // Bit 0x1 is also inside mask 0x3, so each new message rewrites both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken under the lock; bits set afterwards wait for the next pass.
            mDirtyFlags = 0;
        }
        // message
        com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper message = this.message;
        // message.showAvatar
        boolean messageShowAvatar = false;
        // message.senderId
        java.lang.String messageSenderId = null;
        // message.msgSendTime
        java.lang.Long messageMsgSendTime = null;
        // message.showTime
        boolean messageShowTime = false;
        // message.showAvatar ? View.VISIBLE : View.INVISIBLE
        int index0messageShowAvatarViewVISIBLEViewINVISIBLE = 0;
        // UserInfoUtil.getAvatar(message.senderId)
        java.lang.String messageSenderIdGetAvatar1 = null;
        // DateUtils.formatMessageTime(message.msgSendTime)
        java.lang.String messageMsgSendTimeFormatMessageTime2 = null;
        // message.showTime ? View.VISIBLE : View.GONE
        int index1messageShowTimeViewVISIBLEViewGONE = 0;

        if((dirtyFlags & 0x3L) != 0) {
            // A null message leaves both flags false and the sender id and time null, so the row
            // hides its avatar and its time.
            if (message != null) {
                messageShowAvatar = message.getShowAvatar();
                messageSenderId = message.getSenderId();
                messageMsgSendTime = message.getMsgSendTime();
                messageShowTime = message.getShowTime();
            }
            if(messageShowAvatar) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageShowTime) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // INVISIBLE hides the avatar but keeps its space in the layout. The GONE used for
                // the time frees that space instead.
                index0messageShowAvatarViewVISIBLEViewINVISIBLE = messageShowAvatar ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // The URL is looked up from the sender id even when the avatar is hidden, and the
                // image is loaded either way.
                messageSenderIdGetAvatar1 = com.zalnevik.imkotlin.core.UserInfoUtil.getAvatar(messageSenderId);
                messageMsgSendTimeFormatMessageTime2 = com.zalnevik.imkotlin.utils.DateUtils.formatMessageTime(messageMsgSendTime);
                index1messageShowTimeViewVISIBLEViewGONE = messageShowTime ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarView.setVisibility(index0messageShowAvatarViewVISIBLEViewINVISIBLE);
            // msglist_defut_protrait is resolved through avatarView on every pass and passed to
            // the loader as the placeholder drawable.
            com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter.bindImageWithPlaceholder(this.avatarView, messageSenderIdGetAvatar1, getDrawableFromResource(this.avatarView, R.drawable.msglist_defut_protrait), true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, messageMsgSendTimeFormatMessageTime2);
            this.timeText.setVisibility(index1messageShowTimeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
