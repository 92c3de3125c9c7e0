/*
 * Fills one comment row from a CommentBean: nickname, content, avatar, gender icon, age text,
 * relative send time, and a nested list of replies with a summary line. setComment sets bit 0x1
 * and invalidateAll sets 0x4. executeBindings copies and clears the bits under the lock. If either
 * bit is in mask 0x5, it reads every field, derives the display values and pushes them all to the
 * views in one pass. No fields are observed, so a bean edited in place shows only after setComment
 * or invalidateAll is called again.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.CommentBean;
import com.zalnevik.imkotlin.bean.disvovery.ReplyBean;

public class CommentItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression get the fixed slots 9 to 11, after the tagged
     * views at 0 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_comment, 9);
        sViewsWithIds.put(R.id.fl_avator, 10);
        sViewsWithIds.put(R.id.ll_userinfo, 11);
    }
    // views
    @NonNull
    public final RecyclerView repliesList;
    @NonNull
    public final android.support.constraint.ConstraintLayout itemRoot;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.ImageView genderIcon;
    @NonNull
    public final android.widget.LinearLayout commentContainer;
    @NonNull
    public final android.widget.LinearLayout userInfoLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView nickName;
    @NonNull
    public final android.widget.TextView repliesText;
    @NonNull
    public final android.widget.TextView ageText;
    // variables
    @Nullable
    private CommentBean comment;
    @Nullable
    private SpannableStringBuilder contentSpan;

    public CommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-field slots are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // There are twelve slots: indexes 0 to 8 for tagged views and 9 to 11 from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.repliesList = (RecyclerView) bindings[7];
        this.repliesList.setTag(null);
        // Views taken from the id table carry no binding tag, so unlike the others their tag is
        // not cleared.
        this.itemRoot = (android.support.constraint.ConstraintLayout) bindings[10];
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.genderIcon = (android.widget.ImageView) bindings[3];
        this.genderIcon.setTag(null);
        this.commentContainer = (android.widget.LinearLayout) bindings[9];
        this.userInfoLayout = (android.widget.LinearLayout) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (android.widget.TextView) bindings[6];
        this.contentText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[5];
        this.timeText.setTag(null);
        this.nickName = (android.widget.TextView) bindings[2];
        this.nickName.setTag(null);
        this.repliesText = (android.widget.TextView) bindings[8];
        this.repliesText.setTag(null);
        this.ageText = (android.widget.TextView) bindings[4];
        this.ageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in mask 0x5, the only mask the update checks, so every bound view is
                // rewritten.
                mDirtyFlags = 0x4L;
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
        // 16: binding id of the item variable, 20: binding id of the span variable
        if (16 == variableId) {
            setComment((CommentBean) variable);
        }
        else if (20 == variableId) {
            setContentSpan((SpannableStringBuilder) variable);
        }
        else {
            // Returns false for any other id, so the caller knows the variable does not exist
            // here.
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable CommentBean Comment) {
        this.comment = Comment;
        synchronized(this) {
            // Bit 0x1 also falls in mask 0x5, so a new comment rewrites every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setContentSpan(@Nullable SpannableStringBuilder ContentSpan) {
        this.contentSpan = ContentSpan;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so updates arriving mid-pass set new bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // comment
        com.zalnevik.imkotlin.bean.disvovery.CommentBean comment = this.comment;
        // comment.reply_num
        int commentReplyNum = 0;
        // comment.nick_name
        java.lang.String commentNickName = null;
        // comment.time
        long commentTime = 0;
        // comment.gender
        int commentGender = 0;
        // comment.content
        java.lang.String commentContent = null;
        // comment.replies
        java.util.List<ReplyBean> commentReplies = null;
        // comment.small_icon
        java.lang.String commentSmallIcon = null;
        // comment.birthday
        long commentBirthday = 0;
        // comment.reply_num > 0
        boolean commentReplyNumInt0 = false;
        // "共" + comment.reply_num + "条回复，展开更多"
        java.lang.String commentReplyNumJavaLangIntegerToStringCommentReplyNumLongString = null;
        // "共" + comment.reply_num
        java.lang.String commentReplyNumJavaLangIntegerToStringCommentReplyNum = null;
        // DateUtils.formatRelativeTime(comment.time)
        java.lang.String commentTimeFormatRelativeTime = null;
        // comment.gender == 1
        boolean commentGender1 = false;
        // DateUtils.yearsSince(comment.birthday) + "岁"
        java.lang.String commentBirthdayFormatYears = null;
        // comment.reply_num > 0 ? View.VISIBLE : View.GONE
        int commentReplyNumViewVISIBLEViewGONE = 0;
        // comment.gender == 1 ? @drawable/man : @drawable/woman
        android.graphics.drawable.Drawable commentGender1DrawableManDrawableWoman = null;

        if((dirtyFlags & 0x5L) != 0) {
            // With a null comment, every field keeps its default: count 0, gender 0, time and
            // birthday 0, and null strings and list.
            if (comment != null) {
                commentReplyNum = comment.getReply_num();
                commentNickName = comment.getNick_name();
                commentTime = comment.getTime();
                commentGender = comment.getGender();
                commentContent = comment.getContent();
                commentReplies = comment.getReplies();
                commentSmallIcon = comment.getSmall_icon();
                commentBirthday = comment.getBirthday();
            }
                // Example: reply_num 3 makes this true and the prefix "共3". A reply_num of 0 or
                // below makes it false.
                commentReplyNumInt0 = commentReplyNum > 0;
                commentReplyNumJavaLangIntegerToStringCommentReplyNum = "共" + commentReplyNum;
                commentTimeFormatRelativeTime = com.zalnevik.imkotlin.utils.DateUtils.formatRelativeTime(java.lang.Long.valueOf(commentTime));
                // Only the value 1 selects the man icon. A gender of 0, 2 or any other value gets
                // the woman icon.
                commentGender1 = commentGender == 1;
                // The age text is built in two steps. Here it gets the formatted years, and the
                // unit suffix is appended later in this same block.
                commentBirthdayFormatYears = com.zalnevik.imkotlin.utils.DateUtils.yearsSince(commentBirthday);
            if((dirtyFlags & 0x5L) != 0) {
                if(commentReplyNumInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(commentGender1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // GONE rather than INVISIBLE, so with no replies the list takes no space in the
                // row.
                commentReplyNumViewVISIBLEViewGONE = commentReplyNumInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                // Example: with reply_num 3, the summary becomes "共3条回复，展开更多".
                commentReplyNumJavaLangIntegerToStringCommentReplyNumLongString = commentReplyNumJavaLangIntegerToStringCommentReplyNum + "条回复，展开更多";
                commentGender1DrawableManDrawableWoman = commentGender1 ? getDrawableFromResource(this.genderIcon, R.drawable.man) : getDrawableFromResource(this.genderIcon, R.drawable.woman);
                // Example: if yearsSince returns "25", the age text becomes "25岁".
                commentBirthdayFormatYears = commentBirthdayFormatYears + "岁";
        }
        // Uses the same mask as the block above, so views are written only after every value has
        // been derived from the same snapshot.
        if ((dirtyFlags & 0x5L) != 0) {
            this.repliesList.setVisibility(commentReplyNumViewVISIBLEViewGONE);
            // Passes the replies list, null when there is no comment, to the list adapter.
            // Visibility follows reply_num, not the size of this list.
            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.bindItems(this.repliesList, commentReplies);
            com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter.bindImage(this.avatar, commentSmallIcon, true);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.genderIcon, commentGender1DrawableManDrawableWoman);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, commentContent);
            this.timeText.setText(commentTimeFormatRelativeTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, commentNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.repliesText, commentReplyNumJavaLangIntegerToStringCommentReplyNumLongString);
            this.ageText.setText(commentBirthdayFormatYears);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
