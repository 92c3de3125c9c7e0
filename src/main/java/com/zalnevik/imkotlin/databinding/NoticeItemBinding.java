/*
 * Binds one notice entry, a NoticeBean.DataBean.ListBean, to a row showing an avatar, the sender's
 * nick name, the notice content and its creation time. Setting the notice or calling invalidateAll
 * sets a dirty bit and requests a rebind. executeBindings reads the five fields in one pass,
 * formats created_at with DateUtils, chooses text colours from status, and then writes everything
 * to the views. Status 0 shows the nick name in the blue comment colour and the content in black,
 * and any other status shows both in the same grey.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.NoticeBean;
import com.zalnevik.imkotlin.utils.DateUtils;

public class NoticeItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // contentView receives no value, so it is found by id into slot 5 and its tag is left alone.
    sViewsWithIds.put(R.id.contentView, 5);
  }
  // views
  @NonNull
  public final LinearLayout contentView;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView timeText;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextView nickName;
  // variables
  @Nullable
  private NoticeBean.DataBean.ListBean mNotice;

  public NoticeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Six slots: 0 is the root, and 1 to 4 are the tagged avatar, nick name, content and time
    // views, followed by slot 5 found by id.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.contentView = (LinearLayout) bindings[5];
    this.avatar = (ImageView) bindings[1];
    this.avatar.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nickName = (TextView) bindings[2];
    this.nickName.setTag(null);
    this.contentText = (TextView) bindings[3];
    this.contentText.setTag(null);
    this.timeText = (TextView) bindings[4];
    this.timeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate bit 0x2, which alone passes the 0x3 test and forces every value
        // to be re-read.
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
      // 16 is the generated id of the bound variable
      if (16 == variableId) {
          setNotice((NoticeBean.DataBean.ListBean) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

    public void setNotice(@Nullable NoticeBean.DataBean.ListBean Notice) {
        this.mNotice = Notice;
        synchronized(this) {
            // 0x1 is the notice bit; it is ORed so a pending invalidate bit is kept.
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
        // The flags are copied and cleared under the lock, so a later setNotice call schedules a
        // new pass instead of being lost.
        mDirtyFlags = 0;
    }
    NoticeBean.DataBean.ListBean notice = mNotice;
    java.lang.String androidStringNickName = null;
    boolean statusInt0 = false;
    java.lang.String androidStringTimeText = null;
    java.lang.String androidStringContentText = null;
    java.lang.String androidStringSmallIcon = null;
    long createdAtLong = 0;
    int statusInt = 0;
    int nickNameTextColor = 0;
    int contentTextColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null notice, status stays 0 and the highlighted colours are used, created_at 0 is
        // passed to DateUtils.formatTime, and null strings reach the text adapters and the image
        // loader.
        if (notice != null) {
            // read notice.nick_name
            androidStringNickName = notice.getNick_name();
            // read notice.status
            statusInt = notice.getStatus();
            // read notice.content
            androidStringContentText = notice.getContent();
            // read notice.created_at
            createdAtLong = notice.getCreated_at();
            // read notice.small_icon
            androidStringSmallIcon = notice.getSmall_icon();
        }
        // read (status) == (0)
        statusInt0 = (statusInt) == (0);
        androidStringTimeText = DateUtils.formatTime(createdAtLong);
        if((dirtyFlags & 0x3L) != 0) {
            // Records which colour branch was taken only in the local copy of the flags.
            if(statusInt0) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }

        // status 0 shows the notice highlighted
        contentTextColor = statusInt0 ? getColorFromResource(contentText, R.color.black)
            : getColorFromResource(contentText, R.color.color_9b9b9b);
        nickNameTextColor = statusInt0 ? getColorFromResource(nickName, R.color.text_color_blue_comment)
            : getColorFromResource(nickName, R.color.color_9b9b9b);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Loads small_icon into the avatar through the ImageLoader adapter, passing the group
        // drawable as the extra image argument.
        ImageLoader.ImageBindingAdapter.loadImage(this.avatar, androidStringSmallIcon, getDrawableFromResource(this.avatar, R.drawable.address_list_group_im), true);
        TextViewBindingAdapter.setText(this.nickName, androidStringNickName);
        this.nickName.setTextColor(nickNameTextColor);
        TextViewBindingAdapter.setText(this.contentText, androidStringContentText);
        this.contentText.setTextColor(contentTextColor);
        TextViewBindingAdapter.setText(this.timeText, androidStringTimeText);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): notice
      flag 1 (0x2L): null
  flag mapping end*/
}
