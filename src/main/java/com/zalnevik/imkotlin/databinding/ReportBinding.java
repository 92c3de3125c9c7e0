/*
 * Holds the views of a layout that has no binding expressions. The constructor finds the root, the
 * included toolbar, rvContent and tvReport, and executeBindings only clears the dirty flags. A
 * ReportViewModel passed under variable id 24 is stored without being bound to any view.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.user.vm.ReportViewModel;

public class ReportBinding extends ViewDataBinding {

    /**
     * No observable slots are declared in the constructor, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound here; only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Every non-root view is located by id, at indices 1 to 3. Index 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.rv_content, 2);
        sViewsWithIds.put(R.id.tv_report, 3);
    }
    // views
    @Nullable
    public final android.view.View includeToolbar;
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;
    @NonNull
    public final android.widget.TextView tvReport;
    // variables
    @Nullable
    private ReportViewModel mViewModel;

    /**
     * Passes zero observable slots and collects four views. Only the root needs its binding tag
     * cleared.
     */
    public ReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeToolbar = (android.view.View) bindings[1];
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[2];
        this.tvReport = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until the next executeBindings
                // clears it.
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

    /**
     * Accepts only id 24. setViewModel just stores the value: it sets no flag and requests no
     * rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }
}
