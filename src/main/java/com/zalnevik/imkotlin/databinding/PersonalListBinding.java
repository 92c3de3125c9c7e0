/*
 * Binds a list layout to a PersonalFragmentViewModel by feeding the view model's public list into
 * a RecyclerView inside a refresh layout. Bit 0x1 marks a list change, 0x2 a new view model and
 * 0x4 a full invalidation. Each of these lies in the single mask 0x7, so any pending bit rereads
 * the list and resets the RecyclerView's items. The image view is only exposed by id for the
 * owning code.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnevik.imkotlin.R;

public class PersonalListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is found by id alone; slots 0 and 1 carry binding expressions.
        sViewsWithIds.put(R.id.iv_no_more_data, 2);
    }

    public PersonalListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One listener slot, 0, for the public list.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivNoMoreData = (ImageView) bindings[2];
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 alone passes the 0x7 mask, so the first pass applies the list.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 24 is the binding variable id of the view model
            if (24 == variableId) {
                setViewModel((com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel) variable);
            }
            else {
                // Other ids are not declared in this layout and return false.
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The list is reread from the new view model, or set to null if there is none.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onListChange((ObservableArrayList<com.zalnevik.imkotlin.bean.disvovery.DataBean>) object, fieldId);
        }
        return false;
    }
    private boolean onListChange(ObservableArrayList<com.zalnevik.imkotlin.bean.disvovery.DataBean> List, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks the list dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so mid-pass changes set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<com.zalnevik.imkotlin.bean.disvovery.DataBean> Viewmodel_List = null;
        com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.publicList
                    Viewmodel_List = ViewModel.getPublicList();
                }
                // Moves slot 0's listener to the current list so that its changes reach
                // onListChange; null clears the slot.
                updateRegistration(0, Viewmodel_List);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both blocks use 0x7, so the items applied are always the list just read, null
            // included.
            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.setItems(this.recyclerView, Viewmodel_List);
        }
    }
    @NonNull
    public final ImageView ivNoMoreData;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
        // dirty flag
        private  long mDirtyFlags = -1L;
    /**
     * Copied into a local at the start of executeBindings, so one pass uses a single view model.
     */
    @Nullable
    private com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel mViewModel;

    @Nullable
    public com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
