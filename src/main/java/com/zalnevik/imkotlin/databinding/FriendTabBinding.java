/*
 * Wraps a layout with a LinearLayout root, a RelativeLayout menu area, an included view and a
 * friend TabLayout with its ViewPager, exposing the include, menu, tab and pager views as fields.
 * It carries no variables and no expressions: setVariable ignores its input and executeBindings
 * only clears the pending flag, so the views are filled by whoever holds this binding.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnevik.imkotlin.R;

public class FriendTabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1, the menu RelativeLayout, is not listed here and is found through its layout tag,
        // as is the root at slot 0.
        sViewsWithIds.put(R.id.include, 2);
        sViewsWithIds.put(R.id.menu_layout, 3);
        sViewsWithIds.put(R.id.tabFriend, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    @Nullable
    public final View includeView;
    @Nullable
    public final View menuView;
    @NonNull
    public final TabLayout tabFriend;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout menuLayout;
    private long dirtyFlags;

    public FriendTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, FriendTabBinding.sIncludes, FriendTabBinding.sViewsWithIds);
        this.includeView = (View) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // menuLayout (slot 1, by tag) and menuView (the menu_layout id at slot 3) are two separate
        // lookups.
        this.menuLayout = (RelativeLayout) bindings[1];
        this.menuLayout.setTag(null);
        this.menuView = (View) bindings[3];
        this.tabFriend = (TabLayout) bindings[4];
        this.viewPager = (ViewPager) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it merely keeps hasPendingBindings true until the next
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int type, @Nullable Object obj) {
        // Every id is reported as handled while the object is discarded, so callers setting
        // variables see success but nothing changes.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
}
