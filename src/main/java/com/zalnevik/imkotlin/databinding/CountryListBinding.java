/*
 * Feeds the countries list of a CountryListModel into the countryList RecyclerView through
 * ListBindingAdapter.bindItems. The list is registered in observable slot 0, so list changes and
 * setViewModel both set a dirty bit and request a rebind. executeBindings then re-reads the list
 * from the current model and hands it to the adapter. indexBar and sideBarHint are only found by
 * id and exposed as fields.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.data.packet.CountryInfo;
import com.zalnevik.imkotlin.ui.login.area.CountryListModel;
import com.zalnevik.imkotlin.widget.indexbar.IndexBar;

public class CountryListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indexBar, 2);
        sViewsWithIds.put(R.id.tvSideBarHint, 3);
    }
    // views
    @NonNull
    public final RecyclerView countryList;
    @NonNull
    public final IndexBar indexBar;
    @NonNull
    public final TextView sideBarHint;
    // variables
    @Nullable
    private CountryListModel mViewModel;

    // bit 0: countries, bit 1: viewModel, bit 2: invalidate all
    private  long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public CountryListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used by the countries list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.countryList = (RecyclerView) bindings[1];
        this.countryList.setTag(null);
        this.indexBar = (IndexBar) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sideBarHint = (TextView) bindings[3];
        setRootTag(root);
        // Only bit 0x4 is set, so the first pass binds the list, passing null if no model is set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
        if (23 == variableId) {
            setViewModel((CountryListModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Nullable
    public CountryListModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable CountryListModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only one registered; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCountries((android.databinding.ObservableArrayList<CountryInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountries(android.databinding.ObservableArrayList<CountryInfo> CountriesCountriesObservableArrayList, int fieldId) {
        // Only fieldId 0 marks the list dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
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
        com.zalnevik.imkotlin.ui.login.area.CountryListModel viewModel = mViewModel;
        android.databinding.ObservableArrayList<CountryInfo> countries = null;

        // 0x7 covers all three bits, so any pending change re-reads and rebinds the list. For
        // example, a list change alone (0x1) still fetches getCountries again from the current
        // model.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countries
                    countries = viewModel.getCountries();
                }
                // With a null model, countries is null, which drops the registration, so a list
                // from an earlier model no longer schedules passes.
                updateRegistration(0, countries);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs under the same mask as the read, so the adapter gets exactly the list just
            // read, or null when there is no model.
            ListBindingAdapter.bindItems(this.countryList, countries);
        }
    }
}
