/*
 * Binds a layout holding a refresh container and a list to a DiscoveryViewModel, but no view is
 * updated from the model here. The constructor maps the views, and invalidateAll then sets a dirty
 * bit and requests a rebind. executeBindings only takes the flags and clears them under the object
 * lock, so hasPendingBindings turns false after the first pass.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryViewModel;

public class DiscoveryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The list is found by its resource id and lands in slot 1 of the mapped views; slot 0 is
        // the tagged root refresh layout.
        viewIdMap.put(R.id.recyclerview_detail, 1);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Nullable
    private DiscoveryViewModel viewModel;

    public DiscoveryBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // 2 is the number of view slots returned, and the cast indices below depend on it.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIdMap);
        this.recyclerView = (RecyclerView) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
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
        // Only id 24 is accepted; any other id leaves the state untouched and returns false, so
        // the caller knows the variable was not taken.
        if (24 == variableId) {
            setViewModel((DiscoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable final DiscoveryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset under the same lock the setters use, so a bit set by
            // another thread after this point starts a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
