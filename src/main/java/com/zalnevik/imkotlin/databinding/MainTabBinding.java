/*
 * Holds typed references to a tab screen's four views and binds no data. The constructor maps them
 * from the inflated root, and executeBindings only clears the dirty flags.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.customeView.NoScrollViewPager;

public class MainTabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivIm;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final NoScrollViewPager viewPager;

    private long mDirtyFlags = -1L;

    static {
        // The three child views are found by layout id; index 0 is the tagged root.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.im, 3);
    }

    public MainTabBinding(
        @NonNull
            DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, since nothing is registered.
        super(bindingComponent, root, 0);
        // 4 sizes the view array: the root at index 0 and the id-mapped views at 1–3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivIm = ((ImageView) bindings[3]);
        this.llRoot = ((LinearLayout) bindings[0]);
        this.llRoot.setTag(null);
        this.tabLayout = ((TabLayout) bindings[2]);
        this.viewPager = ((NoScrollViewPager) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this class uses; it marks a pending full pass.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored, and the method returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // There are no views to update; the pass only consumes the flags so that
            // hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
