/*
 * Keeps three views in step with a ChatTagViewModel. Two observable fields of the model occupy
 * local slots 0 and 1. Their change callbacks, like setViewModel, only set bits in dirtyFlags and
 * ask for a rebind. executeBindings then consumes those bits and, one mask at a time, refreshes
 * the countText text, the tvNext background and the tvNext click listener.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.login.ChatTagViewModel;

/**
 * Binds a ChatTagViewModel: canSubmit picks the tvNext background, step fills countText, and
 * clicks on tvNext call submit.
 */
public class ChatTagBinding3 extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // gvChatTag and titleLayout are found through these ids and only exposed as fields;
        // nothing is bound to them.
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.gv_chat_tag, 4);
    }
    // views
    @NonNull
    public final RecyclerView gvChatTag;
    @NonNull
    public final RelativeLayout titleLayout;
    // variables
    @Nullable
    private ChatTagViewModel mViewModel;
    // listeners
    private ChatTagClickListener mViewModelSubmitAndroidViewViewOnClickListener;

    // bit 0: selected, bit 1: count, bit 2: viewModel, bit 3: invalidate all
    private  long dirtyFlags = -1L;

    @NonNull
    public final RelativeLayout root;
    @NonNull
    private final TextView countText;
    @NonNull
    public final TextView tvNext;

    public ChatTagBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for canSubmit and 1 for step.
        super(bindingComponent, root, 2);
        // Five slots: the root at 0, countText at 1, tvNext at 2 and the two id-only views at
        // 3 and 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.gvChatTag = (RecyclerView) bindings[4];
        this.root = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view. titleLayout
        // and gvChatTag are found by id, and their tags are not touched.
        this.root.setTag(null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[3];
        this.tvNext = (TextView) bindings[2];
        this.tvNext.setTag(null);
        setRootTag(root);
        // Only bit 0x8 is left set. Every mask below includes it, so the first pass sets the text,
        // the background and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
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
            setViewModel((ChatTagViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Nullable
    public ChatTagViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable ChatTagViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is in all three masks (0xd, 0xc, 0xe). A new model therefore refreshes every
            // bound view and re-points the click listener at that model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when a field registered through updateRegistration changes,
        // and schedules a rebind if it returns true. Unknown local ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(android.databinding.ObservableField<java.lang.Boolean> ChooseChooseSelectedObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(android.databinding.ObservableField<java.lang.Integer> ChooseCountObservableField, int fieldId) {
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
            // The flags are copied and zeroed under the lock, so changes arriving during the pass
            // set bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ChooseCountString = null;
        ObservableField<java.lang.Boolean> chooseSelected = null;
        com.zalnevik.imkotlin.ui.login.ChatTagViewModel viewModel = mViewModel;
        Drawable chooseSelectedChooseDrawableChooseIntoBgChooseNoIntoBg = null;
        boolean chooseSelectedGet = false;
        ChatTagClickListener viewModelSubmitAndroidViewViewOnClickListener = null;
        ObservableField<java.lang.Integer> chooseCount = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // If only step changed (flags 0x2), this branch and the listener branch are skipped,
            // and only countText is updated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read ChooseSelected
                    chooseSelected = viewModel.getCanSubmit();
                }
                // This moves the slot-0 listener to the current field, or drops it when the model
                // is null, so a field from a replaced model stops scheduling passes.
                updateRegistration(0, chooseSelected);

                // read ChooseSelected.get()
                chooseSelectedGet = ViewDataBinding.safeUnbox(chooseSelected != null ? chooseSelected.get() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(chooseSelectedGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read ChooseSelected.get() ? @drawable/choose_into_bg : @drawable/choose_no_into_bg
                chooseSelectedChooseDrawableChooseIntoBgChooseNoIntoBg = chooseSelectedGet ? getDrawableFromResource(tvNext, R.drawable.choose_into_bg) : getDrawableFromResource(tvNext, R.drawable.choose_no_into_bg);
            }
            // 0xc is viewModel plus invalidate-all. A canSubmit or step change leaves the listener
            // alone, still pointing at the same model.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::submit
                viewModelSubmitAndroidViewViewOnClickListener = (((mViewModelSubmitAndroidViewViewOnClickListener == null) ? (mViewModelSubmitAndroidViewViewOnClickListener = new ChatTagClickListener()) : mViewModelSubmitAndroidViewViewOnClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read ChooseCount
                    chooseCount = viewModel.getStep();
                }
                updateRegistration(1, chooseCount);

                // read ChooseCount.get()
                ChooseCountString = String.valueOf(ViewDataBinding.safeUnbox(chooseCount != null ? chooseCount.get() : null));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.countText, ChooseCountString);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setBackground(this.tvNext, chooseSelectedChooseDrawableChooseIntoBgChooseNoIntoBg);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no view model the listener local stays null, so tvNext is left without a
            // click listener.
            this.tvNext.setOnClickListener(viewModelSubmitAndroidViewViewOnClickListener);
        }
    }
    // forwards clicks to the view model's submit
    public static class ChatTagClickListener implements android.view.View.OnClickListener{
        private com.zalnevik.imkotlin.ui.login.ChatTagViewModel value;
        public ChatTagClickListener setValue(com.zalnevik.imkotlin.ui.login.ChatTagViewModel value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener,
            // which then removes the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.submit(view);
        }
    }
}
