/*
 * Holds references to the views of a tab screen: an optional included view, a TabLayout and a
 * ViewPager, all found through viewIdMap, plus the root LinearLayout. The class declares no
 * variables and watches no observables, so invalidateAll only sets bit 0x1. executeBindings just
 * clears the flags without touching any view.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnevik.imkotlin.R;

public class DiscoveryTabsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.include, 1);
        viewIdMap.put(R.id.tabFriend, 2);
        viewIdMap.put(R.id.viewPager, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts as -1, so hasPendingBindings is true until the first pass clears it.
     */
    private long dirtyFlags = -1;

    public DiscoveryTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observable slots, since nothing in this layout is watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4,
                includes, viewIdMap);
        this.includeView = (android.view.View) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root sits at index 0, and its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[3];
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
        boolean variableSet = true;
        return variableSet;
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
            this.dirtyFlags = 0;
        }
    }

    /**
     * Marked nullable, unlike the other view fields, so check it before use.
     */
    @Nullable
    public final android.view.View includeView;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;

    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
}
