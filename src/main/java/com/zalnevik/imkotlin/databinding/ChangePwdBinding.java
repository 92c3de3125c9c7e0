/*
 * Binds a change-password screen to a ChangePwdViewModel in both directions. Three password fields
 * show the model's current, new and confirm ObservableField<String> values, and text typed into
 * them is written back through three InverseBindingListener watchers. A long of dirty bits,
 * guarded by synchronized(this), records what changed: setters and observable callbacks set bits
 * and request a rebind, and executeBindings takes and clears the bits, then reads only the
 * affected model values and pushes them to the views. The model's getLoading() flag drives the
 * submit view's enabled state and background, and a cached click listener forwards submit clicks
 * to the model.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.user.vm.ChangePwdViewModel;
import com.zalnevik.imkotlin.widget.ClearEditTextView;

public class ChangePwdBinding extends ViewDataBinding {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Maps the ids of views that are looked up but not bound to their slots in the bindings array;
     * filled in the static block at the end.
     */
    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    public final ClearEditTextView etNewPwd;
    @NonNull
    public final ClearEditTextView etConfirmPwd;
    @NonNull
    public final ClearEditTextView etOldPwd;
    @NonNull
    public final LinearLayout smsLayout;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView submitView;
    @Nullable
    public final View toolbarView;

    /**
     * Source of every bound value and may be null, in which case the text fields get null, the
     * submit view is disabled and its click listener is cleared.
     */
    @Nullable
    private ChangePwdViewModel viewModel;

    @NonNull
    public final TextView titleView;


    /**
     * Two-way path for etNewPwd: on each text change it copies the field's text into the model's
     * newPwd. It does nothing when the model or its field is null, so text typed before
     * setViewModel is not stored. Setting newPwd fires its observers, which come back through slot
     * 2 as dirty bit 0x4 and rebind etNewPwd.
     */
    private InverseBindingListener firstEditWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            //Get text value
            String textValue = TextViewBindingAdapter.getTextString(ChangePwdBinding.this.etNewPwd);
            ChangePwdViewModel viewModel = ChangePwdBinding.this.viewModel;

            //VM in ChangePwdBinding
            boolean nonNull = viewModel != null;

            if (nonNull) {
                ObservableField<String> newPwd = viewModel.getNewPwd();

                //newPwd in VM get
                boolean nestedNonNull = newPwd != null;

                if (nestedNonNull) {
                    newPwd.set(textValue);
                }
            }
        }
    };
    /**
     * Same path for etConfirmPwd into confirmPwd; the write comes back through slot 0 as bit 0x1.
     */
    private InverseBindingListener secondEditWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            //Get text value
            String textValue = TextViewBindingAdapter.getTextString(ChangePwdBinding.this.etConfirmPwd);
            ChangePwdViewModel viewModel = ChangePwdBinding.this.viewModel;

            //VM in ChangePwdBinding
            boolean nonNull = viewModel != null;

            if (nonNull) {
                ObservableField<String> confirmPwd = viewModel.getConfirmPwd();

                //confirmPwd in VM get
                boolean nestedNonNull = confirmPwd != null;

                if (nestedNonNull) {
                    confirmPwd.set(textValue);
                }
            }
        }
    };
    /**
     * Same path for etOldPwd into currentPwd; the write comes back through slot 1 as bit 0x2.
     */
    private InverseBindingListener thirdEditWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            //Get text value
            String textValue = TextViewBindingAdapter.getTextString(ChangePwdBinding.this.etOldPwd);
            ChangePwdViewModel viewModel = ChangePwdBinding.this.viewModel;

            //VM in ChangePwdBinding
            boolean nonNull = viewModel != null;

            if (nonNull) {
                ObservableField<String> currentPwd = viewModel.getCurrentPwd();

                //currentPwd in VM get
                boolean nestedNonNull = currentPwd != null;

                if (nestedNonNull) {
                    currentPwd.set(textValue);
                }

            }
        }
    };

    /**
     * Bits: 0x1 confirmPwd changed, 0x2 currentPwd changed, 0x4 newPwd changed, 0x8 loading
     * changed, 0x10 model replaced, 0x20 full rebind. Starting at -1L marks everything pending
     * until the constructor's invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1L;

    public ChangePwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots used with updateRegistration below, 0 to 3.
        super(bindingComponent, root, 4);

        // Fills an 8-entry array: slots 0 to 4 are views tagged in the layout, 5 to 7 come from
        // viewIds. The setTag(null) calls clear the tags on the views that are bound.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds);
        etNewPwd = ((ClearEditTextView) bindings[3]);
        this.etNewPwd.setTag(null);
        etConfirmPwd = ((ClearEditTextView) bindings[2]);
        this.etConfirmPwd.setTag(null);
        etOldPwd = ((ClearEditTextView) bindings[1]);
        this.etOldPwd.setTag(null);
        // smsLayout, toolbarView and titleView are only looked up for the caller; executeBindings
        // never writes to them.
        smsLayout = ((LinearLayout) bindings[7]);


        rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);

        submitView = ((TextView) bindings[4]);
        this.submitView.setTag(null);
        toolbarView = (View) bindings[5];
        titleView = ((TextView)bindings[6]);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone is enough, because every mask checked in
            // executeBindings includes it, so all values are re-read and the text watchers are
            // attached.
            this.dirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or observable change until the next executeBindings clears the
            // bits.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 24 is handled; any other id returns false so the caller knows the
        // variable was not set.
        if (24 == variableId) {
            this.setViewModel((ChangePwdViewModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public ChangePwdViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable ChangePwdViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in the masks 0x31, 0x32, 0x34, 0x38 and 0x30, so a new model re-reads
            // every field, moves every registration to the new model's observables and re-points
            // the click listener; the text watchers are left as they are.
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 confirmPwd, 1
        // currentPwd, 2 newPwd, 3 loading. onFirstFieldChange therefore handles confirmPwd. A true
        // result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onFirstFieldChange((ObservableField<String>) object, fieldId);
            case 1:
                return onSecondFieldChange((ObservableField<String>) object, fieldId);
            case 2:
                return onThirdFieldChange((ObservableField<String>) object, fieldId);
            case 3:
                return onEnabledChange((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks bit 0x1 for slot 0; only fieldId 0, which is what an ObservableField reports when its
     * value is set, counts, and any other id returns false.
     */
    private boolean onFirstFieldChange(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Marks bit 0x2 for slot 1, the model's currentPwd.
     */
    private boolean onSecondFieldChange(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Marks bit 0x4 for slot 2, the model's newPwd.
     */
    private boolean onThirdFieldChange(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Marks bit 0x8 for slot 3, the flag returned by getLoading().
     */
    private boolean onEnabledChange(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swapping the bits for 0 under the lock means a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ChangePwdViewModel viewModel = this.viewModel;
        String confirmPwd = null;
        String currentPwd = null;
        String newPwd = null;
        boolean loading = false;
        Drawable background = null;
        long dirtyFlags1 = 0L;
        ChangePwdBinding.ChangePwdClickListener changePwdClickListener = null;

        if ((dirtyFlags & 0x3FL) != 0) {

            // 0x31 is confirmPwd changed, model replaced or full rebind. For example, after
            // setViewModel the bits are 0x10 and 0x10 & 0x31 is nonzero, so this runs; with only
            // 0x2 set, it is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                //VM in ChangePwdBinding
                boolean nonNull0 = viewModel != null;

                //confirmPwd in VM get
                ObservableField<String> confirmPwd0 = null;

                if (nonNull0) {
                    confirmPwd0 = viewModel.getConfirmPwd();
                }

                // Moves slot 0's listener to the current observable, or drops it when that is
                // null, so an earlier model's field no longer marks this binding dirty.
                updateRegistration(0, confirmPwd0);

                if (confirmPwd0 != null) {
                    confirmPwd = confirmPwd0.get();
                }
            }

            // 0x32 is currentPwd changed, model replaced or full rebind; registered in slot 1.
            if ((dirtyFlags & 0x32L) != 0) {

                //VM in ChangePwdBinding
                boolean nonNull1 = viewModel != null;

                //currentPwd in VM get
                ObservableField<String> currentPwd0 = null;

                if (nonNull1) {
                    currentPwd0 = viewModel.getCurrentPwd();
                }

                updateRegistration(1, currentPwd0);

                if (currentPwd0 != null) {
                    currentPwd = currentPwd0.get();
                }
            }
            // 0x34 is newPwd changed, model replaced or full rebind; registered in slot 2.
            if ((dirtyFlags & 0x34L) != 0) {

                //VM in ChangePwdBinding
                boolean nonNull2 = viewModel != null;

                //newPwd in VM get
                ObservableField<String> newPwd0 = null;

                if (nonNull2) {
                    newPwd0 = viewModel.getNewPwd();
                }

                updateRegistration(2, newPwd0);

                if (newPwd0 != null) {
                    newPwd = newPwd0.get();
                }
            }
            // 0x38 is loading changed, model replaced or full rebind; a missing model or flag
            // counts as false.
            if ((dirtyFlags & 0x38L) != 0) {

                //VM in ChangePwdBinding
                boolean nonNull3 = viewModel != null;

                //enabled in VM get
                ObservableBoolean enabled0 = null;

                if (nonNull3) {
                    enabled0 = viewModel.getLoading();
                }

                updateRegistration(3, enabled0);

                boolean nestedNonNull0 = false;

                if (enabled0 != null) {
                    nestedNonNull0 = enabled0.get();
                }
                loading = nestedNonNull0;

                if (loading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }

                // Submit button background follows its enabled state
                background = getDrawableFromResource(this.submitView,
                        loading ? R.drawable.choose_into_bg : R.drawable.choose_no_into_bg);
            }
            // Keeps only the model-replaced and full-rebind bits, so the click listener is touched
            // only when the model may have changed; stays 0 when the outer block is skipped.
            dirtyFlags1 = dirtyFlags & 0x30L;

            if (dirtyFlags1 != 0L) {

                //VM in ChangePwdBinding
                boolean nonNull4 = viewModel != null;

                if (nonNull4) {

                    // One listener instance is kept in clickListener and pointed at each new model
                    // instead of being reallocated.
                    changePwdClickListener = this.clickListener;

                    // Reuse the cached listener, creating it on first use
                    if (this.clickListener == null) {
                        changePwdClickListener = new ChangePwdBinding.ChangePwdClickListener();

                        this.clickListener = changePwdClickListener;
                    }

                    // withViewModel returns null only for a null model; here the model is
                    // non-null, so the cached listener comes back.
                    changePwdClickListener = changePwdClickListener.withViewModel(viewModel);
                }
            }
        }

        // All writes happen after all reads; each text field is set only when its own bit, the
        // model bit or the full-rebind bit is present.
        if ((dirtyFlags & 0x34L) != 0) {
            //drop value to TV
            TextViewBindingAdapter.setText(this.etNewPwd, newPwd);
        }

        // Watchers are attached only on a full rebind, not on a model change; each one reads
        // this.viewModel at every change, so it follows setViewModel without being attached again.
        if ((dirtyFlags & 0x20L) != 0) {

            /*
                drop listener to EDITVIEW
             */
            TextViewBindingAdapter.setTextWatcher(
                    this.etNewPwd,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    null,
                    null,
                    this.firstEditWatcher);

            TextViewBindingAdapter.setTextWatcher(
                    this.etConfirmPwd,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    null,
                    null,
                    this.secondEditWatcher);

            TextViewBindingAdapter.setTextWatcher(
                    this.etOldPwd,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    null,
                    null,
                    this.thirdEditWatcher);

        }
        if ((dirtyFlags & 0x31L) != 0) {
            //drop value to TV
            TextViewBindingAdapter.setText(this.etConfirmPwd, confirmPwd);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            //drop value to TV
            TextViewBindingAdapter.setText(this.etOldPwd, currentPwd);
        }

        if ((dirtyFlags & 0x38L) != 0) {

            // The submit view is enabled exactly when getLoading() is true, and false when there
            // is no model, with the background chosen above to match.
            this.submitView.setEnabled(loading);

            ViewBindingAdapter.setBackground(this.submitView, background);
        }

        // Passes null when there is no model, which removes any listener set earlier.
        if ((dirtyFlags1 & 0x30L) != 0) {
            this.submitView.setOnClickListener(changePwdClickListener);
        }
    }

    /**
     * Kept across passes; created on first use in executeBindings.
     */
    private ChangePwdBinding.ChangePwdClickListener clickListener;

    /**
     * Forwards clicks on the submit view to the bound model's onSubmit, passing the clicked view.
     */
    public static class ChangePwdClickListener implements View.OnClickListener {
        private ChangePwdViewModel viewModel;

        public ChangePwdBinding.ChangePwdClickListener withViewModel(ChangePwdViewModel viewModel) {
            this.viewModel = viewModel;
            // The model field is overwritten even for null, but null is returned then so the
            // caller installs no listener.
            return viewModel == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            // executeBindings installs this listener only after giving it a non-null model.
            this.viewModel.onSubmit(v);
        }
    }


    static {
        // Only the three views that are not bound are mapped here, to slots 5, 6 and 7.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_changePwd, 5);
        viewIds.put(R.id.tv_changePwd, 6);
        viewIds.put(R.id.llSms, 7);
    }
}
