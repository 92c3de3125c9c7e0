/*
 * Binds an icon-and-name item layout, resolving a ConstraintLayout root, an ImageView and a
 * TextView into fields that callers fill directly. No variable is held and nothing is observed.
 * The dirty flags only record that the first pass is pending, from the invalidateAll call in the
 * constructor until executeBindings clears them.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;

public class IconNameItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    static {
        SPARSE_IDS.put(R.id.iv_icon, 1);
        SPARSE_IDS.put(R.id.tv_name, 2);
    }

    private long dirtyFlags = -1L;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    private final ConstraintLayout clRoot;
    @NonNull
    public final TextView tvName;

    public IconNameItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the icon at 1 and the name at 2. Clearing the root's tag
        // after lookup removes the marker used to find it.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_IDS);
        this.ivIcon = (ImageView) bindings[1];
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.tvName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id as handled and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared under the lock, so hasPendingBindings reports false once this
            // pass has run.
            this.dirtyFlags = 0;
        }
    }
}
