/*
 * Binds a layout holding a RecyclerView and a confirm LinearLayout to a ChatBackGroundViewModel,
 * so that clicking the confirm view calls the view model's pickImage. The constructor maps the
 * views, creates one click callback and calls invalidateAll. The binding pass then attaches that
 * callback only on a full invalidation. The click handler reads the viewModel field at click time,
 * so replacing the view model later does not require re-attaching the listener.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.user.vm.ChatBackGroundViewModel;

public class ChatBackgroundBinding extends ViewDataBinding implements OnClickListener.Listener {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Maps the RecyclerView's id to slot 2 of the bindings array so mapBindings can place it
	 * there.
	 */
	private static final android.util.SparseIntArray views = new android.util.SparseIntArray();
	static {
		views.put(R.id.chat_bg_rv, 2);
	}

	/**
	 * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The field starts with all
	 * bits set, and invalidateAll in the constructor resets it to 2.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	private final android.widget.LinearLayout confirmButton;
	@NonNull
	public final android.support.v7.widget.RecyclerView chatBgRv;
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	@Nullable
	private final android.view.View.OnClickListener mCallback1;

	@Nullable
	private ChatBackGroundViewModel viewModel;

	public ChatBackgroundBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, views);
		this.chatBgRv = (android.support.v7.widget.RecyclerView) bindings[2];
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.confirmButton = (android.widget.LinearLayout) bindings[1];
		this.confirmButton.setTag(null);
		setRootTag(root);
		// Source id 1 is handed back to _internalCallbackOnClick. That handler has only this one
		// callback, so it ignores the id.
		mCallback1 = new OnClickListener(this, 1);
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
		// Only id 22 is accepted; any other id returns false, so the caller can tell the variable
		// is not part of this layout.
		if (22 == variableId) {
			setViewModel((ChatBackGroundViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable ChatBackGroundViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Nullable
	public ChatBackGroundViewModel getViewModel() {
		return viewModel;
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
		// Only bit 0x2 is tested, so a rebind triggered by setViewModel (bit 0x1) leaves the
		// listener as it was.
		if ((dirtyFlags & 0x2L) != 0) {
			this.confirmButton.setOnClickListener(mCallback1);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		com.zalnevik.imkotlin.ui.user.vm.ChatBackGroundViewModel viewModel = this.viewModel;
		boolean viewModelJavaLangObjectNull = false;
		// A null view model turns the click into a no-op instead of throwing.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {
			viewModel.pickImage();
		}
	}
}
