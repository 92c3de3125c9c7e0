/*
 * Shows the title and street of a map address in two text views and keeps them current. The
 * constructor finds six views from the root and ends with invalidateAll. Dirty bits are set in
 * three ways: setViewModel sets 0x2, a change to the registered address field sets 0x1, and
 * invalidateAll sets 0x4. Each of these then asks for a rebind. executeBindings reads the bits and
 * clears them under a lock. It then follows viewModel → currentAddress → bean → title and street,
 * and re-registers the listener on the address field. Every path through it tolerates null.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.chat.AddressBean;
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel;

public class AddressMapBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The value is the slot index in the array from mapBindings. Views that are found only by
        // id take slots 3–5. Slots 0–2 hold the root and the two text views, which are found by
        // their binding tags.
        sViewsWithIds.put(R.id.map_view, 3);
        sViewsWithIds.put(R.id.iv_center, 4);
        sViewsWithIds.put(R.id.iv_guide, 5);
    }

    @NonNull
    public final ImageView ivCenter;
    @NonNull
    public final ImageView ivGuide;
    @NonNull
    public final MapView mapView;
    @NonNull
    private final LinearLayout layoutInfo;
    @NonNull
    public final TextView tvStreet;
    @NonNull
    public final TextView tvTitle;

    public AddressMapBinding(@NonNull DataBindingComponent component, @NonNull View rootView) {
        // The 1 is the number of observable slots this binding can watch. It matches the single
        // slot 0 that executeBindings passes to updateRegistration.
        super(component, rootView, 1);
        // 6 is the total slot count, so every index cast below must stay under 6.
        final Object[] bindings = ViewDataBinding.mapBindings(component, rootView, 6, sIncludes, sViewsWithIds);
        this.ivCenter = (ImageView) bindings[4];
        this.ivGuide = (ImageView) bindings[5];
        this.mapView = (MapView) bindings[3];
        this.layoutInfo = (LinearLayout) bindings[0];
        // Bound views carry a binding tag so they can be found. After lookup the tag is cleared so
        // the view's tag is free again. Views found only by id were never tagged and are not
        // touched.
        this.layoutInfo.setTag(null);
        this.tvStreet = (TextView) bindings[2];
        this.tvStreet.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(rootView);
        // The first pass must bind everything, so the full-rebind bit is set before the view is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed. This replaces the initial all-ones value with
                // just 0x4, which still lies inside the 0x7 mask that executeBindings tests, so
                // both texts are rewritten.
                mDirtyFlags = 0x4L;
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
          // 24 is the id of the viewModel variable. Any other id returns false, so a caller can
          // tell that this layout has no such variable.
          if (24 == variableId) {
            setViewModel((MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public MapViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable MapViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced. The next executeBindings then re-reads
            // currentAddress from the new instance.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about property 24 before the rebind is scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, in executeBindings. Changes from any other slot are
        // ignored and return false, so they cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onAddressChanged((ObservableField<AddressBean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value of the field changed, for example after set(). Any other
     * property id returns false and leaves the flags alone.
     */
    private boolean onAddressChanged(ObservableField<AddressBean> Address, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared inside the lock. A change that arrives during the
            // bind therefore sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressBean viewModelAddressGet = null;
        java.lang.String viewModelAddressGetTitle = null;
        java.lang.String viewModelAddressGetStreet = null;
        ObservableField<AddressBean> viewModelAddress = null;

        MapViewModel viewModel = mViewModel;

        // 0x7 covers all three bits. Any one of them, for example only 0x1 after
        // address.set(bean), re-reads the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentAddress
                    viewModelAddress = viewModel.getCurrentAddress();
                }
                // This is called even when viewModelAddress is null. Passing null drops the
                // listener on the previous field, and a new field moves the listener to it. After
                // a view model swap, the old address is no longer watched.
                updateRegistration(0, viewModelAddress);

                if (viewModelAddress != null) {
                    // read viewModel.currentAddress.get()
                    viewModelAddressGet = viewModelAddress.get();
                }

                // If the view model, the field or the bean is null, both strings stay null and the
                // two text views are given null text.
                if (viewModelAddressGet != null) {
                    // read viewModel.currentAddress.get().title
                    viewModelAddressGetTitle = viewModelAddressGet.getTitle();
                    // read viewModel.currentAddress.get().street
                    viewModelAddressGetStreet = viewModelAddressGet.getStreet();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Both texts are written whenever any bit was set, even if only the view model
            // changed.
            TextViewBindingAdapter.setText(this.tvStreet, viewModelAddressGetStreet);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelAddressGetTitle);
        }
    }
    /**
     * This is written by setViewModel and read once per executeBindings into a local, so one pass
     * sees a single instance.
     */
    @Nullable
    private MapViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentAddress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
