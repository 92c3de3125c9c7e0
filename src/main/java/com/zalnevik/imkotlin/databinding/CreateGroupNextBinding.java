/*
 * Binds a screen with an editable text field and an image to a CreateGroupNextViewModule, two-way
 * for the text. The view model's nick field is pushed into etInput. inverseTextListener, attached
 * as a text watcher, writes every edit back into that same field. The avatar field is loaded into
 * innerImage through ImageBindingAdapter. setViewModel, invalidateAll and the observable callbacks
 * only set bits in mDirtyFlags, and executeBindings later reads, clears and applies them.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupNextViewModule;

public class CreateGroupNextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views are located by id into slots 3 to 6 of the bindings array, so the constructor
     * does not clear their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 3);
        sViewsWithIds.put(R.id.menu_layout, 4);
        sViewsWithIds.put(R.id.ll_message, 5);
        sViewsWithIds.put(R.id.iv_account, 6);
    }

    /**
     * Runs when etInput's text changes and copies the current text into getNick(). With no view
     * model or a null nick field, the edit is not stored anywhere. Setting the field fires slot 0,
     * and the next pass sets that same text back on etInput.
     */
    private InverseBindingListener inverseTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(CreateGroupNextBinding.this.etInput);
            CreateGroupNextViewModule viewModel = CreateGroupNextBinding.this.viewModel;
            boolean viewModelIsNotNull = viewModel != null;
            if (viewModelIsNotNull) {
                ObservableField viewField = viewModel.getNick();
                boolean viewFieldIsNotNull = viewField != null;
                if (viewFieldIsNotNull) {
                    viewField.set(textValue);
                }
            }

        }
    };
    /**
     * Bits: 1 nick text, 2 avatar url, 4 view model replaced, 8 full invalidation. The initial -1
     * keeps everything pending until the constructor's invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private CreateGroupNextViewModule viewModel;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView accountIcon;
    @Nullable
    public final View includeLayout;
    @NonNull
    public final ImageView innerImage;
    @NonNull
    public final ConstraintLayout messageLayout;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    public final View menuLayout;

    /**
     * The 2 is the number of observable slots (nick and avatar). The bindings array holds 7 views:
     * slots 0 to 2 come from layout tags, and 3 to 6 come from ids.
     */
    public CreateGroupNextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etInput = (EditText) bindings[2];
        this.etInput.setTag(null);
        this.includeLayout = (View) bindings[3];
        this.accountIcon = (ImageView) bindings[6];
        this.innerImage = (ImageView) bindings[1];
        this.innerImage.setTag(null);
        this.messageLayout = (ConstraintLayout) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuLayout = (View) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 installs the text watcher. Resetting to 8 therefore both refreshes every
            // value (8 is in masks 13 and 14) and reattaches inverseTextListener.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 24 is the only one handled; other ids return false.
        if (24 == variableId) {
            this.setViewModel((CreateGroupNextViewModule) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable CreateGroupNextViewModule viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in masks 13 and 14 but is not bit 8. A new view model re-reads nick and
            // avatar without reattaching the text watcher.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the nick field and slot 1 the avatar field, matching the updateRegistration
        // calls in executeBindings. Each handler reacts only to fieldId 0.
        switch (localFieldId) {
            case 0:
                return this.onFirstTextChanged((ObservableField) object, fieldId);
            case 1:
                return this.onSecondTextChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFirstTextChanged(ObservableField<String> inputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onSecondTextChanged(ObservableField<String> imageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelInputTextGetValue = null;
        // Copying and clearing under the lock lets changes made during the pass queue another
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableField viewModelInputText = null;
        ObservableField viewModelImageUrl = null;
        CreateGroupNextViewModule viewModel = this.viewModel;
        String viewModelImageUrlGetValue = null;
        // 15 means any bit is set. 13 (8|4|1) selects the nick work and 14 (8|4|2) the avatar
        // work. For example, an avatar change alone leaves flags at 2; since 2 & 13 is 0, the text
        // is not touched.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    viewModelInputText = viewModel.getNick();
                }

                this.updateRegistration(0, viewModelInputText);
                // A missing view model or field leaves the text null, and that null is still
                // passed to setText.
                if (viewModelInputText != null) {
                    viewModelInputTextGetValue = (String) viewModelInputText.get();
                }
            }

            if ((dirtyFlags & 14L) != 0L) {
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getAvatar();
                }

                this.updateRegistration(1, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGetValue = (String) viewModelImageUrl.get();
                }
            }
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.etInput, viewModelInputTextGetValue);
        }

        // The watcher is attached only during a full invalidation, not on every pass, so edits do
        // not stack extra watchers.
        if ((dirtyFlags & 8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.etInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.inverseTextListener);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // Runs even when the url is null. The inner_img drawable is resolved from innerImage's
            // resources on every call.
            ImageBindingAdapter.loadImage(this.innerImage, viewModelImageUrlGetValue, getDrawableFromResource(this.innerImage, R.drawable.inner_img), true);
        }

    }
}
