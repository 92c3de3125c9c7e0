/*
 * Holds references to a voice item's root, voice area, time text and delete button without binding
 * any data to them. Because there are no variables, executeBindings only clears the dirty flags.
 * invalidateAll uses the single bit 0x1 to mark that a pass is pending.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class VoiceItemBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * All three child views are located only through this id map, into slots 1 to 3; the root is
	 * slot 0.
	 */
	private static final android.util.SparseIntArray views = new android.util.SparseIntArray();
	static {
		views.put(R.id.friend_voice, 1);
		views.put(R.id.tv_time, 2);
		views.put(R.id.voice_delete, 3);
	}

	private long mDirtyFlags = -1;
	@NonNull
	public final android.support.constraint.ConstraintLayout rootLayout;
	@NonNull
	public final android.widget.RelativeLayout voiceLayout;
	@NonNull
	public final android.widget.ImageView deleteButton;
	@NonNull
	public final android.widget.TextView timeText;


	public VoiceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Only the root is written into a slot without an id map entry, and only the root's tag is
		// cleared.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, views);
		this.voiceLayout = (android.widget.RelativeLayout) bindings[1];
		this.timeText = (android.widget.TextView) bindings[2];
		this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.deleteButton = (android.widget.ImageView) bindings[3];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x1 is the only flag; hasPendingBindings reports true until executeBindings
				// clears it.
				mDirtyFlags = 1;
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
		// Returns true for every id without storing anything, because the layout has no variables.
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
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Clearing the flags is all this pass does; the views keep whatever state other code
			// gives them.
			mDirtyFlags = 0;
		}
	}
}
