/*
 * Binds a ChatListViewModel to a list layout. The model's friends list feeds the chatList
 * RecyclerView through ListBindingAdapter.bindItems, and its getAllChecked flag chooses the text
 * shown in selectAllText. setViewModel and the observable callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock,
 * then re-reads only the parts of the model that the bits name. The two observables sit in local
 * slots 0 and 1, and onFieldChange maps those slots back to the friends and selectAll bits.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.message.Friend;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.ChatListViewModel;

public class ChatListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is a slot in the array that mapBindings returns. Slots 0 to 2 hold the root,
        // chatList and selectAllText, which are found without this table.
        sViewsWithIds.put(R.id.include3, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.relativeLayout, 5);
        sViewsWithIds.put(R.id.delete, 6);
    }
    // views
    @NonNull
    public final TextView deleteText;
    @Nullable
    public final android.view.View includeView;
    @NonNull
    public final TextView selectAllText;
    @NonNull
    public final android.view.View lineView;
    // variables
    @Nullable
    private ChatListViewModel mViewModel;
    @NonNull
    public final RelativeLayout relativeLayout;

    // bit 0: friends, bit 1: selectAll, bit 2: viewModel, bit 3: invalidate all
    private  long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView chatList;

    public ChatListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots, matching the local ids 0 and 1 used by
        // updateRegistration.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.deleteText = (TextView) bindings[6];
        this.includeView = (android.view.View) bindings[3];
        this.lineView = (android.view.View) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[5];
        this.chatList = (RecyclerView) bindings[1];
        this.chatList.setTag(null);
        this.selectAllText = (TextView) bindings[2];
        this.selectAllText.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting value with only the invalidate-all bit. The first
        // pass therefore runs every binding, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings for later instead of running it here, so several
        // setter calls in a row are merged into one pass.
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
        if (24 == variableId) {
            setViewModel((ChatListViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ChatListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is part of both the 0xd and 0xe masks, so the next pass re-reads friends and
            // selectAll from the new model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFriends((android.databinding.ObservableArrayList<Friend>) object, fieldId);
            case 1 :
                return onChangeSelectAll((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriends(android.databinding.ObservableArrayList<Friend> FriendsObservableArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectAll(android.databinding.ObservableField<Boolean> selectAllObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String selectAllObservable1String = null;
        com.zalnevik.imkotlin.ui.main.message.viewmodel.ChatListViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Boolean> selectAllObservable = null;
        boolean selectAllObservableFieldGetBoolean = false;
        android.databinding.ObservableArrayList<Friend> friends = null;

        // 0xd is friends, viewModel and invalidate-all; 0xe is selectAll, viewModel and
        // invalidate-all. If only selectAll changed, the flags are 0x2. Then 0x2 & 0xd is 0, so
        // friends is neither re-read nor rebound, while 0x2 & 0xe is 0x2, so the text is
        // recomputed.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.friends
                    friends = viewModel.getFriends();
                }
                // This moves the slot-0 listener to the current list. With a null model, friends
                // stays null and the registration is dropped, so a list from an earlier model no
                // longer schedules passes.
                updateRegistration(0, friends);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectAll
                    selectAllObservable = viewModel.getAllChecked();
                }
                updateRegistration(1, selectAllObservable);

                // read viewModel.selectAll.get()
                selectAllObservableFieldGetBoolean = ViewDataBinding.safeUnbox(selectAllObservable != null ? selectAllObservable.get() : null);
                if (selectAllObservableFieldGetBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read selectAllObservable.get() ? @string/cancel_all_check : @string/all_check
                selectAllObservable1String = ((selectAllObservableFieldGetBoolean) ? (selectAllText.getResources().getString(R.string.cancel_all_check)) : (selectAllText.getResources().getString(R.string.all_check)));
            }
        }
        // The writes use the same masks as the reads, so a view is only updated in a pass that
        // recomputed its value. It never receives a null default from a skipped branch.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.selectAllText, selectAllObservable1String);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ListBindingAdapter.bindItems(this.chatList, friends);
        }
    }
}
