/*
 * Binds a layout with a title, a change button, a clickable change row and a tag list to a
 * ChatIntroceViewModel. Setting the view model, or a change in its page-tag list, sets bits in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits and pushes
 * only the affected values to the views. Bit 0x1 marks the tag list, 0x2 a new view model and 0x4
 * a full invalidation. The page-tag list is watched through observable slot 0, and clicks on the
 * change row reach the view model through a reused ChatClickHandler.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.login.ChatIntroceViewModel;

public class ChatIntroBinding2 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that carry no binding tag to their slot in the array mapBindings returns;
     * tv_title and change land at 3 and 4, after the tagged views at 0 to 2.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.change, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;
    @Nullable
    private ChatIntroceViewModel viewModel;

    public ChatIntroBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 holds the page-tag list registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5,
                includes, viewIdMap);
        this.changeButton = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared only on the views found through binding tags, which are indices 0, 1
        // and 2.
        this.rootLayout.setTag(null);
        this.changeLayout = (android.widget.LinearLayout) bindings[2];
        this.changeLayout.setTag(null);
        this.tagList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.tagList.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Marks everything dirty so the first rebind pushes the view model's state, even while it
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 falls inside both masks 0x7 and 0x6, so every view
            // update runs on the next pass.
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
        // 23 is the id this layout gives its view model variable; any other id returns false, so
        // callers know the variable was not taken.
        if (23 == variableId) {
            setViewModel((ChatIntroceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, then sets bit 0x2 under the lock; executeBindings reads this.viewModel
     * only when it runs, so the last call before a rebind wins.
     */
    public void setViewModel(@Nullable ChatIntroceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPageTags((android.databinding.ObservableArrayList<com.zalnevik.imkotlin.bean.user.ChatTag>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPageTags
            (android.databinding.ObservableArrayList<com.zalnevik.imkotlin.bean.user.ChatTag> ViewModelPageTags, int fieldId) {
        // Returning true for fieldId 0 tells the base class the change matters, so it schedules a
        // rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change that arrives during binding
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        android.databinding.ObservableArrayList<com.zalnevik.imkotlin.bean.user.ChatTag> viewModelPageTags = null;
        com.zalnevik.imkotlin.ui.login.ChatIntroceViewModel viewModel = this.viewModel;
        ChatClickHandler viewModelNextTagPageListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPageTags()
                    viewModelPageTags = viewModel.getPageTags();
                }
                // Moves the slot-0 watcher to the list just read, so edits to a list the model no
                // longer returns stop marking this binding dirty.
                updateRegistration(0, viewModelPageTags);


                // Example: a change only inside the tag list gives flags 0x1; 0x1 & 0x6 is 0, so
                // the click listener is left as is, while 0x1 & 0x7 is nonzero and the list is
                // rebound.
                if ((dirtyFlags & 0x6L) != 0) {

                        // One handler is created on first use and reused on later passes;
                        // withViewModel returns null for a null model, which would leave the row
                        // with no click listener.
                        if (viewModel != null) {
                            // read viewModel.nextTagPage(_)
                            viewModelNextTagPageListener = (((mViewModelWithViewModel == null) ? (mViewModelWithViewModel = new ChatClickHandler()) : mViewModelWithViewModel).withViewModel(viewModel));
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.changeLayout.setOnClickListener(viewModelNextTagPageListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.bindList(this.tagList, viewModelPageTags);
        }
    }

    @NonNull
    public final android.widget.ImageView changeButton;
    private ChatClickHandler mViewModelWithViewModel;
    @NonNull
    public final android.widget.LinearLayout changeLayout;

    @NonNull
    public final android.support.v7.widget.RecyclerView tagList;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Sends a click to nextTagPage on the model it was last given, passing along the clicked view.
     */
    public static class ChatClickHandler implements android.view.View.OnClickListener {
        private ChatIntroceViewModel viewModel;

        public ChatClickHandler withViewModel(ChatIntroceViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.viewModel.nextTagPage(view);
        }
    }
}
