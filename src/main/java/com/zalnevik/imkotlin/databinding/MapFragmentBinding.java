/*
 * Binds a map screen to a MapViewModel by passing its observable list of AddressBean items to the
 * rvAddress RecyclerView through ListBindingAdapter.setItems. The MapView, centre image and
 * address text views are only looked up by id and carry no bindings. A list change (bit 0x1), a
 * new view model (0x2) and invalidateAll (0x4) all fall under mask 0x7. Each pass therefore
 * re-reads the list from the current model, moves slot 0's registration to it and hands it to the
 * adapter again.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.chat.AddressBean;
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel;

public class MapFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivCenter;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RecyclerView rvAddress;
    /**
     * May be null; the RecyclerView then receives a null list.
     */
    @Nullable
    private MapViewModel mViewModel;
    @NonNull
    public final TextView tvAddress;

    /**
     * 0x1 marks a list change, 0x2 a replaced model and 0x4 a full rebind. The -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvAoiName;

    static {
        // Views 2–6 are found by layout id; index 0 is the root and 1 the bound RecyclerView.
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.iv_center, 3);
        sViewsWithIds.put(R.id.tv_aoi_name, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.imageView8, 6);
    }

    public MapFragmentBinding(
        @NonNull
            DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the address list.
        super(bindingComponent, root, 1);
        // 7 sizes the array: the tagged root and RecyclerView at 0–1 and the id-mapped views at
        // 2–6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivPhoto = ((ImageView) bindings[6]);
        this.ivCenter = ((ImageView) bindings[3]);
        this.mapView = ((MapView) bindings[2]);
        this.llRoot = ((LinearLayout) bindings[0]);
        this.llRoot.setTag(null);
        this.rvAddress = ((RecyclerView) bindings[1]);
        this.rvAddress.setTag(null);
        this.tvAddress = ((TextView) bindings[5]);
        this.tvAoiName = ((TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 24 is routed to setViewModel; other ids return false.
        if (24 == variableId) {
            setViewModel((com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 falls inside mask 0x7, so the next pass fetches the list from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the list registered in executeBindings; returning true schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAddresses((ObservableArrayList<AddressBean>) object, fieldId);
        }
        return false;
    }

    // field id 0 means the whole list changed
    private boolean onChangeViewModelAddresses(ObservableArrayList<AddressBean> ViewModelAddresses, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        // The flags are copied and cleared under the lock, so a change during the pass gets its
        // own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel viewModel = mViewModel;
        ObservableArrayList<AddressBean> viewModelAddresses = null;

        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // getPoiList supplies the list. With a null model, viewModelAddresses stays null
                // and slot 0 is registered with null.
                viewModelAddresses = viewModel.getPoiList();
            }
            updateRegistration(0, viewModelAddresses);


        }
        // This uses the same mask as the read above, so setItems runs in every pass that has any
        // flag set.
        if ((dirtyFlags & 0x7L) != 0) {
                ListBindingAdapter.setItems(rvAddress, viewModelAddresses);
        }
    }
}
