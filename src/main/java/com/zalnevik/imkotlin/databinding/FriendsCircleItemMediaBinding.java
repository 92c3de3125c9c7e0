/*
 * Binds a DataBean to a post row made of a text line and three included layouts: a user-info
 * block, an image block and a location block. When the bean bit or the invalidate bit is set,
 * executeBindings walks from bean to content to the first video entry, checking each step for
 * null. It puts the content text in the text view and hands the bean, or the cover URL, to the
 * child bindings before running their pending bindings. The image child is also observed as local
 * field 0. A change it reports sets its own dirty bit, and that bit alone only reruns the children
 * without re-reading the bean.
 */
package com.zalnevik.imkotlin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;

public class FriendsCircleItemMediaBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots in all: the root is 0, the text is 1, and the includes under the root are 2 (user
    // info), 3 (image) and 4 (location).
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"include_friend_circle_user_info_layout", "include_edit_img_layout", "friends_circle_item_location_targeting"},
            new int[] {2, 3, 4},
            new int[] {R.layout.include_friend_circle_user_info_layout,
                R.layout.include_edit_img_layout,
                R.layout.friends_circle_item_location_targeting});
    // Every view used here is reached through binding tags, so no lookup by id is needed.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final TextView text;
  @NonNull
  public final LinearLayout rootLayout;
  @Nullable
  private final DiscoveryUserCompactBinding mboundView21;
  @Nullable
  private final LocationTargetingBinding mboundView41;
  @Nullable
  public final VideoItemBinding editImgBinding;
  @Nullable
  private DataBean mBean;

  public FriendsCircleItemMediaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the number of observed local fields; only id 0, the image child binding, is handled
    // in onFieldChange.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.text = (TextView) bindings[1];
    this.text.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    
    mboundView21 = (DiscoveryUserCompactBinding) bindings[2];
    setContainedBinding(mboundView21);
    mboundView41 = (LocationTargetingBinding) bindings[4];
    setContainedBinding(mboundView41);
    // Unlike the other two includes, this child binding is exposed as a public field.
    this.editImgBinding = (VideoItemBinding) bindings[3];
    setContainedBinding(this.editImgBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate bit, and it passes the 0x6 test in executeBindings just as the
        // bean bit 0x2 does.
        mDirtyFlags = 0x4L;
    }
    mboundView21.invalidateAll();
    editImgBinding.invalidateAll();
    mboundView41.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView21.hasPendingBindings()) {
        return true;
    }
    if (editImgBinding.hasPendingBindings()) {
        return true;
    }
    if (mboundView41.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 16 is the generated id of the bound variable
      if (16 == variableId) {
          setBean((DataBean) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

    public void setBean(@Nullable DataBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // 0x2 is the bean bit; 0x1 belongs to the image child, so the two sources stay
            // separable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        editImgBinding.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the image child binding; any other id returns false and marks
            // nothing.
            return onEditImgChanged((VideoItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onEditImgChanged(VideoItemBinding EditImgBinding, int fieldId) {
    switch (fieldId) {
        // 0 is BR._all
        case 0: {
            synchronized(this) {
                    // Sets the editImg bit and returns true, so the change counts as handled;
                    // field ids other than 0 are ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String androidStringText = null;
    java.lang.String androidImgurlVedioBeanGetCoversImg = null;
    // The bean is read once, outside the lock, so one pass works on a single bean even if setBean
    // runs meanwhile.
    com.zalnevik.imkotlin.bean.disvovery.DataBean beanGet = mBean;
    java.util.List<com.zalnevik.imkotlin.bean.disvovery.DataBean.ContentBean.VedioBean> androidImgurl = null;
    com.zalnevik.imkotlin.bean.disvovery.DataBean.ContentBean contentBean = null;
    com.zalnevik.imkotlin.bean.disvovery.DataBean.ContentBean.VedioBean vedioBean = null;

    // Only the bean bit 0x2 or the invalidate bit 0x4 re-derive the values; with only 0x1 set, the
    // method goes straight to running the children.
    if ((dirtyFlags & 0x6L) != 0) {



        if (beanGet != null) {
            // read bean.content
            contentBean = beanGet.getContent();
        }

        if (contentBean != null) {
            // read bean.content.video
            androidImgurl = contentBean.getVideo();
            // read bean.content.text
            androidStringText = contentBean.getText();
        }


        // Example: content whose video list has two entries yields entry 0's cover URL. A null
        // bean, null content or null list leaves both the text and the URL null.
        if (androidImgurl != null) {
            // read androidImgurl[0]
            vedioBean = getFromList(androidImgurl, 0);
        }

        if (vedioBean != null) {
            // read androidImgurl[0].coversImg
            androidImgurlVedioBeanGetCoversImg = vedioBean.getCoversImg();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.text, androidStringText);
        // Children receive their new inputs before executeBindingsOn below, so they render them in
        // this same pass.
        this.mboundView21.setDataBean(beanGet);
        this.mboundView41.setBean(beanGet);
        this.editImgBinding.setImageUrl(androidImgurlVedioBeanGetCoversImg);
    }
    // These calls run on every pass, including one triggered only by the image child's 0x1 bit.
    executeBindingsOn(mboundView21);
    executeBindingsOn(editImgBinding);
    executeBindingsOn(mboundView41);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): editImg
      flag 1 (0x2L): bean
      flag 2 (0x4L): null
  flag mapping end*/
}
