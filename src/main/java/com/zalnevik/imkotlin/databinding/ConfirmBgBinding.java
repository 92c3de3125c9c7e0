/*
 * Connects two text views to a ConfirmBgViewModel through click callbacks only. The constructor
 * creates two OnClickListener objects with source ids 1 and 2, and executeBindings attaches them
 * on the invalidate-all pass. Each click is routed back to _internalCallbackOnClick, which reads
 * the view model current at click time and calls the matching action. No observable is registered,
 * so dirtyFlags tracks only the viewModel and invalidate-all bits.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.user.vm.ConfirmBgViewModel;

public class ConfirmBgBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only confirmIcon is found by id, at slot 4. Slots 1 to 3 are contentLayout, leftText and
        // rightText.
        sViewsWithIds.put(R.id.confirm_iv, 4);
    }
    // views
    @NonNull
    public final ImageView confirmIcon;
    // variables
    @Nullable
    private ConfirmBgViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // bit 0: viewModel, bit 1: invalidate all
    private  long dirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView leftText;
    @NonNull
    private final TextView rightText;

    public ConfirmBgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.confirmIcon = (ImageView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.rightText = (TextView) bindings[3];
        this.rightText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is invalidate-all. Setting it here makes the first pass attach both
                // listeners.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel variable id
        if (22 == variableId) {
            setViewModel((ConfirmBgViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Nullable
    public ConfirmBgViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable ConfirmBgViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed, but executeBindings acts only on 0x2, so this
            // pass writes nothing. The listeners read mViewModel on every click, so they still
            // reach the new model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zalnevik.imkotlin.ui.user.vm.ConfirmBgViewModel viewModel = mViewModel;
        // Only the invalidate-all bit attaches the listeners. They are final and never replaced,
        // so once per invalidation is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.leftText.setOnClickListener(mCallback1);
            this.rightText.setOnClickListener(mCallback2);
        }
    }

    // 1: left text closes, 2: right text saves
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // While no model is set, or after it is set to null, a click on either view does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                ConfirmBgViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.closeActivity();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ConfirmBgViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.saveConfirm();
                }
                break;
            }
        }
    }
}
