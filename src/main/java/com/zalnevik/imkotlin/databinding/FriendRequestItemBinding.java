/*
 * Binds one friend-request row to a GreetInfo, showing the sender's small avatar, nick name, a
 * relative send time and an agree/agreed action label. setFriendRequest stores the value, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings copies
 * and clears the flags under the lock. When either bit is set, it recomputes every displayed value
 * from the stored GreetInfo and writes them to the views. Status 1 selects the grey background and
 * the agreed string; any other status selects the blue background and the agree string.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.data.packet.GreetInfo;
import com.zalnevik.imkotlin.utils.DateUtils;

public class FriendRequestItemBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final android.util.SparseIntArray views = new android.util.SparseIntArray();
	static {
		// The LinearLayout and the content TextView are located through this id-to-slot map;
		// executeBindings never writes to them.
		views.put(R.id.ll, 5);
		views.put(R.id.tv_content, 6);
	}

	/**
	 * Bit 0x1 means the GreetInfo was replaced, and bit 0x2 means a full invalidation.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	public final android.widget.ImageView avatar;
	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.TextView tvContent;
	@NonNull
	private final android.widget.RelativeLayout mboundView0;
	@NonNull
	public final android.widget.TextView time;
	@NonNull
	public final android.widget.TextView tvGreet;
	@NonNull
	public final android.widget.TextView name;

	@Nullable
	private GreetInfo friendRequest;

	public FriendRequestItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Seven slots: 0 to 4 hold the bound views and 5 and 6 come from the id map above.
		final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, views);
		this.avatar = (android.widget.ImageView) bindings[1];
		this.avatar.setTag(null);
		this.container = (android.widget.LinearLayout) bindings[5];
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.tvContent = (android.widget.TextView) bindings[6];
		this.time = (android.widget.TextView) bindings[3];
		this.time.setTag(null);
		this.tvGreet = (android.widget.TextView) bindings[4];
		this.tvGreet.setTag(null);
		this.name = (android.widget.TextView) bindings[2];
		this.name.setTag(null);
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
			setFriendRequest((GreetInfo) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setFriendRequest(@Nullable GreetInfo friendRequest) {
		this.friendRequest = friendRequest;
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
		// Flags are copied and cleared under the lock, so a setter called during this pass sets
		// fresh bits and schedules another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.zalnevik.imkotlin.data.packet.GreetInfo friendRequest = this.friendRequest;
		int friendRequestHandleStatus = 0;
		java.lang.String friendRequestUserInfoGetNick = null;
		com.zalnevik.imkotlin.data.packet.UserInfo friendRequestUserInfo = null;
		long friendRequestCreateTime = 0;
		java.lang.String actionButtonStringAgreeActionButtonAndroidStringAgreedActionButtonAndroidStringAgree = null;
		java.lang.String friendRequestCommentFormatTimeJavaLangObjectNullfriendRequestCreateTime = null;
		boolean android_noAgree_1 = false;
		android.graphics.drawable.Drawable actionButtonAndroidNoAgreeActionButtonAndroidNoAgree = null;
		java.lang.String friendRequestUserInfoAvatar = null;

		if ((dirtyFlags & 0x3L) != 0) {
			// With a null GreetInfo, the status stays 0, the time stays 0 and the user info stays
			// null. The row then shows the agree label, DateUtils' text for time 0, and a null
			// name and avatar.
			if(friendRequest != null) {
				// read friendRequest.handleStatus
				friendRequestHandleStatus = friendRequest.getGreetStatus();
				// read friendRequest.userInfo
				friendRequestUserInfo = friendRequest.getUserInfo();
				// read friendRequest.createTime
				friendRequestCreateTime = friendRequest.getSendTime();
			}


			// handle status 1 means the request was already agreed
			android_noAgree_1 = (friendRequestHandleStatus) == (1);
			friendRequestCommentFormatTimeJavaLangObjectNullfriendRequestCreateTime = DateUtils.formatRelativeTime(friendRequestCreateTime);
			if((dirtyFlags & 0x3L) != 0) {
				if(android_noAgree_1) {
						dirtyFlags |= 0x8L;
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x4L;
						dirtyFlags |= 0x10L;
				}
			}
			// A GreetInfo without user info leaves both the nick name and the avatar URL null, and
			// those nulls are passed on to the views unchanged.
			if(friendRequestUserInfo != null) {
				// read friendRequest.userInfo.nick
				friendRequestUserInfoGetNick = friendRequestUserInfo.getNickName();
				// read friendRequest.userInfo.avatar
				friendRequestUserInfoAvatar = friendRequestUserInfo.getSmallAvatarUrl();
			}


			// Example: status 1 gives the grey corner shape; status 0 or 2 gives the blue radius
			// shape. Both drawables are resolved through tvGreet.
			actionButtonAndroidNoAgreeActionButtonAndroidNoAgree = android_noAgree_1 ? getDrawableFromResource(this.tvGreet, R.drawable.shape_cccccc_corner_bg) : getDrawableFromResource(this.tvGreet, R.drawable.shape_blue_radius_bg);
			actionButtonStringAgreeActionButtonAndroidStringAgreedActionButtonAndroidStringAgree = android_noAgree_1 ? this.tvGreet.getResources().getString(R.string.agreed) : this.tvGreet.getResources().getString(R.string.agree);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// The default portrait drawable and the flag true are passed on every call; a null
			// avatar URL reaches the loader unchanged.
			ImageLoader.ImageBindingAdapter.loadImage(this.avatar, friendRequestUserInfoAvatar, getDrawableFromResource(this.avatar, R.drawable.msglist_defut_protrait), true);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.time, friendRequestCommentFormatTimeJavaLangObjectNullfriendRequestCreateTime);
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvGreet, actionButtonAndroidNoAgreeActionButtonAndroidNoAgree);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGreet, actionButtonStringAgreeActionButtonAndroidStringAgreedActionButtonAndroidStringAgree);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.name, friendRequestUserInfoGetNick);
		}
	}
}
