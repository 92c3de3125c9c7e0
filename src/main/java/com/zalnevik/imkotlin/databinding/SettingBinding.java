package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.user.vm.SettingViewModel;

/**
 * Routes five row clicks to SettingViewModel handlers (chat background, font size, about, update
 * check, chat records). Dirty bits: 0x1 means the view model was
 * replaced and 0x2 means a full refresh. Nothing here is observable, so onFieldChange always
 * returns false.
 */
public class SettingBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The cache, clear and logout views are only exposed by id. No listener is attached to
        // them here.
        sViewsWithIds.put(R.id.ll_setting_cache, 6);
        sViewsWithIds.put(R.id.ll_setting_clear, 7);
        sViewsWithIds.put(R.id.btn_logout, 8);
    }
    // views
    @NonNull
    public final TextView btnLogout;
    @NonNull
    public final LinearLayout llSettingUpdate;
    @NonNull
    public final LinearLayout llSettingPassword;
    @NonNull
    public final LinearLayout llSettingCache;
    @NonNull
    public final LinearLayout llSettingClear;
    @NonNull
    public final LinearLayout llSettingAbout;
    @NonNull
    public final LinearLayout llSettingFeedback;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    private final TextView tvSettingVersion;
    // variables
    @Nullable
    private SettingViewModel viewModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;

    public SettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 0 observable slots because no field of the view model is watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnLogout = (TextView) bindings[8];
        this.llSettingUpdate = (LinearLayout) bindings[4];
        this.llSettingUpdate.setTag(null);
        this.llSettingPassword = (LinearLayout) bindings[2];
        this.llSettingPassword.setTag(null);
        this.llSettingCache = (LinearLayout) bindings[6];
        this.llSettingClear = (LinearLayout) bindings[7];
        this.llSettingAbout = (LinearLayout) bindings[1];
        this.llSettingAbout.setTag(null);
        this.llSettingFeedback = (LinearLayout) bindings[5];
        this.llSettingFeedback.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvSettingVersion = (TextView) bindings[3];
        this.tvSettingVersion.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that reattaches the listeners. A later setViewModel sets 0x1
                // alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This must be the same id that setViewModel passes to notifyPropertyChanged.
        if (22 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnevik.imkotlin.ui.user.vm.SettingViewModel viewModel = this.viewModel;
        // Listeners are attached only on a full refresh. They read the view model when the click
        // happens, so replacing the model needs no rebinding.
        if ((dirtyFlags & 0x2L) != 0) {
            this.llSettingUpdate.setOnClickListener(mCallback4);
            this.llSettingPassword.setOnClickListener(mCallback2);
            this.llSettingAbout.setOnClickListener(mCallback1);
            this.llSettingFeedback.setOnClickListener(mCallback5);
            this.tvSettingVersion.setOnClickListener(mCallback3);
        }
    }

    /**
     * Runs on every click. A click while no view model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        com.zalnevik.imkotlin.ui.user.vm.SettingViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case must match the id given to its OnClickListener in the constructor. An unknown
        // id matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.openChatBackground();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.openFontSize();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.openAbout();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.checkUpdate();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.openChatList();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
