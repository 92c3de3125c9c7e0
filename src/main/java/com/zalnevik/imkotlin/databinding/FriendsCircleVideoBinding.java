/*
 * Binds a friends-circle video post, a DataBean, to a row whose root includes two nested bindings:
 * a user-info binding in slot 3 and a location binding in slot 4. setDataBean marks bit 0x2, and
 * invalidateAll marks 0x4 and also invalidates both children. executeBindings sets the post text
 * and its visibility, loads the first video's cover image, and hands the same DataBean to both
 * children before running their pending bindings. hasPendingBindings and setLifecycleOwner also
 * pass through to both children, so the row and its included layouts are handled together.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;

import java.util.List;

public class FriendsCircleVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 7 is the total slot count: root 0, text 1, cover 2, the two includes 3 and 4, and the
        // id-only views 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares that the root (slot 0) includes the two named layouts, mapped in the given
        // order to slots 3 and 4.
        sIncludes.setIncludes(0,
                new String[]{"include_friend_circle_user_info_layout", "friends_circle_item_location_targeting"},
                new int[]{3, 4},
                new int[]{R.layout.include_friend_circle_user_info_layout, R.layout.friends_circle_item_location_targeting});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_video, 5);
        sViewsWithIds.put(R.id.play_btn, 6);
    }

    /**
     * Bit meanings: 0x1 means a user-info child change, 0x2 means a new DataBean, and 0x4 means a
     * full refresh.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private DataBean dataBean;

    @NonNull
    public final TextView text;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FrameLayout videoFrame;
    @Nullable
    public final DiscoveryUserCompactBinding userInfo;
    @NonNull
    public final ImageView cover;
    @Nullable
    private final LocationTargetingBinding location;
    @NonNull
    public final ImageView playButton;

    public FriendsCircleVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.text = (TextView) bindings[1];
        this.text.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.videoFrame = (FrameLayout) bindings[5];
        this.userInfo = (DiscoveryUserCompactBinding) bindings[3];
        // Links the child binding to this one as its container.
        setContainedBinding(this.userInfo);
        this.cover = (ImageView) bindings[2];
        this.cover.setTag(null);
        this.location = (LocationTargetingBinding) bindings[4];
        setContainedBinding(this.location);
        this.playButton = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh redraws the included layouts even
        // when no new DataBean is set.
        userInfo.invalidateAll();
        location.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while either child still has work, even when its own bits are
        // clear.
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        if (location.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id this layout gives dataBean. Any other id returns false.
        if (16 == variableId) {
            setDataBean((DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataBean(@Nullable DataBean dataBean) {
        this.dataBean = dataBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userInfo.setLifecycleOwner(lifecycleOwner);
        location.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled. A notification with fieldId 0 marks 0x1, which none of
        // executeBindings' 0x6 tests include, so it leads only to the children being executed
        // again.
        switch (localFieldId) {
            case 0 :
                return onUserInfoChanged((DiscoveryUserCompactBinding) object, fieldId);
        }
        return false;
    }

    private boolean onUserInfoChanged(DiscoveryUserCompactBinding userInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        String dataBeanContentText = null;
        DataBean.ContentBean dataBeanContent = null;
        String dataBeanContentVideoCoversImg = null;
        DataBean.ContentBean.VedioBean dataBeanContentVideo0 = null;
        List<DataBean.ContentBean.VedioBean> dataBeanContentVideo = null;
        DataBean dataBean = this.dataBean;
        int textViewVISIBILITYVISIBLEViewGONE = 0;
        boolean dataBeanContentTextEmpty = false;

        // Example: flags of 0x2 after setDataBean pass this mask. Flags of 0x1 alone skip it and
        // leave the text and cover as they were.
        if ((dirtyFlags & 0x6L) != 0) {

                if (dataBean != null) {
                    // read dataBean.content
                    dataBeanContent = dataBean.getContent();
                }


                // Each level is read only when the level above is non-null, so a null DataBean or
                // content leaves the text, the video list and the cover URL null.
                if (dataBeanContent != null) {
                    // read dataBean.content.video
                    dataBeanContentVideo = dataBeanContent.getVideo();
                    // read dataBean.content.text
                    dataBeanContentText = dataBeanContent.getText();
                }


                // getFromList returns null for an empty list instead of throwing, so a post with
                // no videos gets a null cover URL.
                if (dataBeanContentVideo != null) {
                    // read dataBean.content.video[0]
                    dataBeanContentVideo0 = getFromList(dataBeanContentVideo, 0);
                }
            // read dataBean.content.text == ""
            dataBeanContentTextEmpty = ("").equals(dataBeanContentText);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataBeanContentTextEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                if (dataBeanContentVideo0 != null) {
                    // read dataBean.content.video[0].coversImg
                    dataBeanContentVideoCoversImg = dataBeanContentVideo0.getCoversImg();
                }


                // read dataBean.content.text == "" ? View.GONE : View.VISIBLE
                textViewVISIBILITYVISIBLEViewGONE = dataBeanContentTextEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.text, dataBeanContentText);
            // Only an empty string hides the text. A null text fails the equals check, so the view
            // stays VISIBLE with no text.
            this.text.setVisibility(textViewVISIBILITYVISIBLEViewGONE);
            this.userInfo.setDataBean(dataBean);
            // ic_friends_circle_bg goes to loadImage together with the cover URL, which may be
            // null.
            ImageLoader.ImageBindingAdapter.loadImage(this.cover, dataBeanContentVideoCoversImg, getDrawableFromResource(cover, R.drawable.ic_friends_circle_bg));
            this.location.setBean(dataBean);
        }
        // The children are executed after this row's own writes, so they see in the same pass the
        // DataBean just handed to them.
        executeBindingsOn(userInfo);
        executeBindingsOn(location);
    }
}
