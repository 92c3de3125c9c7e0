/*
 * Binds a profile form to a PersonalDataViewModule: an avatar image, a two-way nickname field, a
 * birthday text whose colour shows whether it is set, and a confirm button. Three observables sit
 * in slots that match dirty bits 0 birthdaySeconds, 1 nick and 2 avatar; bit 3 marks a new view
 * model and bit 4 a full invalidation. Changes set bits and request a rebind, and executeBindings
 * updates only the views whose bits are set. Edits to the nickname flow back through
 * inverseListener into nick, and clicks on the confirm text go through a reused ClickHandler to
 * the view model's showTipsDialog.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.login.PersonalDataViewModule;
import com.zalnevik.imkotlin.utils.DateUtils;

public class PersonalDataBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The six views listed here are found by id into slots 5 to 10. Slots 0 to 4 hold the root,
     * portrait, nickname edit, birthday text and confirm text, which the constructor clears of
     * their tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.llMan, 5);
        viewIdMap.put(R.id.ivMan, 6);
        viewIdMap.put(R.id.tvMan, 7);
        viewIdMap.put(R.id.llWoman, 8);
        viewIdMap.put(R.id.ivWoman, 9);
        viewIdMap.put(R.id.tvWoman, 10);
    }

    @NonNull
    public final ImageView learImage;
    @NonNull
    public final ImageView ivPortrait;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView learLabel;
    @NonNull
    public final ImageView amImage;
    @NonNull
    public final TextView amLabel;

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout learLayout;
    @NonNull
    public final LinearLayout amLayout;
    @NonNull
    private final TextView confirmText;
    @NonNull
    private final EditText nicknameEdit;
    @Nullable
    private PersonalDataViewModule viewModel;
    /**
     * Created on the first pass that has a view model and then reused; it is pointed at each new
     * view model rather than replaced.
     */
    private ClickHandler clickHandler;
    // bit 0: birthday, bit 1: nick, bit 2: avatar, bit 3: view model, bit 4: invalidate all
    private long dirtyFlags = -1L;


    public PersonalDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, for birthdaySeconds, nick and avatar.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap);
        this.learImage = (ImageView) bindings[6];
        this.ivPortrait = (ImageView) bindings[1];
        this.ivPortrait.setTag(null);
        this.tvBirthday = (TextView) bindings[3];
        this.tvBirthday.setTag(null);
        this.learLabel = (TextView) bindings[7];
        this.amImage = (ImageView) bindings[9];
        this.amLabel = (TextView) bindings[10];
        this.learLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amLayout = (LinearLayout) bindings[8];
        this.nicknameEdit = (EditText) bindings[2];
        this.nicknameEdit.setTag(null);
        this.confirmText = (TextView) bindings[4];
        this.confirmText.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first pass binds every view and attaches the nickname text watcher,
        // which only a full invalidation does.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23, the id that setViewModel announces, is handled; other ids return
        // false.
        if (23 == variableId) {
            setViewModel((PersonalDataViewModule) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public PersonalDataViewModule getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable PersonalDataViewModule viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; bit 4 is in every mask, so all views are bound again.
            dirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot index used by updateRegistration in executeBindings: 0 is
        // birthday, 1 nick and 2 avatar.
        switch (localFieldId) {
            case 0: {
                return onBirthdayChanged((ObservableLong) object, fieldId);
            }
            case 1: {
                return onNicknameChanged((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onAvatarUrlChanged((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onBirthdayChanged(ObservableLong birthday, int fieldId) {
        // Only fieldId 0, which an ObservableLong reports when set, marks bit 0 and returns true
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNicknameChanged(ObservableField<String> nick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onAvatarUrlChanged(ObservableField<String> avatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs all updates and clears state marking this ViewDataBinding
     * as synced.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a write made during this pass sets its bit again for
            // the next one instead of being lost.
            this.dirtyFlags = 0;
        }
        String viewModelBirthdaySecondsJavaLangObjectNullBirthdaySeco = null;
        int birthdayTextColor = 0;
        String viewModelAvatar = null;
        long birthdayDataBinding0 = 0;
        String viewModelNick = null;
        ClickHandler viewModelClickHandlerAndroidViewViewOnClickListenerNullViewM = null;
        ObservableLong birthdayDataBinding = null;
        ObservableField<String> viewModelAvatarUrl = null;
        PersonalDataViewModule viewModel = this.viewModel;
        ObservableField<String> viewModelNickname = null;

        // 0x1f is bits 0 to 4. Each inner mask is one observable's bit plus bits 3 and 4, and 0x18
        // is bits 3 and 4 alone, for the click handler.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.birthdaySeconds
                    birthdayDataBinding = viewModel.getBirthdaySeconds();
                }
                updateRegistration(0, birthdayDataBinding);
                // With no view model or no observable the seconds stay 0, which is what
                // formatBirthday then receives and which the colour choice below treats as unset.
                if (birthdayDataBinding != null) {
                    // read viewModel.birthdaySeconds.get()
                    birthdayDataBinding0 = birthdayDataBinding.get();
                }
                viewModelBirthdaySecondsJavaLangObjectNullBirthdaySeco = DateUtils.formatBirthday(birthdayDataBinding0);
                // an unset birthday is shown in the hint colour
                boolean birthdayEmpty = birthdayDataBinding0 == 0L;
                dirtyFlags |= birthdayEmpty ? 0x40L : 0x20L;
                // Example: birthdaySeconds of 0 gives text_color_a4; any other value, negative
                // included, gives black.
                birthdayTextColor = getColorFromResource(this.tvBirthday,
                        birthdayEmpty ? R.color.text_color_a4 : R.color.black);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.nick
                    viewModelNickname = viewModel.getNick();
                }
                updateRegistration(1, viewModelNickname);
                if (viewModelNickname != null) {
                    // read viewModel.nick.get()
                    viewModelNick = viewModelNickname.get();
                }
            }
            // With a null view model this block is skipped and the local listener stays null, so
            // the click listener is removed further down.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                if (clickHandler == null) {
                    clickHandler = new ClickHandler();
                }
                // withViewModel stores the view model in the shared handler and returns the
                // handler, or null when the view model is null.
                viewModelClickHandlerAndroidViewViewOnClickListenerNullViewM = clickHandler.withViewModel(viewModel);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatarUrl = viewModel.getAvatar();
                }
                // Registering again moves the observer to the avatar field of the current view
                // model; null clears slot 2.
                updateRegistration(2, viewModelAvatarUrl);
                if (viewModelAvatarUrl != null) {
                    // read viewModel.avatar.get()
                    viewModelAvatar = viewModelAvatarUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Runs when the avatar field changes or the view model is replaced; a null URL is
            // passed on as is.
            ImageBindingAdapter.loadImage(this.ivPortrait, viewModelAvatar, getDrawableFromResource(this.ivPortrait, R.drawable.inner_img), true);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // TextViewBindingAdapter.setText leaves the EditText alone when the text is unchanged,
            // so a nick value that came from the field itself does not reset the cursor.
            TextViewBindingAdapter.setText(this.nicknameEdit, viewModelNick);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full invalidation (bit 4); setTextWatcher replaces the earlier
            // watcher instead of adding one more on each pass.
            TextViewBindingAdapter.setTextWatcher(this.nicknameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inverseListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.confirmText.setOnClickListener(viewModelClickHandlerAndroidViewViewOnClickListenerNullViewM);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvBirthday, viewModelBirthdaySecondsJavaLangObjectNullBirthdaySeco);
            // Colour and text change together, since both come from the same birthday value.
            this.tvBirthday.setTextColor(birthdayTextColor);
        }
    }

    // Writes the edited nickname back to the view model.
    private InverseBindingListener inverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Called by the text watcher when the nickname text changes; with no view model or no
            // nick field the edit is dropped. Setting nick raises bit 1 and a rebind, whose
            // setText then finds the text already matching.
            String nicknameGetTextStringNicknameEdit = TextViewBindingAdapter.getTextString(nicknameEdit);
            PersonalDataViewModule viewModel = PersonalDataBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelNick = viewModel.getNick();
                if (viewModelNick != null) {
                    viewModelNick.set(nicknameGetTextStringNicknameEdit);
                }
            }
        }
    };

    // listeners
    public static class ClickHandler implements View.OnClickListener {
        /**
         * Holds the last view model passed to withViewModel; onClick calls showTipsDialog on it
         * with the clicked view.
         */
        private PersonalDataViewModule viewModel;

        public ClickHandler withViewModel(PersonalDataViewModule viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            viewModel.showTipsDialog(v);
        }
    }
}
