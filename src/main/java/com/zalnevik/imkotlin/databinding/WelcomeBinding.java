/*
 * Shows a countdown from a WelcomeViewModel as formatted text in tvCount. Setting the view model
 * marks 0x2, and changes to its countdown ObservableInt mark 0x1 through onFieldChange.
 * executeBindings then re-registers the countdown, formats it with the welcome_skip_count string
 * and sets the text. The toolbar and image views are exposed for callers but not bound here.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.welcome.WelcomeViewModel;

public class WelcomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    static {
        SPARSE_IDS.put(R.id.toolbar, 2);
        SPARSE_IDS.put(R.id.iv_cooing, 3);
    }

    private long dirtyFlags = -1L;
    @NonNull
    public final ImageView ivCooing;
    @NonNull
    private final ConstraintLayout clRoot;
    @NonNull
    public final LinearLayout llToolbar;
    @NonNull
    public final TextView tvCount;
    @Nullable
    private WelcomeViewModel viewModel;

    public WelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: tvCount at 1 is found through its binding tag, and the toolbar and image at
        // 2 and 3 through SPARSE_IDS.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_IDS);
        this.ivCooing = (ImageView) bindings[3];
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.llToolbar = (LinearLayout) bindings[2];
        this.tvCount = (TextView) bindings[1];
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is full invalidation, covered by the 0x7 mask, so the first pass formats the
            // text even before any view model is set.
            dirtyFlags = 0x4L;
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
        // 22 is the view model id. Any other id returns false.
        if (22 == variableId) {
            setViewModel((WelcomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public WelcomeViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable WelcomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handleSkipCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean handleSkipCountChanged(ObservableInt observableField, int fieldId) {
        // Field id 0 is a whole-value change. Only then is 0x1 marked and true returned, so a
        // rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        WelcomeViewModel viewModel = this.viewModel;
        // viewModel.countdown
        ObservableInt viewModelSkipCount = null;

        java.lang.String tvCountAndroidStringWelcomeSkip = null;

        // 0x7 covers all three flags, so every pass that has any flag set reads the countdown
        // again. There is no narrower case to skip.
        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                viewModelSkipCount = viewModel.getCountdown();
            }

            // Registers the countdown under local id 0, so its changes come back through
            // handleSkipCountChanged. A null value unregisters the previous one.
            updateRegistration(0, viewModelSkipCount);


                    // read viewModel.countdown.get()
                    int viewModelSkipCountGet = viewModelSkipCount != null ? viewModelSkipCount.get() : 0;



                // read tvCount.getResources().getString(R.string.welcome_skip_count, viewModel.countdown.get())
                tvCountAndroidStringWelcomeSkip = tvCount.getResources().getString(R.string.welcome_skip_count, Integer.valueOf(viewModelSkipCountGet));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a countdown of 3 gives getString(R.string.welcome_skip_count, 3). With no
            // view model or no countdown field, 0 is used instead.
            TextViewBindingAdapter.setText(this.tvCount, tvCountAndroidStringWelcomeSkip);
        }

    }
}
// flag mapping
// flag 0 (0x1L): viewModel.countdown
// flag 1 (0x2L): viewModel
// flag 2 (0x4L): null
// flag mapping end
