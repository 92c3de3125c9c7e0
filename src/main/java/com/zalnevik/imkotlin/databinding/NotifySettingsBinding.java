/*
 * Binds five check boxes to five ObservableBoolean flags of a NotifyViewModel. Each flag occupies
 * one observable slot whose index equals its dirty bit: 0 pushVibrate, 1 pushSound, 2 sound, 3
 * vibrate, 4 push. Bit 5 marks a new view model and bit 6 a full invalidation. A flag change or a
 * setter call sets bits and requests a rebind. executeBindings then re-reads only the flags whose
 * own bit, or bit 5 or 6, is set, and updates only the boxes fed by them; the masks, not the local
 * variable names, decide which flag each box shows.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.user.vm.NotifyViewModel;

public class NotifySettingsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The three title TextViews are found by id into slots 6 to 8. The root and the five check
     * boxes fill slots 0 to 5, and the constructor clears their tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_msg_title, 6);
        viewIdMap.put(R.id.tv_voice_invite_title, 7);
        viewIdMap.put(R.id.tv_show_send_info_title, 8);
    }

    @Nullable
    private NotifyViewModel notifyViewModel;
    // bits 0-4: observed flags, bit 5: view model, bit 6: invalidate all
    private long dirtyFlags = -1L;
    @NonNull
    public final CheckBox notifyCheckBox;
    @NonNull
    public final CheckBox voiceCheckBox;
    @NonNull
    public final CheckBox shakeCheckBox;
    @NonNull
    public final CheckBox sendInfoCheckBox;
    @NonNull
    public final CheckBox messageCheckBox;
    @NonNull
    public final TextView msgTitle;
    @NonNull
    public final TextView sendInfoTitle;
    @NonNull
    public final TextView voiceInviteTitle;

    @NonNull
    private final LinearLayout rootLayout;

    public NotifySettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots, one for each flag registered in executeBindings.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notifyCheckBox = (CheckBox) bindings[1];
        this.notifyCheckBox.setTag(null);
        this.voiceCheckBox = (CheckBox) bindings[3];
        this.voiceCheckBox.setTag(null);
        this.shakeCheckBox = (CheckBox) bindings[5];
        this.shakeCheckBox.setTag(null);
        this.sendInfoCheckBox = (CheckBox) bindings[4];
        this.sendInfoCheckBox.setTag(null);
        this.messageCheckBox = (CheckBox) bindings[2];
        this.messageCheckBox.setTag(null);
        this.msgTitle = (TextView) bindings[6];
        this.sendInfoTitle = (TextView) bindings[8];
        this.voiceInviteTitle = (TextView) bindings[7];
        setRootTag(root);
        // Sets bit 6, which every mask in executeBindings includes, so the first pass reads all
        // five flags.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 22, the id that setNotifyViewModel announces, is handled; other ids
        // return false.
        if (22 == variableId) {
            setNotifyViewModel((NotifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Nullable
    public NotifyViewModel getNotifyViewModel() {
        return notifyViewModel;
    }

    public void setNotifyViewModel(@Nullable NotifyViewModel notifyViewModel) {
        this.notifyViewModel = notifyViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        // Flags are read on the next binding pass, not here.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 6 already forces every block.
            dirtyFlags = 0x40L;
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
        // The local id is the slot index passed to updateRegistration. So case 0 is the
        // pushVibrate flag even though its handler is named onNotifyChanged, and case 4 is push.
        switch (localFieldId) {
            case 0: {
                return onNotifyChanged((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onVoiceChanged((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onShakeChanged((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onSendInfoChanged((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onMessageChanged((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onNotifyChanged(ObservableBoolean flag, int fieldId) {
        // Only fieldId 0, which an ObservableBoolean reports when set, marks its bit and returns
        // true so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onVoiceChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onShakeChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSendInfoChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onMessageChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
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
            // Taking and clearing the bits under the lock lets a flag that changes during the pass
            // set its bit again for the next one.
            this.dirtyFlags = 0;
        }
        boolean notifyCheckBox = false;
        boolean messageCheckBox = false;
        boolean voiceCheckBox = false;
        boolean shakeCheckBox = false;
        boolean sendInfoCheckBox = false;
        ObservableBoolean notifyViewModelPush = null;
        ObservableBoolean notifyViewModelVibrate = null;
        ObservableBoolean notifyViewModelSound = null;
        ObservableBoolean notifyViewModelPushSound = null;
        ObservableBoolean notifyViewModelPushVibrate = null;
        NotifyViewModel notifyViewModel = this.notifyViewModel;

        // 0x7f is bits 0 to 6, so this block runs on any pending change; each inner mask is one
        // flag bit plus bits 5 and 6.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is bits 0, 5 and 6. Example: if only pushSound changes, dirtyFlags is 0x2, so
            // only the 0x62 blocks run and messageCheckBox alone is set again.
            if ((dirtyFlags & 0x61L) != 0) {
                if (notifyViewModel != null) {
                    // read notifyViewModel.pushVibrate
                    notifyViewModelPushVibrate = notifyViewModel.getPushVibrate();
                }
                // Registering on each pass moves the observer to the flag the current view model
                // returns. With no view model the slot is cleared and the value falls back to
                // false.
                updateRegistration(0, notifyViewModelPushVibrate);
                sendInfoCheckBox = ((notifyViewModelPushVibrate != null) ? (notifyViewModelPushVibrate.get()) : (false));
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (notifyViewModel != null) {
                    // read notifyViewModel.pushSound
                    notifyViewModelPushSound = notifyViewModel.getPushSound();
                }
                updateRegistration(1, notifyViewModelPushSound);
                voiceCheckBox = ((notifyViewModelPushSound != null) ? (notifyViewModelPushSound.get()) : (false));
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (notifyViewModel != null) {
                    // read notifyViewModel.sound
                    notifyViewModelSound = notifyViewModel.getSound();
                }
                updateRegistration(2, notifyViewModelSound);
                messageCheckBox = ((notifyViewModelSound != null) ? (notifyViewModelSound.get()) : (false));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (notifyViewModel != null) {
                    // read notifyViewModel.vibrate
                    notifyViewModelVibrate = notifyViewModel.getVibrate();
                }
                updateRegistration(3, notifyViewModelVibrate);
                shakeCheckBox = ((notifyViewModelVibrate != null) ? (notifyViewModelVibrate.get()) : (false));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (notifyViewModel != null) {
                    // read notifyViewModel.push
                    notifyViewModelPush = notifyViewModel.getPush();
                }
                updateRegistration(4, notifyViewModelPush);
                notifyCheckBox = ((notifyViewModelPush != null) ? (notifyViewModelPush.get()) : (false));
            }
        }
        // Each box is written only when its own flag's bit or bit 5 or 6 is set. The local names
        // do not match the boxes they feed, so follow the masks: 0x61 sends pushVibrate to
        // voiceCheckBox, 0x64 sends sound to sendInfoCheckBox, and 0x62 sends pushSound to
        // messageCheckBox.
        if ((dirtyFlags & 0x70L) != 0) {
            // CompoundButtonBindingAdapter.setChecked only changes the box when the value differs
            // from its current state.
            CompoundButtonBindingAdapter.setChecked(this.notifyCheckBox, notifyCheckBox);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.voiceCheckBox, sendInfoCheckBox);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.shakeCheckBox, shakeCheckBox);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.sendInfoCheckBox, messageCheckBox);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.messageCheckBox, voiceCheckBox);
        }
    }

}
