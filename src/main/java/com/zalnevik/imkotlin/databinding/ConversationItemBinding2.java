/*
 * Binds one Conversation to a list row, showing its modification time formatted by TimeUtils and
 * its unread count, and hiding the count badge when the count is zero. Setting the conversation or
 * calling invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock. When either bit is set, it recomputes both
 * values and writes them to the two text views. Views are located once in the constructor, and the
 * conversation is read only inside executeBindings.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.Conversation;
import com.zalnevik.imkotlin.utils.TimeUtils;

import java.util.Date;

public class ConversationItemBinding2 extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that get no bound value are found by id rather than by binding tag, and land in slots
    // 3 to 5 of the array built by mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.tv_msg, 5);
  }
  // views
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView unreadCountText;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView nameText;
  @NonNull
  private final ConstraintLayout rootLayout;
  // variables
  @Nullable
  private Conversation mConversation;

  public ConversationItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings fills a 6-slot array: slots 0 to 2 are the tagged views that receive values, and
    // slots 3 to 5 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.avatar = (ImageView) bindings[3];
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings used to locate this view; views found only by id
    // keep their tags untouched.
    this.rootLayout.setTag(null);
    this.timeText = (TextView) bindings[1];
    this.timeText.setTag(null);
    this.unreadCountText = (TextView) bindings[2];
    this.unreadCountText.setTag(null);
    this.messageText = (TextView) bindings[5];
    this.nameText = (TextView) bindings[4];
    setRootTag(root);
    // The field initializer has already set every dirty bit; invalidateAll replaces that value
    // with 0x2, so the first executeBindings performs the full update.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, which drops a pending 0x1 bit; that is harmless because 0x2
        // alone passes the 0x3 test in executeBindings and every value is re-read.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from any setter or invalidateAll call until the next executeBindings clears the
        // flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 7 is the generated id of the bound variable
      if (7 == variableId) {
          setConversation((Conversation) variable);
      }
      else {
          // Any other id is not handled by this layout, and the false result reports that to the
          // caller.
          variableSet = false;
      }
    return variableSet;
  }

    public void setConversation(@Nullable Conversation Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            // Bit 0x1 marks the conversation as changed; it is ORed so that a pending invalidate
            // bit survives.
            mDirtyFlags |= 0x1L;
        }
        // Fires a property change for id 7, the same id that setVariable accepts, before
        // scheduling the rebind.
        notifyPropertyChanged(7);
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
        // The flags are copied and cleared in one locked step, so a setter call during this pass
        // sets a fresh bit and causes another pass rather than being lost.
        mDirtyFlags = 0;
    }
    Conversation conversation = mConversation;
    java.lang.String conversationGetUnReadCountEmptyString = null;
    Date conversationGetModifyAt = null;
    java.lang.String androidStringConversationTimeText = null;
    int unreadCountVisibility = 0;
    boolean conversationGetUnReadCountInt0 = false;
    int conversationGetUnReadCount = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null conversation, modifyAt stays null and the count stays 0, so the badge reads
        // "0" and is hidden, and the null Date is passed to TimeUtils.formatTime.
        if (conversation != null) {
            // read conversation.modifyAt
            conversationGetModifyAt = conversation.getModifyAt();
            // read conversation.unReadCount
            conversationGetUnReadCount = conversation.getUnReadCount();
        }


        androidStringConversationTimeText = TimeUtils.formatTime(conversationGetModifyAt);
        // Example: an unread count of 12 becomes the text "12".
        conversationGetUnReadCountEmptyString = String.valueOf(conversationGetUnReadCount);


        // read (conversation.getUnReadCount()) == (0)
        conversationGetUnReadCountInt0 = (conversationGetUnReadCount) == (0);
        // Records which branch was taken only in the local copy of the flags; mDirtyFlags is not
        // changed.
        if((dirtyFlags & 0x3L) != 0) {
            if(conversationGetUnReadCountInt0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // the badge is hidden when there is nothing unread
        if (conversationGetUnReadCountInt0) {
            // Otherwise the visibility stays 0, which is View.VISIBLE. For example, a count of 0
            // gives INVISIBLE, which keeps the badge's layout space, and a count of 3 shows it.
            unreadCountVisibility = View.INVISIBLE;
        }
    }
    // This is the same test as above, so the views are written exactly when the values were
    // recomputed.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.timeText, androidStringConversationTimeText);
        TextViewBindingAdapter.setText(this.unreadCountText, conversationGetUnReadCountEmptyString);
        this.unreadCountText.setVisibility(unreadCountVisibility);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): conversation
      flag 1 (0x2L): null
  flag mapping end*/
}
