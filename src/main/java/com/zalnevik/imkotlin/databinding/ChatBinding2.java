/*
 * Binds the chat screen's views to the group view model, mirroring its notice flag onto tvNotice
 * and its counter onto tvCount, and holds the other views found once in the constructor. Changes
 * land in the long mDirtyFlags bit set, either from setGroupViewModel or from the two observable
 * fields registered as slots 0 and 1 through onFieldChange, and each change requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock, recomputes only the
 * values whose bits are set and writes them to the views. Bits in use: 0x1 notice flag, 0x2
 * counter, 0x8 group view model replaced, 0x10 full invalidation.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.vm.GroupMessageViewModel;
import com.zalnevik.imkotlin.ui.chat.viewmodel.ChatViewModel;
import com.zalnevik.imkotlin.widget.chat.EaseChatExtendMenu;

public class ChatBinding2 extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings only has to find plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views found by id rather than by binding
     * tag; these take indices 5 to 11, after the root at 0 and the tagged views at 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 5);
        sViewsWithIds.put(R.id.include_emoji, 6);
        sViewsWithIds.put(R.id.chat_bg, 7);
        sViewsWithIds.put(R.id.fl_content, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.messageLayout, 10);
        sViewsWithIds.put(R.id.normal_extend_menu, 11);
    }

    @NonNull
    public final ImageView chatBg;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final FrameLayout frameContainer;
    @Nullable
    public final View includeView;
    @Nullable
    public final View emojiView;
    @NonNull
    public final LinearLayout llInput;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final EaseChatExtendMenu extendMenu;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    private final RelativeLayout rlRoot;
    // givens
    @Nullable
    private ChatViewModel chatViewModel;
    @Nullable
    private GroupMessageViewModel groupViewModel;
    // runtime
    private long mDirtyFlags = -1L;

    public ChatBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent,
                        @NonNull View root) {
        // The last argument reserves two observable-field slots, 0 for the notice flag and 1 for
        // the counter, matching the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 2);
        // 12 is the total slot count, index 0 for the root up to 11, the highest index mapped
        // above; every cast below reads one of these slots.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.chatBg = (ImageView) bindings[7];
        this.flContent = (FrameLayout) bindings[8];
        this.frameContainer = (FrameLayout) bindings[4];
        // Views located by binding tag get that tag cleared after lookup so it does not stay on
        // the view.
        this.frameContainer.setTag(null);
        this.includeView = (View) bindings[5];
        this.emojiView = (View) bindings[6];
        this.llInput = (LinearLayout) bindings[3];
        this.llInput.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.messageList = (RecyclerView) bindings[10];
        this.extendMenu = (EaseChatExtendMenu) bindings[11];
        this.refreshLayout = (SmartRefreshLayout) bindings[9];
        this.tvCount = (TextView) bindings[2];
        this.tvCount.setTag(null);
        this.tvNotice = (TextView) bindings[1];
        this.tvNotice.setTag(null);
        setRootTag(root);
        // Ends construction with everything marked dirty, so the first pass binds all values even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 lies inside every mask tested in executeBindings, so
            // this bit alone forces every expression to be recomputed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do; the read takes the same lock
            // as every writer of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves both fields untouched and returns false.
        if (24 == variableId) {
            setChatViewModel((ChatViewModel) variable);
        } else if (17 == variableId) {
            setGroupViewModel((GroupMessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChatViewModel(@Nullable ChatViewModel ChatViewModel) {
        this.chatViewModel = ChatViewModel;
    }

    public void setGroupViewModel(@Nullable GroupMessageViewModel GroupViewModel) {
        this.groupViewModel = GroupViewModel;
        synchronized (this) {
            // 0x8 lies inside both masks 0x19 and 0x1a, so a new group view model refreshes both
            // the notice and the counter and moves both field registrations to its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the notice flag, 1 for the
        // counter; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupViewModelNoticeShow((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeGroupViewModelCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGroupViewModelNoticeShow(ObservableField<Boolean> GroupViewModelNoticeShow, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which lets the base class schedule a
        // rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGroupViewModelCount(ObservableInt GroupViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so a change that arrives while views
            // are being written sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt groupViewModelCount = null;
        int tvNoticeAndroidViewViewVISIBLETvNoticeAndroidViewViewGONE = 0;
        GroupMessageViewModel groupViewModel = this.groupViewModel;
        String tvCountAndroidStringEmptyJavaLangStringGroupViewModelCount = null;
        boolean groupViewModelCountGetValueInt0 = false;
        boolean groupViewModelIsNoticeShowGetValue1 = false;
        int tvCountAndroidViewViewGONETvCountAndroidViewViewVISIBLE = 0;
        ObservableField<Boolean> groupViewModelIsNoticeShow = null;
        int groupViewModelCountGetValue = 0;
        Boolean groupViewModelIsNoticeShowGet = null;

        // 0x1b is the union of the two sub-masks below. Example: only the counter changed, flags
        // 0x2: 0x19 & 0x2 is 0 so the notice block is skipped, 0x1a & 0x2 is set so only tvCount
        // is recomputed and rewritten.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (groupViewModel != null) {
                    // read groupViewModel.isNoticeShow
                    groupViewModelIsNoticeShow = groupViewModel.isNoticeShow();
                }
                // Registering slot 0 on every pass moves the listener to the current view model's
                // field; passing null when there is no view model drops the old listener.
                updateRegistration(0, groupViewModelIsNoticeShow);


                if (groupViewModelIsNoticeShow != null) {
                    // read groupViewModel.isNoticeShow.get()
                    groupViewModelIsNoticeShowGet = groupViewModelIsNoticeShow.get();
                }

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // flag hides tvNotice.
                groupViewModelIsNoticeShowGetValue1 = ViewDataBinding.safeUnbox(groupViewModelIsNoticeShowGet);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (groupViewModelIsNoticeShowGetValue1) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read groupViewModel.isNoticeShow.get() ? View.VISIBLE : View.GONE
                tvNoticeAndroidViewViewVISIBLETvNoticeAndroidViewViewGONE = groupViewModelIsNoticeShowGetValue1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (groupViewModel != null) {
                    // read groupViewModel.count
                    groupViewModelCount = groupViewModel.getCount();
                }
                // Same registration step for slot 1, so later counter changes set bit 0x2.
                updateRegistration(1, groupViewModelCount);


                if (groupViewModelCount != null) {
                    // read groupViewModel.count.get()
                    groupViewModelCountGetValue = groupViewModelCount.get();
                }
                // read groupViewModel.count.get() == 0
                groupViewModelCountGetValueInt0 = (groupViewModelCountGetValue) == (0);
                // read ("") + (groupViewModel.count.get())
                tvCountAndroidStringEmptyJavaLangStringGroupViewModelCount = ("") + (groupViewModelCountGetValue);
                // Example: a count of 0 gives the text "0" and GONE, a count of 7 gives "7" and
                // VISIBLE; with no view model the value stays 0, so tvCount is hidden.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (groupViewModelCountGetValueInt0) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read groupViewModel.count.get() == 0 ? View.GONE : View.VISIBLE
                tvCountAndroidViewViewGONETvCountAndroidViewViewVISIBLE = groupViewModelCountGetValueInt0 ? View.GONE : View.VISIBLE;
            }
        }

        // Views are written only for the bits that were set, so a change to one value leaves the
        // other view alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, tvCountAndroidStringEmptyJavaLangStringGroupViewModelCount);
            this.tvCount.setVisibility(tvCountAndroidViewViewGONETvCountAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvNotice.setVisibility(tvNoticeAndroidViewViewVISIBLETvNoticeAndroidViewViewGONE);
        }
    }
}
