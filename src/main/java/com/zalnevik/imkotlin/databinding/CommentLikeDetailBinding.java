package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;

/**
 * Shows the like text and sets its visibility. Dirty bits: 0x1 dataBean set, 0x2 invalidate. 0x4
 * and 0x8 record which visibility branch was taken.
 */
public class CommentLikeDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The comment recycler view is found by its id, stored at index 2, and keeps its tag.
        viewIdMap.put(R.id.comment_details, 2);
    }

    @NonNull
    public final RecyclerView commentRecyclerView;
    @NonNull
    public final RelativeLayout commentLayout;
    @NonNull
    public final TextView likeText;
    private long mDirtyFlags = -1L;

    @Nullable
    private DataBean dataBean;

    public CommentLikeDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.commentRecyclerView = (RecyclerView) bindings[2];
        this.commentLayout = (RelativeLayout) bindings[0];
        this.commentLayout.setTag(null);
        this.likeText = (TextView) bindings[1];
        this.likeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 16 is the BR id of dataBean.
        if (16 == variableId) {
            setDataBean((DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataBean(@Nullable final DataBean dataBean) {
        this.dataBean = dataBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int likeTextViewVISIBLEGONE = 0;
        final DataBean dataBean = this.dataBean;
        // Stays null when dataBean is null, and the text is then set to null.
        String likeStrDataBeanPojoEmpty = null;
        boolean likeStrDataBeanPojoEmpty1 = false;

        if ((dirtyFlags & 0x3L) != 0) {


                    if (dataBean != null) {
                        // read dataBean.likeStr
                        likeStrDataBeanPojoEmpty = dataBean.getLikeStr();
                    }

                    // the like text is hidden when it is empty
                    likeStrDataBeanPojoEmpty1 = (likeStrDataBeanPojoEmpty) == ("");
                if((dirtyFlags & 0x3L) != 0) {
                    if(likeStrDataBeanPojoEmpty1) {
                            // These bits are set only on the local copy. They are never written
                            // back to mDirtyFlags and are not tested later.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    likeTextViewVISIBLEGONE = ((likeStrDataBeanPojoEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and visibility update under the same 0x3 mask, so they always change together.
            TextViewBindingAdapter.setText(this.likeText, likeStrDataBeanPojoEmpty);
            this.likeText.setVisibility(likeTextViewVISIBLEGONE);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): dataBean
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): likeStr is not empty
        flag 3 (0x8L): likeStr is empty
    flag mapping end*/
}
