/*
 * Binds a PictureBean into a CardView that holds one image. setPicture stores the bean, marks bit
 * 0 and requests a rebind. executeBindings reads the bean's big file name, hides the image when
 * that name equals the literal "OSS-AL-" exactly, and loads the name with a friends-circle
 * background placeholder. No observable fields are registered, so changes inside the bean are not
 * picked up until setPicture or invalidateAll is called again.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.PictureBean;

public class PictureItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    @NonNull
    public final CardView cardView;
    @NonNull
    private final ImageView imageView;

    // variables
    @Nullable
    private PictureBean picture;

    // bit 0: picture changed, bit 1: full rebind
    private long dirtyFlags = -1L;



    public PictureItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields are reserved, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2,
                INCLUDES, VIEW_IDS);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // The image view is private, so callers can reach only the card from outside.
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x2 lies inside the 0x3 mask, so the first pass binds the
                // image even with no picture.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted; other ids return false.
        if (16 == variableId) {
            setPicture((PictureBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPicture(@Nullable PictureBean Picture) {
        // There is no equality check, so setting the same picture again reloads the image.
        this.picture = Picture;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear the flags under the lock so a picture set during this pass is bound
            // on the next one.
            this.dirtyFlags = 0;
        }
        com.zalnevik.imkotlin.bean.disvovery.PictureBean picture = this.picture;
        java.lang.String pictureGetBigFileName = null;
        int viewUtilSetVisiblePictureGetBigFileNameOSSALGONEVISIBLE = 0;
        boolean bigFileNameIsOssPrefix = false;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null picture leaves the name null. The comparison below then yields false
                    // and the image stays visible.
                    if (picture != null) {
                        // read picture.bigFileName
                        pictureGetBigFileName = picture.getBigFileName();
                    }
                    // read "OSS-AL-".equals(picture.getBigFileName())
                    bigFileNameIsOssPrefix = ("OSS-AL-").equals(pictureGetBigFileName);
                if((dirtyFlags & 0x3L) != 0) {
                    if(bigFileNameIsOssPrefix) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // Only an exact match hides the image. "OSS-AL-" gives GONE, while "OSS-AL-1.jpg"
                // or null give VISIBLE, because equals compares whole strings.
                viewUtilSetVisiblePictureGetBigFileNameOSSALGONEVISIBLE = bigFileNameIsOssPrefix ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.imageView.setVisibility(viewUtilSetVisiblePictureGetBigFileNameOSSALGONEVISIBLE);
            // The load runs even when the view has just been set to GONE, using the same name that
            // decided the visibility.
            com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter.loadImage(this.imageView, pictureGetBigFileName, getDrawableFromResource(imageView, R.drawable.ic_friends_circle_bg), false);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never request a rebind.
        return false;
    }
}
