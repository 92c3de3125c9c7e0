/*
 * Binds one group-member row to a GroupMember: avatar, alias, remove button, status tag, role
 * label and type label. setGroupMember stores the member and sets dirty bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings copies and clears the flags, reads the member's fields, and
 * derives visibilities, texts and a background. When either bit was set, it writes all of them to
 * the views. Extra bits are set only on the local copy of the flags. Two of them, 0x4 (not owner)
 * and 0x10 (not client), gate the manager and business checks further down.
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

public class GroupMemberItemBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final android.util.SparseIntArray views = null;

	/**
	 * Bit 0x1 means a new member, and bit 0x2 means a full invalidation.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	public final android.widget.ImageView avatar;
	@NonNull
	public final android.widget.TextView alias;
	@NonNull
	public final android.widget.TextView statusTag;
	@NonNull
	public final android.support.constraint.ConstraintLayout root;
	@NonNull
	public final android.widget.ImageView removeButton;
	@NonNull
	public final android.widget.TextView roleLabel;
	@NonNull
	public final android.widget.TextView typeLabel;

	@Nullable
	private GroupMember groupMember;

	public GroupMemberItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Seven slots, all filled by mapBindings without an id map.
		final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, views);
		this.root = (android.support.constraint.ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.avatar = (android.widget.ImageView) bindings[1];
		this.avatar.setTag(null);
		this.removeButton = (android.widget.ImageView) bindings[6];
		this.removeButton.setTag(null);
		this.alias = (android.widget.TextView) bindings[2];
		this.alias.setTag(null);
		this.statusTag = (android.widget.TextView) bindings[4];
		this.statusTag.setTag(null);
		this.roleLabel = (android.widget.TextView) bindings[3];
		this.roleLabel.setTag(null);
		this.typeLabel = (android.widget.TextView) bindings[5];
		this.typeLabel.setTag(null);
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
		// Only id 16 is accepted; any other id returns false.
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
		int groupMemberUinType = 0;
		java.lang.String groupMemberAvatar = null;
		int groupMemberMemberType = 0;
		java.lang.String groupMemberAlias = null;
		android.graphics.drawable.Drawable roleLabelBackground = null;
		java.lang.String roleLabelText = null;
		java.lang.String businessText = null;
		java.lang.String typeLabelText = null;
		boolean isCreator = false;
		boolean isClient = false;
		boolean isCreatorOrManager = false;
		int removeButtonVisibility = 0;
		int statusTagVisibility = 0;
		// Starts visible and is hidden later only when the member is neither owner nor manager.
		int roleLabelVisibility = View.VISIBLE;

		if ((dirtyFlags & 0x3L) != 0) {
			boolean groupMemberIsManageRemoveMode = false;
			int groupMemberBanned = 0;
			// Example for a null member: every value stays 0, false or null. Member type 0 is not
			// the owner, so 0x4 is set, and since 0 is not 2 the role label is hidden. Banned 0
			// shows the status tag. Uin type 0 is neither 2 nor 3, so the type label gets an empty
			// string. The remove button is gone.
			if(groupMember != null) {
				groupMemberMemberType = groupMember.getMemberType();
				groupMemberBanned = groupMember.getBanned();
				groupMemberUinType = groupMember.getUinType();
				groupMemberIsManageRemoveMode = groupMember.isManageRemoveMode;
				groupMemberAvatar = groupMember.getAvatar();
				groupMemberAlias = groupMember.getAlias();
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(groupMemberIsManageRemoveMode) {
						dirtyFlags |= 0x200L;
				}
				else {
						dirtyFlags |= 0x100L;
				}
			}

			// member type 1 is the group owner
			isCreator = groupMemberMemberType == 1;
			// A banned value of 0 makes the status tag visible; any other value hides it.
			boolean notBanned = groupMemberBanned == 0;
			// uin type 2 is a client
			isClient = groupMemberUinType == 2;
			// The remove button appears only while the member is in manage-remove mode.
			removeButtonVisibility = groupMemberIsManageRemoveMode ? View.VISIBLE : View.GONE;
			if((dirtyFlags & 0x3L) != 0) {
				if(isCreator) {
						dirtyFlags |= 0x8L;
						dirtyFlags |= 0x800L;
						dirtyFlags |= 0x2000L;
				}
				else {
						// Bit 0x4 records "not the owner" and is read below to decide whether the
						// manager label applies.
						dirtyFlags |= 0x4L;
						dirtyFlags |= 0x400L;
						dirtyFlags |= 0x1000L;
				}
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(notBanned) {
						dirtyFlags |= 0x20000L;
				}
				else {
						dirtyFlags |= 0x10000L;
				}
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(isClient) {
						dirtyFlags |= 0x20L;
				}
				else {
						// Bit 0x10 records "not a client" and enables the business check below.
						dirtyFlags |= 0x10L;
				}
			}
			// The owner gets the orange shape and the group_owner text. Everyone else gets the
			// blue shape and the manager text, which shows only if the role label stays visible.
			roleLabelBackground = isCreator ? getDrawableFromResource(this.roleLabel, R.drawable.shape_orange_radius_bg) : getDrawableFromResource(this.roleLabel, R.drawable.shape_blue_radius_bg);
			roleLabelText = isCreator ? this.roleLabel.getResources().getString(R.string.group_owner) : this.roleLabel.getResources().getString(R.string.manager);
			statusTagVisibility = notBanned ? View.VISIBLE : View.GONE;
		}
		// set when the member is not a client
		if ((dirtyFlags & 0x10L) != 0) {
			// uin type 3 is a business
			boolean isBusiness = groupMemberUinType == 3;
			if ((dirtyFlags & 0x10L) != 0) {
				if(isBusiness) {
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x40L;
				}
			}
			// Example: uin type 3 gives the business string; any other non-client type gives an
			// empty string.
			businessText = isBusiness ? this.typeLabel.getResources().getString(R.string.business) : "";
		}

		// member type 2 is a manager; checked only when the member is not the owner
		isCreatorOrManager = (dirtyFlags & 0x4L) != 0 && groupMemberMemberType == 2;
		if ((dirtyFlags & 0x3L) != 0) {
			if(isCreator) {
				isCreatorOrManager = true;
			}
			// A client skips the business block and leaves businessText null, but it takes the
			// client string here, so the null is never shown.
			typeLabelText = isClient ? this.typeLabel.getResources().getString(R.string.client) : businessText;
			if((dirtyFlags & 0x3L) != 0) {
				if(isCreatorOrManager) {
						dirtyFlags |= 0x8000L;
				}
				else {
						dirtyFlags |= 0x4000L;
				}
			}
			// Example: member type 1 or 2 keeps the role label visible; type 0 or 3 hides it.
			if(!isCreatorOrManager) {
				roleLabelVisibility = View.GONE;
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// All eight view writes happen together, so every view is refreshed when the member
			// changes or everything is invalidated.
			ImageLoader.ImageBindingAdapter.loadImage(this.avatar, groupMemberAvatar, getDrawableFromResource(this.avatar, R.drawable.msglist_defut_protrait), true);
			this.removeButton.setVisibility(removeButtonVisibility);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.alias, groupMemberAlias);
			this.statusTag.setVisibility(statusTagVisibility);
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.roleLabel, roleLabelBackground);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.roleLabel, roleLabelText);
			this.roleLabel.setVisibility(roleLabelVisibility);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.typeLabel, typeLabelText);
		}
	}
}
