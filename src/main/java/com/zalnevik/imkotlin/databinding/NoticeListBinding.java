/*
 * Binds a layout to a NoticeViewModel so that its RecyclerView shows the view model's observable
 * notice list. Setting the view model, calling invalidateAll, or a change reported by the list
 * each sets a bit in dirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits, reads the list, moves the change observer onto it and passes it to
 * ListBindingAdapter.setItems. Every method that reads or writes dirtyFlags does so inside
 * synchronized (this).
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.NoticeBean;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.NoticeViewModel;

public class NoticeListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views found by resource id go into binding slots 2 to 4. Slots 0 and 1 hold the root and the
     * RecyclerView; they are not in this map, and the constructor clears their tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.include_toolbar, 2);
        viewIdMap.put(R.id.menu_layout, 3);
        viewIdMap.put(R.id.refresh_layout, 4);
    }

    @Nullable
    public final View includeToolbar;

    @Nullable
    private NoticeViewModel noticeViewModel;
    // bit 0: notice list, bit 1: view model, bit 2: invalidate all
    private long dirtyFlags = -1L;
    @Nullable
    public final View menuLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final RelativeLayout rootLayout;

    public NoticeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, slot 0, which executeBindings fills with the notice
        // list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.includeToolbar = (View) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuLayout = (View) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first binding pass runs in full, handing the list (or null) to the
        // RecyclerView even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 24 is accepted, the same id that setNoticeViewModel announces; any
        // other id returns false so the caller knows it was not handled.
        if (24 == variableId) {
            setNoticeViewModel((NoticeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNoticeViewModel(@Nullable NoticeViewModel noticeViewModel) {
        this.noticeViewModel = noticeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 2 alone is enough because every test in executeBindings
            // masks with 0x7.
            dirtyFlags = 0x4L;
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

    /**
     * Runs all updates and clears state marking this ViewDataBinding
     * as synced.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a change that arrives while bindings run
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableArrayList<NoticeBean.DataBean.ListBean> notices = null;
        NoticeViewModel noticeViewModel = this.noticeViewModel;

        // Any of the three bits leads to the same work. With no view model, notices stays null, so
        // slot 0 observes nothing and setItems receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (noticeViewModel != null) {
                // read noticeViewModel.notices
                notices = noticeViewModel.getNotices();
            }
            // Registering again on each pass moves the observer to whatever list the view model
            // returns now, so a list that has been replaced no longer triggers rebinds.
            updateRegistration(0, notices);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ListBindingAdapter.setItems(this.recyclerView, notices);
        }
    }

    /**
     * Marks the notice list as dirty when the observed list changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onListChanged((ObservableArrayList<NoticeBean.DataBean.ListBean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onListChanged(ObservableArrayList<NoticeBean.DataBean.ListBean> list, int fieldId) {
        // Only fieldId 0 marks bit 0 and returns true, which lets the base class schedule a
        // rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Nullable
    public NoticeViewModel getNoticeViewModel() {
        return noticeViewModel;
    }
}
