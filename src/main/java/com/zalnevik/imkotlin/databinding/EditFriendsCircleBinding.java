/*
 * Binds a post-editing screen to an EditFriendsCircleViewModel and drives two contained bindings,
 * voiceLayout and imgLayout, included inside menuBar. The content field is shown in etContent and
 * written back by contentChangeListener on each edit. The images list feeds imageList. An int
 * permission value chooses which of publishOption, friendOption and selfOption is drawn in its on
 * state. The voice and video path fields decide whether each contained layout is visible, and the
 * video cover url is passed to imgLayout. invalidateAll, hasPendingBindings and setLifecycleOwner
 * all forward to both contained bindings. executeBindings ends by running those bindings in the
 * same pass.
 */
package com.zalnevik.imkotlin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.EditFriendsCircleViewModel;

public class EditFriendsCircleBinding extends ViewDataBinding {
    /**
     * Copies etContent's text into getContent() whenever it changes. The edit is dropped when
     * there is no view model or the field is null. Setting the field fires the content slot, so
     * the next pass sets the same text back on etContent.
     */
    private InverseBindingListener contentChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(EditFriendsCircleBinding.this.etContent);
            EditFriendsCircleViewModel viewModel = EditFriendsCircleBinding.this.viewModel;
            boolean viewModelIsNotNull = viewModel != null;
            if (viewModelIsNotNull) {
                ObservableField viewField = viewModel.getContent();
                boolean viewFieldIsNotNull = viewField != null;
                if (viewFieldIsNotNull) {
                    viewField.set(textValue);
                }
            }

        }
    };
    /**
     * Twelve binding slots. The view at slot 1 (menuBar) includes include_edit_voice_layout at
     * slot 9 and include_edit_img_layout at slot 10, which the constructor casts to
     * VoiceItemBinding and VideoItemBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 7, 8 and 11 are filled by view id instead of by layout tag, so their tags are not
     * cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"include_edit_voice_layout", "include_edit_img_layout"}, new int[]{9, 10}, new int[]{com.zalnevik.imkotlin.R.layout.include_edit_voice_layout, com.zalnevik.imkotlin.R.layout.include_edit_img_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.include4, 7);
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.ll_menu_include, 8);
        sViewsWithIds.put(com.zalnevik.imkotlin.R.id.tv_location, 11);
    }

    /**
     * Bits: 1 voice path, 4 video cover, 8 permission, 16 content, 32 video path, 64 images, 256
     * view model replaced, 512 full invalidation. The initial -1 keeps everything pending until
     * invalidateAll sets 512.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private EditFriendsCircleViewModel viewModel;
    @NonNull
    private final LinearLayout menuBar;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final EditText etContent;
    @Nullable
    public final View includeFirst;
    @NonNull
    public final RecyclerView imageList;
    @Nullable
    public final View menuContainer;
    @NonNull
    public final TextView publishOption;
    @NonNull
    public final TextView friendOption;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView selfOption;
    @Nullable
    public final VideoItemBinding imgLayout;
    @Nullable
    public final VoiceItemBinding voiceLayout;

    /**
     * The 8 is the number of observable slots, and 12 is the size of the bindings array.
     * setContainedBinding links each included binding to this one, so it can be driven from here.
     */
    public EditFriendsCircleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 8);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etContent = (EditText) bindings[2];
        this.etContent.setTag(null);
        this.includeFirst = (View) bindings[7];
        this.menuContainer = (View) bindings[8];
        this.menuBar = (LinearLayout) bindings[1];
        this.menuBar.setTag(null);
        this.imageList = (RecyclerView) bindings[3];
        this.imageList.setTag(null);
        this.publishOption = (TextView) bindings[4];
        this.publishOption.setTag(null);
        this.friendOption = (TextView) bindings[5];
        this.friendOption.setTag(null);
        this.locationText = (TextView) bindings[11];
        this.selfOption = (TextView) bindings[6];
        this.selfOption.setTag(null);
        this.imgLayout = (VideoItemBinding) bindings[10];
        this.setContainedBinding(this.imgLayout);
        this.voiceLayout = (VoiceItemBinding) bindings[9];
        this.setContainedBinding(this.voiceLayout);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is in every section mask (769 to 832), so every value is recomputed, and 512
            // alone reattaches the text watcher. The contained bindings are invalidated separately
            // because these bits do not cover their own views.
            this.mDirtyFlags = 512L;
        }

        this.voiceLayout.invalidateAll();
        this.imgLayout.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports true if this binding or either contained binding has work. The lock is released
     * before the contained bindings are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.voiceLayout.hasPendingBindings()) {
            return true;
        } else if (this.imgLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 24 is handled; other ids return false so the caller knows nothing was
        // set.
        if (24 == variableId) {
            this.setViewModel((EditFriendsCircleViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable EditFriendsCircleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 256 is in each section mask but differs from 512. Replacing the view model refreshes
            // every value without reattaching the text watcher.
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Passes the owner down so both contained bindings follow the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.voiceLayout.setLifecycleOwner(lifecycleOwner);
        this.imgLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by slot number, as passed to updateRegistration in executeBindings. Slot 0 (voice
        // path) sets bit 1, 2 (video cover) bit 4, 3 (permission) bit 8, 4 (content) bit 16, 5
        // (video path) bit 32 and 6 (images) bit 64. Each handler reacts only to fieldId 0.
        switch (localFieldId) {
            case 0:
                return this.onContentChanged((ObservableField) object, fieldId);
            case 1:
                return this.onImgLayoutChanged((VideoItemBinding) object, fieldId);
            case 2:
                return this.onLocationChanged((ObservableField) object, fieldId);
            case 3:
                return this.onPrivacyChanged((ObservableInt) object, fieldId);
            case 4:
                return this.onTitleChanged((ObservableField) object, fieldId);
            case 5:
                return this.onSubtitleChanged((ObservableField) object, fieldId);
            case 6:
                return this.onImagesChanged((ObservableArrayList) object, fieldId);
            case 7:
                return this.onVoiceLayoutChanged((VoiceItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onContentChanged(ObservableField<String> viewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onImgLayoutChanged(VideoItemBinding viewModelImgLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onLocationChanged(ObservableField<String> viewModelLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onPrivacyChanged(ObservableInt viewModelPrivacy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onTitleChanged(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onSubtitleChanged(ObservableField<String> viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onImagesChanged(ObservableArrayList<String> viewModelImages, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onVoiceLayoutChanged(VoiceItemBinding viewModelVoiceLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change during this pass sets fresh bits and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EditFriendsCircleViewModel viewModel = this.viewModel;
        ObservableArrayList viewModelImages = null;
        int viewModelVoiceVoicePathVisibilityVISIBLEVISIBLEGONE0 = 0;
        ObservableInt viewModelPrivacy = null;
        String viewModelVideoCoverGetValue0 = null;
        int viewModelImgLayoutVideoPathVisibilityVISIBLEVISIBLEGONE0 = 0;
        ObservableField viewModelVoiceVoicePath = null;
        ObservableField viewModelContent = null;
        ObservableField viewModelVideoCover = null;
        ObservableField viewModelVideoPath = null;
        String viewModelContentGetValue0 = null;
        int publishOptionColor = 0;
        Drawable publishOptionDrawable = null;
        int friendOptionColor = 0;
        Drawable friendOptionDrawable = null;
        int selfOptionColor = 0;
        Drawable selfOptionDrawable = null;
        // 893 is the union of every bit read below. Each section mask is 768 (view model or full
        // refresh) plus one field bit: 769 voice path, 772 video cover, 776 permission, 784
        // content, 800 video path, 832 images.
        if ((dirtyFlags & 893L) != 0L) {
            if ((dirtyFlags & 769L) != 0L) {
                if (viewModel != null) {
                    viewModelVoiceVoicePath = viewModel.getVoicePath();
                }

                this.updateRegistration(0, viewModelVoiceVoicePath);
                // Only nullness matters. A missing view model, a null field or a null value gives
                // 8 (View.GONE) and hides the voice layout; any non-null path gives 0
                // (View.VISIBLE).
                boolean viewModelVoiceVoicePathIsNull0 = (viewModelVoiceVoicePath != null ? viewModelVoiceVoicePath.get() : null) == null;
                if ((dirtyFlags & 769L) != 0L) {
                    if (viewModelVoiceVoicePathIsNull0) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }

                viewModelVoiceVoicePathVisibilityVISIBLEVISIBLEGONE0 = viewModelVoiceVoicePathIsNull0 ? 8 : 0;
            }

            if ((dirtyFlags & 772L) != 0L) {
                if (viewModel != null) {
                    viewModelVideoCover = viewModel.getVideoCover();
                }

                this.updateRegistration(2, viewModelVideoCover);
                if (viewModelVideoCover != null) {
                    viewModelVideoCoverGetValue0 = (String) viewModelVideoCover.get();
                }
            }

            if ((dirtyFlags & 776L) != 0L) {
                if (viewModel != null) {
                    viewModelPrivacy = viewModel.getPermission();
                }

                this.updateRegistration(3, viewModelPrivacy);
                // A missing permission field reads as 0, which turns publishOption on. At most one
                // of the three equality tests below can be true.
                int viewModelPrivacyGetValueInt1 = viewModelPrivacy != null ? viewModelPrivacy.get() : 0;
                boolean viewModelPrivacyGetValueBoolean0 = viewModelPrivacyGetValueInt1 == 0;
                boolean viewModelPrivacyGetValueBoolean1 = viewModelPrivacyGetValueInt1 == 1;
                boolean viewModelPrivacyGetValueBoolean2Temp = viewModelPrivacyGetValueInt1 == 2;
                if ((dirtyFlags & 776L) != 0L) {
                    if (viewModelPrivacyGetValueBoolean0) {
                        dirtyFlags |= 2048L | 32768L;
                    } else {
                        dirtyFlags |= 1024L | 16384L;
                    }
                }

                if ((dirtyFlags & 776L) != 0L) {
                    if (viewModelPrivacyGetValueBoolean1) {
                        dirtyFlags |= 8388608L | 33554432L;
                    } else {
                        dirtyFlags |= 4194304L | 16777216L;
                    }
                }

                if ((dirtyFlags & 776L) != 0L) {
                    if (viewModelPrivacyGetValueBoolean2Temp) {
                        dirtyFlags |= 131072L | 2097152L;
                    } else {
                        dirtyFlags |= 65536L | 1048576L;
                    }
                }

                // Each option gets color_999999 and its on drawable when selected, and
                // color_bbbbbb and its off drawable otherwise. For example, permission 1 lights
                // only friendOption. A value outside 0 to 2 leaves all three off.
                publishOptionColor = !viewModelPrivacyGetValueBoolean0 ? getColorFromResource(this.publishOption, R.color.color_bbbbbb) : getColorFromResource(this.publishOption, R.color.color_999999);
                publishOptionDrawable = !viewModelPrivacyGetValueBoolean0 ? getDrawableFromResource(this.publishOption, R.drawable.edit_publish_off) : getDrawableFromResource(this.publishOption, R.drawable.edit_publish_on);
                friendOptionColor = !viewModelPrivacyGetValueBoolean1 ? getColorFromResource(this.friendOption, R.color.color_bbbbbb) : getColorFromResource(this.friendOption, R.color.color_999999);
                friendOptionDrawable = !viewModelPrivacyGetValueBoolean1 ? getDrawableFromResource(this.friendOption, R.drawable.edit_friend_off) : getDrawableFromResource(this.friendOption, R.drawable.edit_friend_on);
                selfOptionColor = !viewModelPrivacyGetValueBoolean2Temp ? getColorFromResource(this.selfOption, R.color.color_bbbbbb) : getColorFromResource(this.selfOption, R.color.color_999999);
                selfOptionDrawable = !viewModelPrivacyGetValueBoolean2Temp ? getDrawableFromResource(this.selfOption, R.drawable.edit_self_off) : getDrawableFromResource(this.selfOption, R.drawable.edit_self_on);
            }

            if ((dirtyFlags & 784L) != 0L) {
                if (viewModel != null) {
                    viewModelContent = viewModel.getContent();
                }

                this.updateRegistration(4, viewModelContent);
                if (viewModelContent != null) {
                    viewModelContentGetValue0 = (String) viewModelContent.get();
                }
            }

            if ((dirtyFlags & 800L) != 0L) {
                if (viewModel != null) {
                    viewModelVideoPath = viewModel.getVideoPath();
                }

                this.updateRegistration(5, viewModelVideoPath);
                // Same nullness rule as the voice path, applied here to imgLayout's root
                // visibility.
                boolean viewModelVideoPathIsNull0 = (viewModelVideoPath != null ? viewModelVideoPath.get() : null) == null;
                if ((dirtyFlags & 800L) != 0L) {
                    if (viewModelVideoPathIsNull0) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }

                viewModelImgLayoutVideoPathVisibilityVISIBLEVISIBLEGONE0 = viewModelVideoPathIsNull0 ? 8 : 0;
            }

            if ((dirtyFlags & 832L) != 0L) {
                if (viewModel != null) {
                    viewModelImages = viewModel.getImages();
                }

                // Only the registration happens here; the list itself, or null with no view model,
                // is handed to imageList below.
                this.updateRegistration(6, viewModelImages);
            }
        }

        // Text is pushed whenever the content section ran. The watcher below is tied to 512 alone,
        // so a new view model does not add another one.
        if ((dirtyFlags & 784L) != 0L) {
            TextViewBindingAdapter.setText(this.etContent, viewModelContentGetValue0);
        }

        if ((dirtyFlags & 512L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.etContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.contentChangeListener);
        }

        if ((dirtyFlags & 832L) != 0L) {
            ListBindingAdapter.setItems(this.imageList, viewModelImages);
        }

        // All three options share the permission bit, so they are always redrawn together and
        // never show two selected states at once.
        if ((dirtyFlags & 776L) != 0L) {
            TextViewBindingAdapter.setDrawableLeft(this.publishOption, publishOptionDrawable);
            this.publishOption.setTextColor(publishOptionColor);
            TextViewBindingAdapter.setDrawableLeft(this.friendOption, friendOptionDrawable);
            this.friendOption.setTextColor(friendOptionColor);
            TextViewBindingAdapter.setDrawableLeft(this.selfOption, selfOptionDrawable);
            this.selfOption.setTextColor(selfOptionColor);
        }

        if ((dirtyFlags & 800L) != 0L) {
            // Visibility goes on the contained layout's root view. The cover url instead goes
            // through imgLayout's own setter and is rendered when that binding runs.
            this.imgLayout.getRoot().setVisibility(viewModelImgLayoutVideoPathVisibilityVISIBLEVISIBLEGONE0);
        }

        if ((dirtyFlags & 772L) != 0L) {
            this.imgLayout.setImageUrl(viewModelVideoCoverGetValue0);
        }

        if ((dirtyFlags & 769L) != 0L) {
            this.voiceLayout.getRoot().setVisibility(viewModelVoiceVoicePathVisibilityVISIBLEVISIBLEGONE0);
        }

        // The contained bindings run last, so values set on them just above, such as the cover
        // url, take effect in this same pass.
        executeBindingsOn(this.voiceLayout);
        executeBindingsOn(this.imgLayout);
    }

    /**
     * Returns the last value given to setViewModel, or null if none has been set.
     */
    @Nullable
    public EditFriendsCircleViewModel getViewModel() {
        return viewModel;
    }
}
