/*
 * Binds a ChatTag to a single TextView inside a RelativeLayout. The tag's text fills the view, and
 * its observable choose flag picks between two background drawables and two text colors. Setting
 * the tag, invalidating everything, or a change in the observed choose field each sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object's lock and updates only the views whose bits are set. Bit 0x1 stands for the choose
 * field, 0x2 for the tag variable and 0x4 for a full invalidation.
 */
package com.zalnevik.imkotlin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.user.ChatTag;

public class ChatTagBinding2 extends android.databinding.ViewDataBinding  {

    /**
     * Null means there are no included layouts and no id-only views, so each mapped view here
     * carries a binding tag.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tagText;
    // variables
    @Nullable
    private ChatTag chatTag;

    public ChatTagBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observed-field slot; executeBindings gives slot 0 to
        // chatTag.choose.
        super(bindingComponent, root, 1);
        // Collects the two tagged views into the bindings array: the root at index 0 and the text
        // at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Once captured, each view's layout binding tag is cleared.
        this.rootLayout.setTag(null);
        this.tagText = (android.widget.TextView) bindings[1];
        this.tagText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the views before any tag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The lone 0x4 bit lies inside both masks 0x7 and
                // 0x6, so the next pass rebinds text, background and color.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true while any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23: binding id of the chat tag variable
        if (23 == variableId) {
            setChatTag((ChatTag) variable);
        }
        else {
            // Unknown ids leave the binding untouched and are reported back as false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatTag(@Nullable ChatTag ChatTag) {
        this.chatTag = ChatTag;
        synchronized(this) {
            // Bit 0x2 falls in both masks, so a new tag refreshes its text as well as its chosen
            // look.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; executeBindings registers it for
                // chatTag.choose.
                return onChooseChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChooseChanged(android.databinding.ObservableField<java.lang.Boolean> ChatTagChoose, int fieldId) {
        switch (fieldId) {
            // 0: the whole observed field changed
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies in mask 0x7 but not in 0x6. Flipping choose from false to
                        // true redraws the background and color, while the text stays as it is
                        // because 0x1 & 0x6 is 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Any other property id on the field is ignored and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and reset under the lock, so a change arriving during the
        // update sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // chatTag
        com.zalnevik.imkotlin.bean.user.ChatTag chatTag = this.chatTag;
        // chatTag.tag
        java.lang.String chatTagTag = null;
        // chatTag.choose
        android.databinding.ObservableField<java.lang.Boolean> chatTagChoose = null;
        // java.lang.Boolean.TRUE.equals(chatTag.choose.get())
        boolean chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGet = false;
        // java.lang.Boolean.TRUE.equals(chatTag.choose.get()) ? @drawable/chat_tag_choose : @drawable/chat_tag_no_choose
        android.graphics.drawable.Drawable chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGetDrawableChatTagChooseDrawableChatTagNoChoose = null;
        // java.lang.Boolean.TRUE.equals(chatTag.choose.get()) ? @color/blue : @color/text_color_99
        int chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGetColorBlueColorTextColor_99 = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // The text is read only for a new tag or a full invalidation. A null tag leaves it
            // null.
            if ((dirtyFlags & 0x6L) != 0 && chatTag != null) {
                chatTagTag = chatTag.getTag();
            }
            if (chatTag != null) {
                chatTagChoose = chatTag.getChoose();
            }
            // observe chatTag.choose so that its changes trigger a rebind
            updateRegistration(0, chatTagChoose);
            // safeUnbox turns a null Boolean into false. A null tag or an unset choose therefore
            // falls back to chat_tag_no_choose and text_color_99.
            chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGet = android.databinding.ViewDataBinding.safeUnbox(chatTagChoose != null ? chatTagChoose.get() : null);
            if(chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGet) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }

                // Both drawables are resolved through tagText, so they come from that view's
                // context.
                chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGetDrawableChatTagChooseDrawableChatTagNoChoose = ((chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGet) ? (getDrawableFromResource(this.tagText, R.drawable.chat_tag_choose)) : (getDrawableFromResource(this.tagText, R.drawable.chat_tag_no_choose)));
                chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGetColorBlueColorTextColor_99 = ((chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGet) ? (getColorFromResource(this.tagText, R.color.blue)) : (getColorFromResource(this.tagText, R.color.text_color_99)));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tagText, chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGetDrawableChatTagChooseDrawableChatTagNoChoose);
            this.tagText.setTextColor(chatTagChooseGetJavaLangBooleanTRUEEqualsChatTagChooseGetColorBlueColorTextColor_99);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // This runs only for bits 0x2 or 0x4, matching the read guard above. When only choose
            // changed, chatTagTag is still null and the existing text is not overwritten.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, chatTagTag);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
