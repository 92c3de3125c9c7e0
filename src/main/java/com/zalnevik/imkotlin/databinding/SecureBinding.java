package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.user.vm.SecureViewModel;

/**
 * Binds SecureViewModel's two ObservableInt visibilities to llSecure and llCode. Dirty bits: 0x1
 * means secureVisibility changed, 0x2 means normalVisibility changed, 0x4 means the view model was
 * replaced, and 0x8 means a full refresh.
 */
public class SecureBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The views listed here are found by id. Indices 0 to 2 are found by tag instead, and
        // their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.tv_code_title, 3);
        sViewsWithIds.put(R.id.switch_code, 4);
        sViewsWithIds.put(R.id.tv_sacure_title, 5);
        sViewsWithIds.put(R.id.switch_secure, 6);
        sViewsWithIds.put(R.id.ll_assist_friend, 7);
    }
    // views
    @NonNull
    public final LinearLayout llAssistFriend;
    @NonNull
    public final LinearLayout llSecure;
    @NonNull
    public final LinearLayout llCode;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final CheckBox switchCode;
    @NonNull
    public final CheckBox switchSecure;
    @NonNull
    public final TextView tvCodeTitle;
    @NonNull
    public final TextView tvSecureTitle;
    // variables
    @Nullable
    private SecureViewModel viewModel;

    public SecureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable slots. Slot 0 holds secureVisibility and slot 1 holds
        // normalVisibility, matching onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        // The array size 8 is one past the highest index used, 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llAssistFriend = (LinearLayout) bindings[7];
        this.llSecure = (LinearLayout) bindings[2];
        this.llSecure.setTag(null);
        this.llCode = (LinearLayout) bindings[1];
        this.llCode.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.switchCode = (CheckBox) bindings[4];
        this.switchSecure = (CheckBox) bindings[6];
        this.tvCodeTitle = (TextView) bindings[3];
        this.tvSecureTitle = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the bits rather than ORing them. 0x8 alone selects both branches
                // through masks 0xd and 0xe.
                mDirtyFlags = 0x8L;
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
        if (19 == variableId) {
            setViewModel((SecureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public SecureViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable SecureViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSecureVisibilityChanged((ObservableInt) object, fieldId);
            case 1 :
                return onCodeVisibilityChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onSecureVisibilityChanged(ObservableInt SecureVisibility, int fieldId) {
        // Only field id 0, a whole-value change, marks the view dirty. Any other id returns false
        // and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeVisibilityChanged(ObservableInt CodeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. A change that arrives while the views
            // update sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSecureVisibilityGet = 0;
        int viewModelNormalVisibilityGet = 0;
        android.databinding.ObservableInt viewModelSecureVisibility = null;
        com.zalnevik.imkotlin.ui.user.vm.SecureViewModel viewModel = this.viewModel;
        android.databinding.ObservableInt viewModelNormalVisibility = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1, 0x4 and 0x8: the secure observable changed, the model changed, or
                // everything is being refreshed.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.secureVisibility
                            viewModelSecureVisibility = viewModel.getSecureVisibility();
                        }
                    // This is called even with null, so the old observable stops notifying after
                    // the model is swapped or cleared.
                    updateRegistration(0, viewModelSecureVisibility);


                    // With no model or no observable, the value stays 0, which setVisibility
                    // treats as View.VISIBLE.
                    if (viewModelSecureVisibility != null) {
                        // read viewModel.secureVisibility.get()
                        viewModelSecureVisibilityGet = viewModelSecureVisibility.get();
                    }
                }
                // 0xe is 0x2, 0x4 and 0x8, the same rule applied to normalVisibility.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.normalVisibility
                            viewModelNormalVisibility = viewModel.getNormalVisibility();
                        }
                    updateRegistration(1, viewModelNormalVisibility);


                    if (viewModelNormalVisibility != null) {
                        // read viewModel.normalVisibility.get()
                        viewModelNormalVisibilityGet = viewModelNormalVisibility.get();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.llSecure.setVisibility(viewModelSecureVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.llCode.setVisibility(viewModelNormalVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
