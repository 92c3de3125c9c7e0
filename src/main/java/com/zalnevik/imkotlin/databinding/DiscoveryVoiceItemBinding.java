/*
 * Binds a voice post in the discovery feed to a text view, a voice-length label and two included
 * sub-layouts, one for user info and one for location. The layout also has a voice icon and its
 * container, which are found by resource id. Setting a DataBean marks it dirty and requests a
 * rebind. executeBindings then reads the content text and the first voice entry, formats that
 * entry's length with an "s" suffix, and hides the text when it is exactly empty. It passes the
 * bean to both includes and then runs their pending bindings. dirtyFlags is shared between the
 * setters and the binding pass and is guarded by the object lock.
 */
package com.zalnevik.imkotlin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;

import java.util.List;

public class DiscoveryVoiceItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // There are seven slots: the root (0), the text (1), the length label (2), the two
        // includes at 3 and 4, and the two views mapped by id at 5 and 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0,
            new String[] {"include_friend_circle_user_info_layout", "friends_circle_item_location_targeting"},
            new int[] {3,4},
            new int[] {R.layout.include_friend_circle_user_info_layout,
                R.layout.friends_circle_item_location_targeting});
    }

    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // These two views are found by resource id rather than by layout marker, and they land at
        // slots 5 and 6 of the mapped array.
        VIEW_IDS.put(R.id.ll_record, 5);
        VIEW_IDS.put(R.id.iv_voice, 6);
    }

    @NonNull
    public final TextView contentView;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final DiscoveryUserCompactBinding userInfoBinding;
    @NonNull
    public final ImageView voiceIcon;
    @NonNull
    public final RelativeLayout voiceLayout;
    @Nullable
    private final LocationTargetingBinding locationBinding;
    @NonNull
    private final TextView lengthView;

    // variables
    @Nullable
    private DataBean dataBean;

    // bit 0: user info binding, bit 1: dataBean, bit 2: full rebind
    private long dirtyFlags = -1L;



    public DiscoveryVoiceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved; onFieldChange treats id 0 as the user-info
        // binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7,
                INCLUDES, VIEW_IDS);
        this.contentView = (TextView) bindings[1];
        this.contentView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userInfoBinding = (DiscoveryUserCompactBinding) bindings[3];
        setContainedBinding(this.userInfoBinding);
        // The voice icon and its container are only assigned here; executeBindings never writes
        // data to them.
        this.voiceIcon = (ImageView) bindings[6];
        this.voiceLayout = (RelativeLayout) bindings[5];
        this.locationBinding = (LocationTargetingBinding) bindings[4];
        setContainedBinding(this.locationBinding);
        // Slot 2 is the text view that shows the formatted voice length.
        this.lengthView = (TextView) bindings[2];
        this.lengthView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x4 falls inside the 0x6 mask, so the next pass refreshes
                // every view this class binds.
                dirtyFlags = 0x4L;
        }
        // The included bindings are invalidated as well, so their views also refresh.
        userInfoBinding.invalidateAll();
        locationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or either include still has unapplied changes.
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
        // Only variable id 16 is accepted; any other id returns false without touching the state.
        if (16 == variableId) {
            setDataBean((DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataBean(@Nullable DataBean DataBean) {
        // There is no equality check, so setting the same bean again still rebinds every view.
        this.dataBean = DataBean;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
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
        // Only local field 0 is watched; other ids return false and request no rebind.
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
                        // Bit 0 is outside the 0x6 mask. It only leads to the include passes that
                        // run unconditionally at the end of executeBindings.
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
            // Copy and clear the flags under the lock, so a change that arrives during this pass
            // sets new bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataBeanContentVoiceJavaLangStringToStringLENGTHS = null;
        java.lang.String contentBeanText = null;
        DataBean dataBean = this.dataBean;
        DataBean.ContentBean dataBeanContent = null;
        List<DataBean.ContentBean.VoiceBean> contentBeanVoice = null;
        DataBean.ContentBean.VoiceBean contentBeanVoiceVoiceBeanIdx0 = null;
        boolean textIsEmpty = false;
        java.lang.String contentBeanVoiceVoiceBeanIdx0GetLengthJavaLangStringS = null;
        int viewUtilSetVisibleContentViewGONEVISIBLE = 0;

        // Only bits 1 (bean) and 2 (full rebind) recompute and push the values for this layout's
        // own views.
        if ((dirtyFlags & 0x6L) != 0) {



                    if (dataBean != null) {
                        // read dataBean.content
                        dataBeanContent = dataBean.getContent();
                    }


                    // A null bean or null content leaves both the text and the voice list null.
                    if (dataBeanContent != null) {
                        // read dataBean.content.text
                        contentBeanText = dataBeanContent.getText();
                        // read dataBean.content.voice
                        contentBeanVoice = dataBeanContent.getVoice();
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


                // getFromList returns null instead of throwing when the list has no entry at index
                // 0.
                if (contentBeanVoice != null) {
                    // read dataBean.content.voice[0]
                    contentBeanVoiceVoiceBeanIdx0 = getFromList(contentBeanVoice, 0);
                }


                // "" gives GONE; null or any non-empty text gives VISIBLE, because equals is
                // called on the literal.
                viewUtilSetVisibleContentViewGONEVISIBLE = textIsEmpty ? View.GONE : View.VISIBLE;


                // The length is read only from the first voice entry; any further entries are
                // ignored.
                if (contentBeanVoiceVoiceBeanIdx0 != null) {
                    // read dataBean.content.voice[0].length
                    contentBeanVoiceVoiceBeanIdx0GetLengthJavaLangStringS = contentBeanVoiceVoiceBeanIdx0.getLength();
                }


                // voice length in seconds
                dataBeanContentVoiceJavaLangStringToStringLENGTHS = contentBeanVoiceVoiceBeanIdx0GetLengthJavaLangStringS + "s";
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Visibility and text come from the same snapshot, so setting the visibility first
                // has no visible effect on the result.
                this.contentView.setVisibility(viewUtilSetVisibleContentViewGONEVISIBLE);
            TextViewBindingAdapter.setText(this.contentView, contentBeanText);
            userInfoBinding.setDataBean(dataBean);
            locationBinding.setBean(dataBean);
            // A length of "12" is shown as "12s"; the suffix is appended with no space.
            TextViewBindingAdapter.setText(this.lengthView, dataBeanContentVoiceJavaLangStringToStringLENGTHS);
        }
        // The include passes run on every call, so changes inside the includes apply even when
        // this layout's own bits are clear.
        executeBindingsOn(userInfoBinding);
        executeBindingsOn(locationBinding);
    }
}
