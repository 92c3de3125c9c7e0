/*
 * Drives the image viewer layout from an ImgsShowlViewModel: tvIndicator shows the value of the
 * field returned by getWidth, a slash, then the value of the field returned by getHeight. It is
 * visible only when that second value is above 1. Setters and observable-field callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. The pager and the back button are looked up by id
 * and are not bound.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.PictureBean;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.ImgsShowlViewModel;
import com.zalnevik.imkotlin.widget.Image.HackyViewPager;

public class ImgsShowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vp_img, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
    }
    // views
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvIndicator;
    @NonNull
    public final HackyViewPager vpImg;
    // variables
    @Nullable
    private ImgsShowlViewModel viewModel;
    @Nullable
    private PictureBean mPicture;
    // runtime
    private long mDirtyFlags = -1;

    public ImgsShowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots, matching the updateRegistration calls for slots
        // 0 and 1 in executeBindings.
        super(bindingComponent, root, 2);

        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.ivBack = (ImageView) bindings[3];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root is this same view, so its layout tag is cleared before setRootTag stores this
        // binding as its tag.
        this.rootLayout.setTag(null);
        this.tvIndicator = (TextView) bindings[1];
        this.tvIndicator.setTag(null);
        this.vpImg = (HackyViewPager) bindings[2];

        setRootTag(root);
        // Starts with only the full-rebind bit 0x10 set, so the first executeBindings runs every
        // section.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is part of both masks 0x17 and 0x16, so this one bit recomputes both the
            // indicator text and its visibility.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is routed to setViewModel and 10 to setPicture. Any other id returns false, so the
        // caller can tell this layout has no such variable.
        if (24 == variableId) {
            setViewModel((ImgsShowlViewModel) variable);
        }
        else if (10 == variableId) {
            setPicture((PictureBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ImgsShowlViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new view model rereads both fields and re-registers
            // them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setPicture(@Nullable PictureBean picture) {
        this.mPicture = picture;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers come from the updateRegistration calls: 0 is the getWidth field and 1
            // is the getHeight field.
            case 0 :
                return onIndexChanged((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onTotalChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onIndexChanged(ObservableField<Integer> viewModelIndex, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports on set. Returning true
        // makes the base class schedule a rebind, and other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTotalChanged(ObservableField<Integer> viewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change that arrives while the views are
        // being written sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.Integer> viewModelIndex = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelTotal = null;
        java.lang.Integer viewModelIndexValue = null;
        java.lang.Integer viewModelTotalValue = null;
        java.lang.String indicatorText = null;
        int viewModelTotalVisibility = 0;
        com.zalnevik.imkotlin.ui.discovery.viewmodel.ImgsShowlViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x17L) != 0) {

                if (viewModel != null) {
                    // read viewModel.width
                    viewModelIndex = viewModel.getWidth();
                    // read viewModel.height
                    viewModelTotal = viewModel.getHeight();
                }
                // Registration runs on every pass, so slots 0 and 1 watch the fields of the view
                // model read just now.
                updateRegistration(0, viewModelIndex);
                updateRegistration(1, viewModelTotal);

                if (viewModelIndex != null) {
                    viewModelIndexValue = viewModelIndex.get();
                }
                if (viewModelTotal != null) {
                    viewModelTotalValue = viewModelTotal.get();
                }

                // read viewModel.width.get() + ("/")
                indicatorText = (java.lang.String.valueOf(viewModelIndexValue)) + ("/");
                // read (viewModel.width.get() + ("/")) + (viewModel.height.get())
                indicatorText = indicatorText + (java.lang.String.valueOf(viewModelTotalValue));

                // Only bits 0x2, 0x4 or 0x10 reach here, so a change to the first field alone
                // (0x1) rewrites the text but keeps the current visibility. Example: values 2 and
                // 5 give "2/5" and VISIBLE. With no view model both values stay null,
                // String.valueOf gives "null/null", and safeUnbox turns the total into 0, so the
                // view is GONE.
                if ((dirtyFlags & 0x16L) != 0) {

                        // the indicator is only shown for more than one picture
                        boolean viewModelTotalInt1 = android.databinding.ViewDataBinding.safeUnbox(viewModelTotalValue) > 1;
                    if(viewModelTotalInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                    viewModelTotalVisibility = viewModelTotalInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x17L) != 0) {

            // Uses the same mask as the section that built indicatorText, so the text is written
            // only on a pass that computed it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndicator, indicatorText);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Same mask as the visibility computation, so the default 0 in
            // viewModelTotalVisibility never reaches the view.
            this.tvIndicator.setVisibility(viewModelTotalVisibility);
        }
    }
}
