/*
 * Binds a single avatar ImageView inside a FrameLayout to a GroupMember, loading the member's
 * avatar URL with the default portrait drawable. setGroupMember stores the member and sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the
 * lock, then reloads the image whenever either bit was set.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.GroupMember;

public class GroupMemberAvatarBinding2 extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * No id map is used; mapBindings fills both slots, 0 for the FrameLayout and 1 for the avatar.
	 */
	private static final android.util.SparseIntArray views = null;

	/**
	 * Bit 0x1 means a new member, and bit 0x2 means a full invalidation.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	public final android.widget.ImageView avatar;
	@NonNull
	private final android.widget.FrameLayout mboundView0;

	@Nullable
	private GroupMember groupMember;

	public GroupMemberAvatarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, views);
		this.avatar = (android.widget.ImageView) bindings[1];
		this.avatar.setTag(null);
		this.mboundView0 = (android.widget.FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 2;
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
		// Only id 16 is accepted; any other id returns false and stores nothing.
		if (16 == variableId) {
			setGroupMember((GroupMember) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setGroupMember(@Nullable GroupMember groupMember) {
		this.groupMember = groupMember;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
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
		com.zalnevik.imkotlin.core.db.GroupMember groupMember = this.groupMember;
		java.lang.String groupMemberAvatar = null;

		if ((dirtyFlags & 0x3L) != 0) {
			// A null member leaves the URL null, but the loader is still called with null and the
			// placeholder.
			if(groupMember != null) {
				// read groupMember.avatar
				groupMemberAvatar = groupMember.getAvatar();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// This runs for both dirty bits, so a full invalidation reloads the same URL again.
			ImageLoader.ImageBindingAdapter.loadImage(this.avatar, groupMemberAvatar, getDrawableFromResource(this.avatar, R.drawable.msglist_defut_protrait), true);
		}
	}
}
