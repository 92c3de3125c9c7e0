/*
 * Binds a conversation screen layout to a ConversationViewModel by caching the layout's views and
 * feeding the view model's conversation list into a RecyclerView and its state into a
 * StateFrameLayout. setViewModel and onFieldChange only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and updates only the views whose bits
 * are set. Bit 0x1 marks the list, 0x2 the state, 0x4 the view model and 0x8 a full invalidation.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.framework.main.mvvm.bind.state.StateLayoutBindingAdapter;
import com.zalnevik.framework.widget.state.IStateLayout;
import com.zalnevik.framework.widget.state.StateFrameLayout;
import com.zalnevik.imkotlin.R;

public class ConversationFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 and 4 are views found by id alone and get no bound values; slots 0 to 2 carry
        // binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 3);
        sViewsWithIds.put(R.id.menu_layout, 4);
    }

    public ConversationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of listener slots updateRegistration can use: slot 0 for the list
        // and slot 1 for the state, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects 5 views indexed 0 to 4; the casts below rely on that indexing.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includeView = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The binding tag is cleared only on views that receive bound values.
        this.rootLayout.setTag(null);
        this.menuLayout = (View) bindings[4];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.stateLayout = (StateFrameLayout) bindings[1];
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment: 0x8 lies in both masks 0xd and 0xe in executeBindings, so the
                // list and the state are both rebound.
                mDirtyFlags = 0x8L;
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
                setViewModel((com.zalnevik.imkotlin.core.vm.ConversationViewModel) variable);
            }
            else {
                // False tells the caller this layout declares no variable with that id.
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.zalnevik.imkotlin.core.vm.ConversationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both rebinding masks, so a new view model, or null, rereads both its
            // list and its state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and returning true requests a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onListChange((ObservableArrayList<com.zalnevik.imkotlin.core.db.Conversation>) object, fieldId);
            case 1 :
                return onStateChange((ObservableField<IStateLayout>) object, fieldId);
        }
        return false;
    }
    private boolean onListChange(ObservableArrayList<com.zalnevik.imkotlin.core.db.Conversation> List, int fieldId) {
        // Only fieldId 0, the whole-object change notification, marks the list dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChange(ObservableField<IStateLayout> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a change arriving while views update
        // sets fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<com.zalnevik.imkotlin.core.db.Conversation> Viewmodel_List = null;
        ObservableField<IStateLayout> Viewmodel_State = null;
        com.zalnevik.imkotlin.core.vm.ConversationViewModel ViewModel = mViewModel;
        IStateLayout viewmodelStateGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8. For a state-only change dirtyFlags is 0x2, and 0x2 & 0xd = 0, so
            // the list is neither reread nor reset.
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.list
                    Viewmodel_List = ViewModel.getList();
                }
                // Repoints slot 0 at the current list; a null list leaves the slot without a
                // listener.
                updateRegistration(0, Viewmodel_List);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.state
                    Viewmodel_State = ViewModel.getState();
                }
                updateRegistration(1, Viewmodel_State);

                if (Viewmodel_State != null) {
                    // read viewModel.state.get()
                    viewmodelStateGet = Viewmodel_State.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same mask as the read, so the list just read, null included, is what gets
            // applied.
            ListBindingAdapter.setItems(this.recyclerView, Viewmodel_List);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            StateLayoutBindingAdapter.setLayout(this.stateLayout, viewmodelStateGet);
        }
    }
    @Nullable
    public final View includeView;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    public final View menuLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StateFrameLayout stateLayout;
        // dirty flag
        private  long mDirtyFlags = -1L;
    /**
     * Copied into a local once per executeBindings, so a whole pass uses a single view model.
     */
    @Nullable
    private com.zalnevik.imkotlin.core.vm.ConversationViewModel mViewModel;
}
