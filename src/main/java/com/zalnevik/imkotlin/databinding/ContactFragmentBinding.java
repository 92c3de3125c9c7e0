/*
 * Binds a contact list screen, a RelativeLayout root holding a RecyclerView whose items come from
 * the view model's observable contact list. Setting the view model, or a change reported by that
 * list, sets a bit in dirtyFlags and requests a rebind. executeBindings then reads the list from
 * the current view model, watches it as observed field 0 and hands it to
 * ListBindingAdapter.setItems. The include and menu views are only looked up by id and exposed as
 * fields.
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
import android.widget.RelativeLayout;

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.vm.ContactViewModel;
import com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper;

public class ContactFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.include, 2);
        sViewsWithIds.put(R.id.menu_layout, 3);
    }

    @Nullable
    public final View includeView;
    @Nullable
    public final View menuView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private ContactViewModel viewModel;
    /**
     * Bit 1 marks a change in the watched list, bit 2 a new view model and bit 4 a full
     * invalidation; zero means nothing is pending.
     */
    private long dirtyFlags;

    public ContactFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, the one used as id 0 by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ContactFragmentBinding.sIncludes, ContactFragmentBinding.sViewsWithIds);
        this.includeView = (View) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuView = (View) bindings[3];
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int type, @Nullable Object obj) {
        // Only variable id 6 is accepted, and its value is cast to ContactViewModel, so another
        // object type under that id throws ClassCastException.
        if (6 == type) {
            setViewModel((ContactViewModel) obj);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ContactViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onContactListChange((ObservableArrayList<ContactWrapper>) observable, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onContactListChange(final ObservableArrayList<ContactWrapper> observableArrayList, final int fieldId) {
        // Only fieldId 0, a change to the list as a whole, sets bit 1; returning true lets the
        // base class schedule a rebind, while other ids return false and cause none.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change arriving while the views
        // update sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ContactViewModel viewModel = this.viewModel;
        // Every bit used here falls inside mask 7, so any pending change reloads the list; after
        // setViewModel the flags are 2, k is 2 and the list is fetched again.
        final long k = dirtyFlags & 0x7L;
        ObservableArrayList<ContactWrapper> dataList = null;
        if (k != 0L) {
            if (viewModel != null) {
                dataList = viewModel.getDataList();
            }
            this.updateRegistration(0, dataList);
        }
        if (k != 0L) {
            ListBindingAdapter.setItems(this.recyclerView, dataList);
        }
    }
}
