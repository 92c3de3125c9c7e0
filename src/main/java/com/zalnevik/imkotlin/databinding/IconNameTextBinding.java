/*
 * Binds a header row in which the DataBean's nick name goes into a TextView. contentText, a custom
 * expandable text view, is only looked up and gets no binding. setBean sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings takes a snapshot of mDirtyFlags,
 * clears it under the lock, and writes the nick name when either bit is set.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;

public class IconNameTextBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // contentText has no expression, so it is found by id into slot 2.
        sViewsWithIds.put(R.id.contentText, 2);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView nickName;
    @NonNull
    public final com.zalnevik.imkotlin.widget.descovery.ExpandTextView contentText;
    // variables
    @Nullable
    private com.zalnevik.imkotlin.bean.disvovery.DataBean mBean;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public IconNameTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and nickName are found by tag and have their tags cleared, while
        // contentText, found by id, is left as is.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickName = (android.widget.TextView) bindings[1];
        this.nickName.setTag(null);
        this.contentText = (com.zalnevik.imkotlin.widget.descovery.ExpandTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because the pass tests the 0x3 mask, which also covers
                // any pending bean bit.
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
        // Only variable id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setBean((com.zalnevik.imkotlin.bean.disvovery.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.zalnevik.imkotlin.bean.disvovery.DataBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps an invalidate bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnevik.imkotlin.bean.disvovery.DataBean bean = mBean;
        java.lang.String beanNickName = null;

        // With a null bean, beanNickName stays null and the name view ends up empty.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.nick_name
                    beanNickName = bean.getNick_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, beanNickName);
        }
    }

    /**
     * Nothing is observed, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
