/*
 * Binds a user-info edit form to a plain PersonalBean.DataBean plus separate title and birthday
 * strings, and copies nickname and signature edits back into that bean. Setters mark bits in
 * dirtyFlags (1 title, 2 bean, 4 birthday, 8 full invalidation) and request a rebind.
 * executeBindings snapshots and clears these bits, then writes the title under mask 0x9, the
 * bean-derived texts under 0xa and the birthday under 0xc. The bean is not observed, so later
 * changes to its fields reach the views only after setBean or invalidateAll. The two inverse
 * listeners are attached to the edit fields on the full-invalidation pass and write typed text
 * into whichever bean is set when they run.
 */
package com.zalnevik.imkotlin.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.PersonalBean;
import com.zalnevik.imkotlin.widget.ClearEditTextView;

public class UserInfoEditBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Writes the edited nick name back into the bean
    private InverseBindingListener nickListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String and, when a bean is set, stores it
            // through setNick_name; with no bean the edit is dropped. This binding observes no
            // fields, so the write does not schedule a rebind here.
            String childFactoryGetGbValue = TextViewBindingAdapter.getTextString(UserInfoEditBinding.this.nickEdit);
            boolean beanJavaLangObjectNull = false;
            PersonalBean.DataBean bean = UserInfoEditBinding.this.bean;

            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                if (bean != null) {
                    bean.setNick_name(childFactoryGetGbValue);
                }
            }
        }
    };
    // Writes the edited signature back into the bean
    private InverseBindingListener signListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Works like the nickname listener, but for signEdit and setSignature_msg; it is
            // called from the text watcher installed in executeBindings.
            String childFactoryGetGbValue = TextViewBindingAdapter.getTextString(UserInfoEditBinding.this.signEdit);
            boolean beanJavaLangObjectNull = false;
            PersonalBean.DataBean bean = UserInfoEditBinding.this.bean;

            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                if (bean != null) {
                    bean.setSignature_msg(childFactoryGetGbValue);
                }
            }
        }
    };
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x8; after that it is read and
     * written only inside synchronized(this).
     */
    private long dirtyFlags = -1;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final LinearLayout birthdayLayout;
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final LinearLayout chatTagLayout;
    @NonNull
    public final LinearLayout districtLayout;
    @NonNull
    public final TextView friendIntentionText;
    @NonNull
    public final LinearLayout friendIntentionLayout;
    @NonNull
    public final LinearLayout marriageLayout;
    @NonNull
    public final TextView marriageText;
    @NonNull
    public final ClearEditTextView nickEdit;
    @NonNull
    public final LinearLayout nickLayout;
    @NonNull
    public final LinearLayout sexLayout;
    @NonNull
    public final TextView sexText;
    @NonNull
    public final LinearLayout sexualLayout;
    @NonNull
    public final TextView sexualText;
    @NonNull
    public final LinearLayout signLayout;
    @NonNull
    public final ClearEditTextView signEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private PersonalBean.DataBean bean;
    @Nullable
    private String birthday;
    @Nullable
    private String title;

    /**
     * The 0 passed to super means no observable slots, which is why onFieldChange returns false.
     * mapBindings fills a 19-entry array: entries 0 to 9 by binding tag, and 10 to 18 by the ids
     * in sViewsWithIds.
     */
    public UserInfoEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.addressText = (TextView) bindings[8];
        this.addressText.setTag(null);
        this.birthdayText = (TextView) bindings[9];
        this.birthdayText.setTag(null);
        this.friendIntentionText = (TextView) bindings[7];
        this.friendIntentionText.setTag(null);
        this.birthdayLayout = (LinearLayout) bindings[13];
        this.chatTagLayout = (LinearLayout) bindings[18];
        this.districtLayout = (LinearLayout) bindings[17];
        this.friendIntentionLayout = (LinearLayout) bindings[16];
        this.marriageLayout = (LinearLayout) bindings[14];
        this.marriageText = (TextView) bindings[5];
        this.marriageText.setTag(null);
        this.nickEdit = (ClearEditTextView) bindings[1];
        this.nickEdit.setTag(null);
        this.nickLayout = (LinearLayout) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sexLayout = (LinearLayout) bindings[12];
        this.sexText = (TextView) bindings[3];
        this.sexText.setTag(null);
        this.sexualLayout = (LinearLayout) bindings[15];
        this.sexualText = (TextView) bindings[6];
        this.sexualText.setTag(null);
        this.signEdit = (ClearEditTextView) bindings[2];
        this.signEdit.setTag(null);
        this.signLayout = (LinearLayout) bindings[11];
        setRootTag(root);
        // Queues the first full bind, which also installs the text watchers on both edit fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone satisfies every mask used in executeBindings (0x9, 0xa, 0xc and 0x8), so
            // all views are rewritten and the watchers are attached.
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
        // Ids 4, 21 and 5 select title, bean and birthday; any other id returns false.
        if (4 == variableId) {
            setTitle((String) variable);
        } else if (21 == variableId) {
            setBean((PersonalBean.DataBean) variable);
        } else if (5 == variableId) {
            setBirthday((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 reruns only the bean-derived texts. The title and birthday views keep their values,
     * and the watchers are not reattached because 0x2 & 0x8 = 0.
     */
    public void setBean(@Nullable PersonalBean.DataBean bean) {
        this.bean = bean;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x4 refreshes only birthdayText, since 0x4 & 0xc is non-zero while 0x4 & 0xa = 0.
     */
    public void setBirthday(@Nullable String birthday) {
        this.birthday = birthday;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Bit 0x1 refreshes only titleText, through mask 0x9.
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under one lock keeps a setter that runs mid-bind from being
        // lost: it sets new bits and requests another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        PersonalBean.DataBean bean = this.bean;
        String birthday = this.birthday;
        String bnNickName = null;
        String bnSignSignatureMsg = null;
        String bnFriendIntentionFriendIntention = null;
        String bnAddressAddress = null;
        String bnSextualOrientationSexualOrientation = null;
        String bnMarriageMaritalStatus = null;
        String sexString = null;
        boolean friendIntentionEmpty = false;
        boolean addressEmpty = false;
        boolean sexualOrientationEmpty = false;
        boolean maritalStatusEmpty = false;
        // 0xa is the bean bit 0x2 plus the full-refresh bit 0x8.
        long beanFlags = dirtyFlags & 0xaL;
        if (beanFlags != 0) {
            // A null bean leaves gender at 0 and every string null, so sexText shows the woman
            // string and the other texts are set to null.
            int gender = 0;
            if (bean != null) {
                bnNickName = bean.getNick_name();
                gender = bean.getGender();
                bnSignSignatureMsg = bean.getSignature_msg();
                bnFriendIntentionFriendIntention = bean.getFriend_intention();
                bnAddressAddress = bean.getAddress();
                bnSextualOrientationSexualOrientation = bean.getSexual_orientation();
                bnMarriageMaritalStatus = bean.getMarital_status();
            }
            // Only gender 1 selects the man string; 2, 0 or any other value selects the woman
            // string. Example: gender 1 gives R.string.user_sex_man.
            boolean isMan = gender == 1;
            // "".equals(x) is false for null, so a null field is written as null text; only an
            // empty string gets the placeholder below.
            friendIntentionEmpty = "".equals(bnFriendIntentionFriendIntention);
            addressEmpty = "".equals(bnAddressAddress);
            sexualOrientationEmpty = "".equals(bnSextualOrientationSexualOrientation);
            maritalStatusEmpty = "".equals(bnMarriageMaritalStatus);
            // The bits ORed in here (0x10 to 0x2000) record locally which side of each test was
            // taken.
            if (beanFlags != 0) {
                if (isMan) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (friendIntentionEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (addressEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags = sexualOrientationEmpty ? dirtyFlags | 0x800L : dirtyFlags | 0x400L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags = maritalStatusEmpty ? dirtyFlags | 0x2000L : dirtyFlags | 0x1000L;
            }
            // Both strings are resolved through sexText's Resources before one is chosen by isMan.
            Resources resources = sexText.getResources();
            sexString = isMan ? resources.getString(R.string.user_sex_man) : resources.getString(R.string.user_sex_woman);
        }
        // These masks are taken after the local bits above were added, but those bits lie above
        // 0xf, so they never change the 0xa or 0xc results.
        long birthdayFlags = dirtyFlags & 0xcL;
        long textFlags = dirtyFlags & 0xaL;
        String marriageString;
        if (textFlags != 0) {
            // empty fields show the "not completed" placeholder
            if (addressEmpty) {
                bnAddressAddress = "\u672a\u5b8c\u5584";
            }
            if (friendIntentionEmpty) {
                bnFriendIntentionFriendIntention = "\u672a\u5b8c\u5584";
            }
            if (sexualOrientationEmpty) {
                bnSextualOrientationSexualOrientation = "\u672a\u5b8c\u5584";
            }
            // Marital status is not overwritten in place; marriageString takes either the
            // placeholder or the bean's value.
            marriageString = maritalStatusEmpty ? "\u672a\u5b8c\u5584" : bnMarriageMaritalStatus;
        } else {
            bnFriendIntentionFriendIntention = null;
            marriageString = null;
            bnAddressAddress = null;
            bnSextualOrientationSexualOrientation = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.addressText, bnAddressAddress);
            TextViewBindingAdapter.setText(this.friendIntentionText, bnFriendIntentionFriendIntention);
            TextViewBindingAdapter.setText(this.marriageText, marriageString);
            // The edit fields receive the bean's nickname and signature here, and edits flow back
            // through the inverse listeners, so both directions use the same two bean properties.
            TextViewBindingAdapter.setText(this.nickEdit, bnNickName);
            TextViewBindingAdapter.setText(this.sexText, sexString);
            TextViewBindingAdapter.setText(this.sexualText, bnSextualOrientationSexualOrientation);
            TextViewBindingAdapter.setText(this.signEdit, bnSignSignatureMsg);
        }
        if (birthdayFlags != 0) {
            TextViewBindingAdapter.setText(this.birthdayText, birthday);
        }
        // Watchers are installed only on a pass with bit 0x8, first reached through the
        // constructor's invalidateAll. The listeners read this.bean when they run, so a later
        // setBean needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {
            // Null before, on and after callbacks leave the inverse listener as the only active
            // part of each watcher.
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = (TextViewBindingAdapter.BeforeTextChanged) null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = (TextViewBindingAdapter.OnTextChanged) null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = (TextViewBindingAdapter.AfterTextChanged) null;
            TextViewBindingAdapter.setTextWatcher(this.nickEdit, beforeTextChanged, onTextChanged, afterTextChanged, nickListener);
            TextViewBindingAdapter.setTextWatcher(this.signEdit, beforeTextChanged, onTextChanged, afterTextChanged, signListener);
        }
    }

    /**
     * The constructor requested no observable slots, so no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        // The nine row layouts are located by id into slots 10 to 18. They get no setTag in the
        // constructor because they were not found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_user_nick, 10);
        sViewsWithIds.put(R.id.ll_user_sign, 11);
        sViewsWithIds.put(R.id.ll_user_sex, 12);
        sViewsWithIds.put(R.id.ll_user_bir, 13);
        sViewsWithIds.put(R.id.ll_user_marriage, 14);
        sViewsWithIds.put(R.id.ll_user_sextual, 15);
        sViewsWithIds.put(R.id.ll_user_friend_intention, 16);
        sViewsWithIds.put(R.id.ll_user_district, 17);
        sViewsWithIds.put(R.id.ll_user_chat_tag, 18);
    }
}
