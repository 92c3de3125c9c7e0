/*
 * Wraps a discovery screen layout built from a toolbar with a title and right image, a friend
 * TabLayout above a ViewPager, and an add-friend-circle image. Every child view is located by id
 * and exposed as a field for the caller to drive directly. A DiscoveryViewModel can be supplied
 * but is only stored: no view reads it, and executeBindings does nothing beyond clearing the
 * pending flags.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryViewModel;

public class DiscoveryFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.iv_right_image, 3);
        sViewsWithIds.put(R.id.tabFriend, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.iv_add_friend_circle, 6);
    }

    @NonNull
    public final ImageView ivAddFriendCircle;
    @NonNull
    public final ImageView ivRightImage;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TabLayout tabFriend;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;
    @Nullable
    private DiscoveryViewModel viewModel;
    private long dirtyFlags;

    public DiscoveryFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding watches no observable fields.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, DiscoveryFragmentBinding.sIncludes, DiscoveryFragmentBinding.sViewsWithIds);
        this.ivAddFriendCircle = (ImageView) bindings[6];
        this.ivRightImage = (ImageView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabFriend = (TabLayout) bindings[4];
        this.toolbar = (LinearLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.viewPager = (ViewPager) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding uses; it just keeps hasPendingBindings true
            // until executeBindings clears it.
            this.dirtyFlags = 2L;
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
        // Id 22 is accepted and cast to DiscoveryViewModel; other ids return false.
        if (22 == type) {
            setViewModel((DiscoveryViewModel) obj);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DiscoveryViewModel viewModel) {
        // Only the field is written; no flag is set and no rebind is requested, so this call
        // changes nothing on screen.
        this.viewModel = viewModel;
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
