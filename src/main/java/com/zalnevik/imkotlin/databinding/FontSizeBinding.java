package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.customeView.FontSizeView;
import com.zalnevik.imkotlin.ui.user.vm.FontSizeViewModel;

/**
 * Exposes the font size screen's views. No view is bound to the view model, so executeBindings
 * only clears the dirty bits.
 */
public class FontSizeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // All five child views are found by id. Index 0 is the root.
        sViewsWithIds.put(R.id.iv_icon_font_right, 1);
        sViewsWithIds.put(R.id.tv_sender, 2);
        sViewsWithIds.put(R.id.iv_icon_font_left, 3);
        sViewsWithIds.put(R.id.tv_reciever, 4);
        sViewsWithIds.put(R.id.font_size_view, 5);
    }
    // views
    @NonNull
    public final FontSizeView fontSizeView;
    @NonNull
    public final ImageView ivIconFontLeft;
    @NonNull
    public final ImageView ivIconFontRight;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final TextView tvReceiver;
    @NonNull
    public final TextView tvSender;
    // variables
    @Nullable
    private FontSizeViewModel viewModel;

    public FontSizeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 0 observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 6 is one past the highest index, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fontSizeView = (FontSizeView) bindings[5];
        this.ivIconFontLeft = (ImageView) bindings[3];
        this.ivIconFontRight = (ImageView) bindings[1];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvReceiver = (TextView) bindings[4];
        this.tvSender = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (22 == variableId) {
            setViewModel((FontSizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This only stores the model. It sets no dirty bit and requests no rebind, because no view
     * reads the model.
     */
    @Nullable
    public FontSizeViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable FontSizeViewModel viewModel) {
        this.viewModel = viewModel;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
