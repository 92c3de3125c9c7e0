/*
 * Binds a card that shows one picture from an image path and exposes a delete button for callers.
 * setImagePath records the path, sets bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings loads the image when either bit is set, passing a placeholder drawable
 * along with the path.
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

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;

public class PictureCardBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView pictureView;
    @NonNull
    public final CardView cardView;
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Nullable
    private String imagePath;

    static {
        // The delete button is found by id into slot 2, so its tag is not cleared in the
        // constructor, unlike the tagged picture view and card.
        viewIdMap.put(R.id.delete, 2);
    }

    public PictureCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.deleteButton = (ImageView) bindings[2];
        this.pictureView = (ImageView) bindings[1];
        this.pictureView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setImagePath((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The path may be null; it is passed as it is to the image loader on the next pass.
     */
    public void setImagePath(@Nullable final String imagePath) {
        this.imagePath = imagePath;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 14 is the same id that setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The path is read once after the flags are taken; a path set during the pass is picked up
        // by the next pass its setter requests.
        final String imagePath = this.imagePath;
        // 0x3 covers both the path bit and the invalidate bit, so a fresh binding loads the image
        // even if no path was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
                    ImageBindingAdapter.loadImage(this.pictureView, imagePath, this.getDrawableFromResource(this.pictureView, R.drawable.ic_picture_place_holder), false);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): imagePath
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
