/*
 * Binds a video thumbnail cell to an image URL, loading the thumbnail ImageView from imageUrl with
 * a circle-background placeholder. The play and delete buttons are exposed as fields and are never
 * touched by the binding pass. setImageUrl stores the URL and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock and
 * reloads the thumbnail when either bit was set.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader;
import com.zalnevik.imkotlin.R;

public class VideoItemBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * The play and delete buttons carry no bound values and are located by id into slots 2 and 3.
	 */
	private static final android.util.SparseIntArray views = new android.util.SparseIntArray();
	static {
		views.put(R.id.play_btn, 2);
		views.put(R.id.video_delete, 3);
	}

	private long mDirtyFlags = -1;
	@NonNull
	public final android.widget.FrameLayout rootLayout;
	@NonNull
	public final android.widget.ImageView playButton;
	@NonNull
	public final android.widget.ImageView thumbnail;
	@NonNull
	public final android.widget.ImageView deleteButton;

	@Nullable
	private String imageUrl;

	public VideoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Four slots: 0 is the root and 1 is the thumbnail; the id map supplies the rest.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, views);
		this.rootLayout = (android.widget.FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.playButton = (android.widget.ImageView) bindings[2];
		this.thumbnail = (android.widget.ImageView) bindings[1];
		this.thumbnail.setTag(null);
		this.deleteButton = (android.widget.ImageView) bindings[3];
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
		// Only id 18 is accepted; any other id returns false.
		if (18 == variableId) {
			setImageUrl((String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setImageUrl(@Nullable String imageUrl) {
		this.imageUrl = imageUrl;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(18);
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
		// The field is read once, after the flags are cleared, so this pass uses the latest URL
		// set before it began.
		java.lang.String imageUrl = this.imageUrl;
		if ((dirtyFlags & 0x3L) != 0) {
			// Unlike the avatar bindings, this loader call takes no trailing boolean. A null URL
			// is passed through together with the placeholder.
			ImageLoader.ImageBindingAdapter.loadImage(this.thumbnail, imageUrl, getDrawableFromResource(this.thumbnail, R.drawable.ic_friends_circle_bg));
		}
	}
}
