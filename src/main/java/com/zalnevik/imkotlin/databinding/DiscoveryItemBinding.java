/*
 * Binds a discovery feed entry to a layout that holds a text view, a picture RecyclerView and two
 * included sub-layouts, one for user info and one for location. setDataBean or setVariable stores
 * the DataBean, raises a dirty bit and requests a rebind. executeBindings later reads the content
 * text and pictures, hides the text view when the text is exactly empty, and hands the bean to
 * both included bindings. It then runs their pending bindings. The dirtyFlags field is shared
 * between the setters and the binding pass, and the code reads and writes it only while holding
 * the object lock.
 */
package com.zalnevik.imkotlin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;
import com.zalnevik.imkotlin.bean.disvovery.PictureBean;

import java.util.List;

public class DiscoveryItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // There are five binding slots: the root (0), the text view (1), the picture list (2), and
        // the two includes inside the root at slots 3 and 4, which the constructor casts to
        // binding types.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0,
            new String[] {"include_friend_circle_user_info_layout", "friends_circle_item_location_targeting"},
            new int[] {3,4},
            new int[] {R.layout.include_friend_circle_user_info_layout,
                R.layout.friends_circle_item_location_targeting});
    }

    /**
     * No view is located by resource id; every slot comes from layout markers or from the
     * includes.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    @NonNull
    public final TextView contentView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView pictureList;
    @Nullable
    public final DiscoveryUserCompactBinding userInfoBinding;
    @Nullable
    private final LocationTargetingBinding locationBinding;
    // variables
    @Nullable
    private DataBean dataBean;

    // bit 0: user info binding, bit 1: dataBean, bit 2: full rebind
    private long dirtyFlags = -1L;



    public DiscoveryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed local field, which onFieldChange handles as id 0
        // (the user-info binding).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5,
                INCLUDES, VIEW_IDS);
        this.contentView = (TextView) bindings[1];
        // Clearing the tag after mapping removes the marker that was used to locate the view; the
        // other bound views follow the same pattern.
        this.contentView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pictureList = (RecyclerView) bindings[2];
        this.pictureList.setTag(null);
        this.userInfoBinding = (DiscoveryUserCompactBinding) bindings[3];
        setContainedBinding(this.userInfoBinding);
        this.locationBinding = (LocationTargetingBinding) bindings[4];
        setContainedBinding(this.locationBinding);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first pass to bind every view, even before any bean is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites instead of OR-ing. The full-rebind bit 0x4 lies inside the 0x6
                // mask that guards every view update, so any partial bits already set would add
                // nothing.
                dirtyFlags = 0x4L;
        }
        // The included bindings are invalidated too, so their views also refresh on the next pass.
        userInfoBinding.invalidateAll();
        locationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either include still has changes that have not been
        // applied.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (userInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (locationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted. Any other id leaves the state untouched and returns
        // false.
        if (16 == variableId) {
            setDataBean((DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataBean(@Nullable DataBean DataBean) {
        // There is no equality check, so setting the same bean again still marks it dirty and
        // schedules a rebind of all its views.
        this.dataBean = DataBean;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies property observers of this binding, using the same id that setVariable accepts.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userInfoBinding.setLifecycleOwner(lifecycleOwner);
        locationBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is watched; a change reported for any other local field is ignored
        // and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onUserInfoChange((DiscoveryUserCompactBinding) object, fieldId);
        }
        return false;
    }
    private boolean onUserInfoChange(DiscoveryUserCompactBinding UserInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0 lies outside the 0x6 mask. On its own it therefore reaches only
                        // the unconditional include passes at the end of executeBindings, not this
                        // layout's own views.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear the flags under the lock. A setter that runs during this pass then
            // sets fresh bits and triggers another pass, and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String contentBeanText = null;
        DataBean dataBean = this.dataBean;
        List<PictureBean> contentBeanPicture = null;
        boolean textIsEmpty = false;
        DataBean.ContentBean dataBeanContent = null;
        int viewUtilSetVisibleContentViewGONEVISIBLE = 0;

        // Bits 1 (bean) and 2 (full rebind) are the only ones that refresh this layout's own
        // views.
        if ((dirtyFlags & 0x6L) != 0) {



                    // A null bean or null content leaves the text and picture list null, and those
                    // nulls are still pushed to the views below.
                    if (dataBean != null) {
                        // read dataBean.content
                        dataBeanContent = dataBean.getContent();
                    }


                    if (dataBeanContent != null) {
                        // read dataBean.content.text
                        contentBeanText = dataBeanContent.getText();
                        // read dataBean.content.picture
                        contentBeanPicture = dataBeanContent.getPicture();
                    }


                    // read ("").equals(contentBeanText)
                    textIsEmpty = ("").equals(contentBeanText);
                if((dirtyFlags & 0x6L) != 0) {
                    if(textIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // Only an exactly empty string hides the text. "" gives GONE, while null or " "
                // stay VISIBLE, because equals is called on the literal.
                viewUtilSetVisibleContentViewGONEVISIBLE = textIsEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.contentView, contentBeanText);
            this.contentView.setVisibility(viewUtilSetVisibleContentViewGONEVISIBLE);
            // The picture list goes to the list binding helper; it receives null when the bean has
            // no content.
            com.zalnevik.framework.main.mvvm.bind.list.ListBindingAdapter.bindList(this.pictureList, contentBeanPicture);
            // Both includes receive the same bean, and their own passes run just below.
            userInfoBinding.setDataBean(dataBean);
            locationBinding.setBean(dataBean);
        }
        // Each include's pending bindings run here whether or not this layout's bits were set, so
        // a change signalled only by bit 0 still reaches the user-info views.
        executeBindingsOn(userInfoBinding);
        executeBindingsOn(locationBinding);
    }
}
