/*
 * Binds a detail screen to a FriendsCircleDetailViewModel: a text view shows a fixed label plus
 * the comment count of the model's data bean, and a RecyclerView is fed the model's comment list.
 * Each input owns a bit in mDirtyFlags (data bean field 0x1, comment list 0x2, view model 0x8,
 * full invalidate 0x10). Setters and observable change callbacks set bits and request a rebind.
 * executeBindings then takes the bits under the lock and refreshes only the views whose inputs
 * changed, and the two observables are tracked in listener slots 0 and 1, which onFieldChange maps
 * back to their bits.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter;
import com.zalnevik.imkotlin.BR;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.CommentBean;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;
import com.zalnevik.imkotlin.ui.discovery.viewmodel.FriendsCircleDetailViewModel;

public class FriendsCircleDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The refresh layout is found by id into slot 3; slots 0 to 2 are tagged views, whose tags
        // are cleared in the constructor.
        viewIdMap.put(R.id.refreshLayout, 3);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout detailLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    private long mDirtyFlags = -1L;

    @Nullable
    private DataBean dataBean;
    @Nullable
    private FriendsCircleDetailViewModel viewModel;

    public FriendsCircleDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 2 is the number of observable listener slots, matching the two updateRegistration slots
        // used in executeBindings.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.detailLayout = (RelativeLayout) bindings[0];
        this.detailLayout.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone still passes every mask in executeBindings (0x1b, 0x19 and 0x1a), so the
            // next pass rereads and rebinds everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // 16 and 24 are the only accepted ids; 24 is also the id announced by setViewModel.
        if (16 == variableId) {
            setDataBean((DataBean) variable);
        }
        else if (24 == variableId) {
            setViewModel((FriendsCircleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataBean(@Nullable final DataBean dataBean) {
        this.dataBean = dataBean;
    }
    public void setViewModel(@Nullable final FriendsCircleDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is part of both inner masks, so the next pass rereads both the data bean
            // field and the comment list from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataBean((ObservableField<DataBean>) object, fieldId);
            case 1 :
                return onChangeCommentList((ObservableArrayList<CommentBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataBean(final ObservableField<DataBean> DataBean, final int fieldId) {
        // Only a whole-object change notification marks the bit; any other property id is ignored
        // and reports no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentList(final ObservableArrayList<CommentBean> CommentList, final int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<CommentBean> commentList = null;
        String textViewAndroidStringFriendsCircleCommentCommentCount = null;
        final FriendsCircleDetailViewModel viewModel = this.viewModel;

        int dataBeanCommentNum = 0;
        DataBean dataBeanPojo = null;
        ObservableField<DataBean> dataBean1 = null;
        // Example: when only the comment list changed, dirtyFlags is 0x2; 0x1b and 0x1a match but
        // 0x19 does not, so only the list is reread and rebound while the text keeps its value.
        if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dataBean
                            dataBean1 = viewModel.getUserData();
                        }
                        // Moves listener slot 0 to the current observable, or to none when the
                        // model is null, so later changes to it reach onFieldChange with id 0.
                        updateRegistration(0, dataBean1);


                        if (dataBean1 != null) {
                            // read viewModel.dataBean.get()
                            dataBeanPojo = dataBean1.get();
                        }


                        if (dataBeanPojo != null) {
                            // read viewModel.dataBean.get().commentNum
                            dataBeanCommentNum = dataBeanPojo.getComment_num();
                        }
                    // With a null model or null bean the count stays 0, so the label still shows,
                    // with a zero, instead of being cleared.
                    textViewAndroidStringFriendsCircleCommentCommentCount = ("评论  " + dataBeanCommentNum);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.commentList
                            commentList = viewModel.getComments();
                        }
                        updateRegistration(1, commentList);
                }
        }
        // These masks repeat the ones above, so a view is only set when the values for it were
        // actually read in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {
            ListBindingAdapter.bindItems(this.recyclerView, commentList);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, textViewAndroidStringFriendsCircleCommentCommentCount);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.dataBean
        flag 1 (0x2L): viewModel.commentList
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
