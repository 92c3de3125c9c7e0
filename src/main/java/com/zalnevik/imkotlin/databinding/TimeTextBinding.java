/*
 * Binds a MessageWrapper to two TextViews in a ConstraintLayout: the message content, and a
 * formatted send time whose visibility follows showTime. setMessage sets bit 0x1, notifies
 * property 16 and asks for a rebind, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears those bits under the lock and, when either is present, reads the wrapper and writes both
 * texts and the time label's visibility.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper;
import com.zalnevik.imkotlin.utils.DateUtils;

public class TimeTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final TextView contentText;

    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView timeText;

    public TimeTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Three slots: 0 root, 1 timeText, 2 contentText. No id table is needed because all three
        // are found by tag.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Nullable
    private MessageWrapper message;

    @Override
    public void invalidateAll() {
        // Assigns 0x2, replacing pending bits; it falls inside the 0x3 mask, so the whole block
        // reruns.
        synchronized (this) {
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
        // Id 16 is the only variable accepted; other ids return false.
        if (16 == bindingId) {
            setMessage((MessageWrapper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference before marking bit 0x1, so the next pass reads the new wrapper; the
     * views change only in executeBindings.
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
        boolean messageShowTime = false;
        String messageMsgSendTimeString = null;
        Long messageMsgSendTime = null;
        String messageContent = null;
        synchronized (this) {
            // Clearing the bits under the lock lets a setMessage made during the pass set a fresh
            // bit and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageWrapper message = this.message;
        int messageShowTimeViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null wrapper leaves the content null, passes a null time to the formatter, and
                // keeps showTime false.
                if (message != null) {
                    // read message.msgSendTime
                    messageMsgSendTime = message.getMsgSendTime();
                    // read message.showTime
                    messageShowTime = message.getShowTime();
                    // read message.content
                    messageContent = message.getContent();
                }

            // Bits 0x4 and 0x8 are set only on the local copy; nothing later reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(messageShowTime) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Runs even for a null wrapper, receiving a null time in that case.
                messageMsgSendTimeString = DateUtils.formatMessageTime(messageMsgSendTime);

                // read message.showTime ? View.VISIBLE : View.GONE
                messageShowTimeViewVISIBLEViewGONE = ((messageShowTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, showTime false sets the time to GONE so it collapses, while its text is
        // still updated.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, messageMsgSendTimeString);
            this.timeText.setVisibility(messageShowTimeViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
