/*
 * Binds the user edit screen to a UserEditViewModel: the portrait image, an editable nickname with
 * two-way binding, and a sex label. Setting the view model marks flag 0x8, and changes to its sex,
 * avatar and nickname observables arrive through onFieldChange and mark 0x1, 0x2 and 0x4.
 * executeBindings takes the flags, re-reads and re-registers each observable whose mask matches,
 * and updates only the matching views. In the other direction, nicknameWatcher copies text typed
 * into etNickname back into the view model's nickname field.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.ImageLoader.ImageBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.user.vm.UserEditViewModel;
import com.zalnevik.imkotlin.widget.ClearEditTextView;

public class UserEditBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    static {
        SPARSE_IDS.put(R.id.coverTitle, 4);
        SPARSE_IDS.put(R.id.ll_user_nick, 5);
        SPARSE_IDS.put(R.id.ll_user_sex, 6);
    }

    private long dirtyFlags = -1L;
    @NonNull
    public final ImageView ivPortrait;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout llUserNick;
    @NonNull
    public final LinearLayout llUserSex;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final ClearEditTextView etNickname;
    @NonNull
    public final TextView tvSex;
    @Nullable
    private UserEditViewModel viewModel;

    /**
     * Runs when the text in etNickname changes. If no view model or nickname field is set, the
     * typed text is dropped. Writing the nickname field makes handleNicknameChanged mark 0x4, so
     * the next pass re-reads it.
     */
    private InverseBindingListener nicknameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickname
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etNickname);
            UserEditViewModel viewModel = UserEditBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelNickname = viewModel.getNickname();
                if (viewModelNickname != null) {
                    viewModelNickname.set(callbackArg_0);
                }
            }
        }
    };

    public UserEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observed local fields, matching the three cases in onFieldChange: 0
        // for sex, 1 for avatar and 2 for nickname.
        super(bindingComponent, root, 3);
        // Seven slots: indices 1 to 3 are the tagged portrait, nickname and sex views, while 4 to
        // 6 come from SPARSE_IDS by resource id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_IDS);
        this.ivPortrait = (ImageView) bindings[1];
        this.ivPortrait.setTag(null);
        this.tvTitle = (TextView) bindings[4];
        this.llUserNick = (LinearLayout) bindings[5];
        this.llUserSex = (LinearLayout) bindings[6];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.etNickname = (ClearEditTextView) bindings[2];
        this.etNickname.setTag(null);
        this.tvSex = (TextView) bindings[3];
        this.tvSex.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidation flag. Every mask in executeBindings includes it, so
            // the next pass rebinds all views and also attaches nicknameWatcher.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the view model id. Any other id returns false.
        if (12 == variableId) {
            setViewModel((UserEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public UserEditViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable UserEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in the sex, avatar and nickname masks, so a new view model makes the next
            // pass re-read and re-register all three observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the index passed to updateRegistration in executeBindings, and
        // each handler marks that observable's flag.
        switch (localFieldId) {
            case 0:
                return handleSexChanged((ObservableInt) object, fieldId);
            case 1:
                return handleAvatarChanged((ObservableField<String>) object, fieldId);
            case 2:
                return handleNicknameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean handleSexChanged(ObservableInt observableField, int fieldId) {
        // Only a whole-value notification, field id 0, marks the flag. Returning false for any
        // other id means no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean handleAvatarChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean handleNicknameChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        UserEditViewModel viewModel = this.viewModel;
        // viewModel.sex.get()
        int viewModelSexGet = 0;
        // viewModel.avatar.get()
        String viewModelAvatarGet = null;
        // viewModel.nickname.get()
        String viewModelNicknameGet = null;
        // viewModel.sex.get() == 1
        boolean viewModelSexIsMan = false;

        // 0x1f is any of flags 0 to 4. The branches below use narrower masks, so an avatar change,
        // for example, does not re-read sex or nickname.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // viewModel.sex
                ObservableInt viewModelSex = null;
                if (viewModel != null) {
                    viewModelSex = viewModel.getSex();
                }
                // Registers the current sex observable under local id 0, which drops the listener
                // on any observable from an earlier view model. Passing null only unregisters.
                updateRegistration(0, viewModelSex);
                if (viewModelSex != null) {
                    viewModelSexGet = viewModelSex.get();
                }
                // A value of 1 means man. The result picks flag 0x100 or 0x80, and 0x80 triggers
                // the woman-or-confidential lookup below.
                viewModelSexIsMan = viewModelSexGet == 1;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelSexIsMan) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // viewModel.avatar
                ObservableField<String> viewModelAvatar = null;
                if (viewModel != null) {
                    viewModelAvatar = viewModel.getAvatar();
                }
                updateRegistration(1, viewModelAvatar);
                if (viewModelAvatar != null) {
                    viewModelAvatarGet = viewModelAvatar.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // viewModel.nickname
                ObservableField<String> viewModelNickname = null;
                if (viewModel != null) {
                    viewModelNickname = viewModel.getNickname();
                }
                updateRegistration(2, viewModelNickname);
                if (viewModelNickname != null) {
                    viewModelNicknameGet = viewModelNickname.get();
                }
            }
        }
        // sex text for anything but a man: woman or confidential
        String sexText = null;
        if ((dirtyFlags & 0x80L) != 0) {
            // A value of 2 means woman. Any other value that is not 1, such as 0 when no view
            // model or sex field is set, shows the confidentiality string.
            boolean viewModelSexIsWoman = viewModelSexGet == 2;
            if ((dirtyFlags & 0x80L) != 0) {
                if (viewModelSexIsWoman) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (viewModelSexIsWoman) {
                sexText = tvSex.getResources().getString(R.string.user_sex_woman);
            } else {
                sexText = tvSex.getResources().getString(R.string.confidentiality);
            }
        }
        // Example: a new view model with sex 2 leaves 0x8 set, so sexDirtyFlags is non-zero. The
        // 0x80 branch has already picked the woman string, and the man check leaves it alone. With
        // sex 1 the 0x80 branch is skipped and the man string replaces null.
        long sexDirtyFlags = dirtyFlags & 0x19L;
        if (sexDirtyFlags != 0) {
            if (viewModelSexIsMan) {
                sexText = tvSex.getResources().getString(R.string.user_sex_man);
            }
        } else {
            sexText = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null avatar is passed through as is, together with the default portrait drawable
            // taken from resources.
            ImageBindingAdapter.loadImage(this.ivPortrait, viewModelAvatarGet,
                    getDrawableFromResource(this.ivPortrait, R.drawable.default_portrait), true);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.etNickname, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the after-change watcher is set, and only when 0x10 is set, so ordinary
            // nickname or view model updates do not reattach it.
            TextViewBindingAdapter.setTextWatcher(this.etNickname, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    nicknameWatcher);
        }
        if (sexDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.tvSex, sexText);
        }
    }
}
// flag mapping
// flag 0 (0x1L): viewModel.sex
// flag 1 (0x2L): viewModel.avatar
// flag 2 (0x4L): viewModel.nickname
// flag 3 (0x8L): viewModel
// flag 4 (0x10L): null
// flag 5 (0x20L): viewModel.sex.get() == 2 is false
// flag 6 (0x40L): viewModel.sex.get() == 2 is true
// flag 7 (0x80L): viewModel.sex.get() == 1 is false
// flag 8 (0x100L): viewModel.sex.get() == 1 is true
// flag mapping end
