/*
 * Binds an image URL into a CardView that holds an image and a delete icon. setImageUrl stores the
 * URL, marks bit 0 and requests a rebind. executeBindings then loads the URL into the image view
 * with a picture placeholder. The delete icon is exposed to callers but is not bound to any data.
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

public class ImageCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The delete icon is found by resource id and lands in slot 2 of the mapped array.
        VIEW_IDS.put(R.id.delete, 2);
    }
    // views
    @NonNull
    public final ImageView deleteView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CardView cardView;
    // variables
    @Nullable
    private String imageUrl;

    // bit 0: imageUrl changed, bit 1: full rebind
    private long dirtyFlags = -1L;



    public ImageCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields are reserved, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3,
                INCLUDES, VIEW_IDS);
        // The delete icon is only assigned; executeBindings never writes to it.
        this.deleteView = (ImageView) bindings[2];
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x2 lies inside the 0x3 mask, so the first pass loads the
                // image even with no URL set.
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
        // Only variable id 14 is accepted; other ids return false.
        if (14 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageUrl(@Nullable String ImageUrl) {
        // There is no equality check, so setting the same URL again triggers another load.
        this.imageUrl = ImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear the flags under the lock so a URL set during this pass is bound on
            // the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;

        if ((dirtyFlags & 0x3L) != 0) {

            // Both a URL change and a full rebind reload the image; a null URL is passed through
            // together with the placeholder drawable.
            com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter.loadImage(this.imageView, imageUrl, getDrawableFromResource(imageView, R.drawable.ic_picture_place_holder), false);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
