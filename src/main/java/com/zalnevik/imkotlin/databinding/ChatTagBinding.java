/*
 * Binds a ChatTag to a single TextView inside a RelativeLayout. The tag string becomes the text,
 * and the tag's observable choose flag picks the background drawable and the text color. The
 * ObservableField<Boolean> returned by getChoose is registered at local slot 0, so toggling it
 * later sets bit 0x1 and rebinds without another setChatTag call. Bit 0x2 marks a replaced chatTag
 * and 0x4 a full invalidation.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.user.ChatTag;

public class ChatTagBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @Nullable
    private ChatTag chatTag;
    private long dirtyFlags;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView tagText;

    public ChatTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot, used for the chatTag's choose field.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;

        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagText = (TextView) bindings[1];
        this.tagText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks, 0x7 and 0x6, so the styling and the text all rebind.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int bindingId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 23 is the only variable accepted; other ids return false.
        if (23 == bindingId) {
            setChatTag((ChatTag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setChatTag(@Nullable ChatTag chatTag) {
        this.chatTag = chatTag;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, matching updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChooseChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChooseChanged(ObservableField<Boolean> choose, int fieldId) {
        // ObservableField reports a change of its value with field id 0; returning true tells the
        // base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Drawable tagBackground = null;
        int tagTextColor = 0;
        Boolean chatTagChooseGet = null;
        ObservableField<Boolean> chatTagChoose = null;
        String chatTagTag = null;
        boolean chatTagChosen = false;


        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatTag chatTag = this.chatTag;


        if ((dirtyFlags & 0x7L) != 0) {

                // The text is read only when the chatTag itself changed (0x2) or everything was
                // invalidated (0x4), because a choose toggle (0x1) alone cannot change it.
                if ((dirtyFlags & 0x6L) != 0 && chatTag != null) {
                    // read chatTag.tag
                    chatTagTag = chatTag.getTag();
                }
                if (chatTag != null) {
                    // read chatTag.choose
                    chatTagChoose = chatTag.getChoose();
                }
                // Moves the change listener from the previously watched field to the current one;
                // passing null drops it.
                updateRegistration(0, chatTagChoose);
                if (chatTagChoose != null) {
                    // read chatTag.choose.get()
                    chatTagChooseGet = chatTagChoose.get();
                }

                // safeUnbox turns null into false, so a null chatTag or a null value inside choose
                // shows the unchosen style.
                chatTagChosen = ViewDataBinding.safeUnbox(chatTagChooseGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(chatTagChosen) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read chatTag.choose.get() ? @drawable/chat_tag_choose : @drawable/chat_tag_no_choose
                tagBackground = ((chatTagChosen) ? (getDrawableFromResource(tagText, R.drawable.chat_tag_choose)) : (getDrawableFromResource(tagText, R.drawable.chat_tag_no_choose)));
                // read chatTag.choose.get() ? @color/blue : @color/text_color_99
                tagTextColor = ((chatTagChosen) ? (getColorFromResource(tagText, R.color.blue)) : (getColorFromResource(tagText, R.color.text_color_99)));
        }

        // Chosen gives chat_tag_choose with the blue color; otherwise chat_tag_no_choose with
        // text_color_99.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.tagText, tagBackground);
            this.tagText.setTextColor(tagTextColor);
        }
        // For example, a choose toggle that sets only 0x1 restyles the view without resetting its
        // text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tagText, chatTagTag);
        }
    }
}
