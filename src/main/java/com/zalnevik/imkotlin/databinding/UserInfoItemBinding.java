/*
 * Binds a UserInfo to a profile header with an avatar image, a VIP icon, a gender icon, a text
 * built from the birthday and a text holding the nick name. setUserInfo or invalidateAll sets a
 * dirty bit and requests a rebind. executeBindings reads five fields once, derives a drawable and
 * a visibility from two integer tests, and writes the results. Gender 2 selects the woman drawable
 * and any other value the man drawable. certificateStatus 1 shows the VIP icon, and any other
 * value removes it from layout with GONE. The tag flow layout and the two containers found by id
 * receive no values here.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.data.packet.UserInfo;
import com.zalnevik.imkotlin.utils.DateUtils;
import com.zalnevik.imkotlin.widget.flowlayout.TagFlowLayout;

public class UserInfoItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Three views receive no values and are found by id into slots 6 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_avator, 6);
    sViewsWithIds.put(R.id.ll_userinfo, 7);
    sViewsWithIds.put(R.id.ll_tag, 8);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final TagFlowLayout llTag;
  @NonNull
  public final LinearLayout userInfoLayout;
  @NonNull
  public final TextView signatureText;
  @NonNull
  private final LinearLayout infoLayout;
  @NonNull
  private final ImageView vipIcon;
  @NonNull
  private final ImageView genderIcon;
  @NonNull
  private final TextView ageText;
  // variables
  @Nullable
  private UserInfo mUserInfo;

  public UserInfoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Nine slots: 0 is the root, 1 to 5 are the tagged avatar, VIP icon, signature text, gender
    // icon and age text, and 6 to 8 are found by id.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    // The rootLayout field holds slot 6, a view found by id, while the layout root itself is slot
    // 0, stored in infoLayout.
    this.rootLayout = (ConstraintLayout) bindings[6];
    this.avatar = (ImageView) bindings[1];
    this.avatar.setTag(null);
    this.llTag = (TagFlowLayout) bindings[8];
    this.userInfoLayout = (LinearLayout) bindings[7];
    this.infoLayout = (LinearLayout) bindings[0];
    this.infoLayout.setTag(null);
    this.vipIcon = (ImageView) bindings[2];
    this.vipIcon.setTag(null);
    this.genderIcon = (ImageView) bindings[4];
    this.genderIcon.setTag(null);
    this.ageText = (TextView) bindings[5];
    this.ageText.setTag(null);
    this.signatureText = (TextView) bindings[3];
    this.signatureText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate bit 0x2, which passes the 0x3 test so every value is re-read.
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
          setUserInfo((UserInfo) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // 0x1 is the userInfo bit; it is ORed so that a pending invalidate bit is kept.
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
        // Copying and clearing under the lock keeps a concurrent setUserInfo call from being lost;
        // it sets a new bit and causes another pass.
        mDirtyFlags = 0;
    }
    Drawable genderIconDrawable = null;
    int vipIconVisibility = 0;
    UserInfo userInfo = mUserInfo;
    java.lang.String userInfoSmallAvatarUrl = null;
    long userInfoBirthdayLong = 0;
    java.lang.String androidStringAgeText = null;
    boolean userInfoGenderInt2 = false;
    int userInfoGenderInt = 0;
    java.lang.String userInfoNickName = null;
    boolean userInfoCertificateStatusInt1 = false;
    int userInfoCertificateStatus = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null userInfo, every primitive stays 0, which gives the man drawable and a GONE
        // VIP icon, and passes birthday 0 to formatTime and a null URL to the image loader.
        if (userInfo != null) {
            // read userInfo.nickName
            userInfoNickName = userInfo.getNickName();
            // read userInfo.gender
            userInfoGenderInt = userInfo.getGender();
            // read userInfo.smallAvatarUrl
            userInfoSmallAvatarUrl = userInfo.getSmallAvatarUrl();
            // read userInfo.birthday
            userInfoBirthdayLong = userInfo.getBirthday();
            // read userInfo.certificateStatus
            userInfoCertificateStatus = userInfo.getCertificateStatus();
        }


        // read (gender) == (2)
        userInfoGenderInt2 = (userInfoGenderInt) == (2);
        // The age text is whatever DateUtils.formatTime returns for the birthday value; no age is
        // computed in this class.
        androidStringAgeText = DateUtils.formatTime(userInfoBirthdayLong);
        // read (certificateStatus) == (1)
        userInfoCertificateStatusInt1 = (userInfoCertificateStatus) == (1);
        // The gender test records its branch as 0x20 or 0x10, and the certificate test below
        // records its branch as 0x8 or 0x4, both only in the local copy.
        if((dirtyFlags & 0x3L) != 0) {
            if(userInfoGenderInt2) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(userInfoCertificateStatusInt1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read (gender) == (2) ? @drawable/woman : @drawable/man
        genderIconDrawable = userInfoGenderInt2 ? getDrawableFromResource(genderIcon, R.drawable.woman)
            : getDrawableFromResource(genderIcon, R.drawable.man);
        // read (certificateStatus) == (1) ? VISIBLE : GONE
        vipIconVisibility = userInfoCertificateStatusInt1 ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Loads smallAvatarUrl into the avatar, passing the large default avatar drawable as the
        // extra image argument.
        ImageLoader.ImageBindingAdapter.loadImage(this.avatar, userInfoSmallAvatarUrl, getDrawableFromResource(this.avatar, R.drawable.ic_default_avatar_larger), true);
        this.vipIcon.setVisibility(vipIconVisibility);
        ImageViewBindingAdapter.setImageDrawable(this.genderIcon, genderIconDrawable);
        TextViewBindingAdapter.setText(this.ageText, androidStringAgeText);
        // The view named signatureText receives the nick name, the only string field read from
        // userInfo.
        TextViewBindingAdapter.setText(this.signatureText, userInfoNickName);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userInfo
      flag 1 (0x2L): null
  flag mapping end*/
}
