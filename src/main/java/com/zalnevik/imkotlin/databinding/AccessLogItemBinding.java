/*
 * Binds one access-log list row to an AccessLogBean.DataBean.ListBean. setListBean stores the bean
 * and marks bit 0x1, invalidateAll marks bit 0x2, and both request a rebind. executeBindings then
 * takes and clears the dirty bits under the lock, reads each bean field once, works out
 * visibilities, drawables and label text, and writes them onto the row's views. The constructor
 * finds the views once through mapBindings: slots 0–6 come from layout tags and slots 7–11 from
 * sViewsWithIds. The row observes no fields, so onFieldChange never requests work.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevik.framework.autolayout.AutoConstraintLayout;
import com.zalnevik.framework.main.mvvm.bind.ImageLoader;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.address.AccessLogBean;
import com.zalnevik.imkotlin.utils.DateUtils;
import com.zalnevik.imkotlin.widget.flowlayout.TagFlowLayout;

public class AccessLogItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expressions are found by id, and the number is their slot in the
        // bindings array the constructor reads.
        sViewsWithIds.put(R.id.fl_avator, 7);
        sViewsWithIds.put(R.id.ll_userinfo, 8);
        sViewsWithIds.put(R.id.tv_date, 9);
        sViewsWithIds.put(R.id.ll_tag, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }
    @NonNull
    public final View divider;
    @NonNull
    public final AutoConstraintLayout avatarContainer;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TagFlowLayout llTag;
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView certificateIcon;
    @NonNull
    private final ImageView genderIcon;
    @NonNull
    private final TextView ageText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView greetButton;
    @NonNull
    public final TextView nickNameText;
    @Nullable
    private AccessLogBean.DataBean.ListBean listBean;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2 at once.
     * Bit 0x1 means a new bean and 0x2 means a full refresh. The other bits executeBindings sets
     * land only in its local copy.
     */
    private long mDirtyFlags = -1;
    public AccessLogItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is one more than the highest slot, 11, used by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[11];
        this.avatarContainer = (AutoConstraintLayout) bindings[7];
        this.avatar = (ImageView) bindings[1];
        // Clears the binding marker that mapBindings used to find this view once the view has been
        // mapped.
        this.avatar.setTag(null);
        this.llTag = (TagFlowLayout) bindings[10];
        this.userInfoLayout = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.certificateIcon = (ImageView) bindings[2];
        this.certificateIcon.setTag(null);
        this.genderIcon = (ImageView) bindings[4];
        this.genderIcon.setTag(null);
        this.ageText = (TextView) bindings[5];
        this.ageText.setTag(null);
        this.dateText = (TextView) bindings[9];
        this.greetButton = (TextView) bindings[6];
        this.greetButton.setTag(null);
        this.nickNameText = (TextView) bindings[3];
        this.nickNameText.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of OR-ing them, because 0x2 alone passes every
                // 0x3 test in executeBindings and so covers any pending bean bit.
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
        // 16 is the variable id this layout gives listBean. Any other id returns false, which
        // tells the caller the value was not taken.
        if (16 == variableId) {
            setListBean((AccessLogBean.DataBean.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListBean(@Nullable AccessLogBean.DataBean.ListBean listBean) {
        // The field is written before the bit is set, so the rebind the bit triggers reads the new
        // bean. A null bean rebinds the row with default values.
        this.listBean = listBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any bits that setListBean sets while views
            // are being written, so the next pass picks them up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field listBean
        Long listBeanBirthday = null;
        int listBeanCertificateStatus = 0;
        Drawable genderIconDrawable = null;
        AccessLogBean.DataBean.ListBean listBean = this.listBean;
        int listBeanHasGreet = 0;
        String listBeanNickName = null;
        int greetButtonVisibility = 0;
        int listBeanGender = 0;
        String listBeanSmallIcon = null;
        int certificateIconVisibility = 0;
        String dateUtilsYearsSinceListBeanBirthday = null;
        Drawable greetButtonBackground = null;
        String greetButtonText = null;



        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean every read keeps its default: has_greet 0, gender 0,
                // certificate_status 0 and null strings. That shows the greet button blue with the
                // plain label, shows the man icon, and hides the certificate icon.
                if (listBean != null) {
                    // read listBean.has_greet
                    listBeanHasGreet = listBean.getHas_greet();
                    // read listBean.nick_name
                    listBeanNickName = listBean.getNick_name();
                    // read listBean.small_icon
                    listBeanSmallIcon = listBean.getSmall_icon();
                    // read listBean.certificate_status
                    listBeanCertificateStatus = listBean.getCertificate_status();
                    // read listBean.gender
                    listBeanGender = listBean.getGender();
                    // read listBean.birthday
                    listBeanBirthday = listBean.getBirthday();
                }
            // read listBean.certificate_status == 1
            boolean listBeanCertificateStatus1 = (listBeanCertificateStatus) == (1);
            // read listBean.gender == 2
            boolean listBeanGender2 = (listBeanGender) == (2);
            // read listBean.has_greet == 2
            boolean listBeanHasGreet1 = (listBeanHasGreet) == (2);
            // read listBean.has_greet == 1
            boolean listBeanHasGreet3 = (listBeanHasGreet) == (1);
            // read DateUtils.yearsSince(listBean.birthday)
            dateUtilsYearsSinceListBeanBirthday = DateUtils.yearsSince(ViewDataBinding.safeUnbox(listBeanBirthday));
            if((dirtyFlags & 0x3L) != 0) {
                if(listBeanCertificateStatus1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(listBeanGender2) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(listBeanHasGreet1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(listBeanHasGreet3) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read listBean.certificate_status == 1 ? View.VISIBLE : View.GONE
                certificateIconVisibility = listBeanCertificateStatus1 ? View.VISIBLE : View.GONE;
                // read listBean.gender == 2 ? @drawable/woman : @drawable/man
                genderIconDrawable = listBeanGender2 ? getDrawableFromResource(genderIcon, R.drawable.woman) : getDrawableFromResource(genderIcon, R.drawable.man);
                // read listBean.has_greet == 2 ? View.GONE : View.VISIBLE
                greetButtonVisibility = listBeanHasGreet1 ? View.GONE : View.VISIBLE;
                // read listBean.has_greet == 1 ? @drawable/shape_cccccc_corner_bg : @drawable/shape_blue_radius_bg
                greetButtonBackground = listBeanHasGreet3 ? getDrawableFromResource(greetButton, R.drawable.shape_cccccc_corner_bg) : getDrawableFromResource(greetButton, R.drawable.shape_blue_radius_bg);
                // read listBean.has_greet == 1 ? "已打招呼" : "打招呼"
                greetButtonText = listBeanHasGreet3 ? "已打招呼" : "打招呼";
        }
        // Every view is rewritten together whenever bit 0x1 or 0x2 is set. Nothing here is updated
        // one view at a time.
        if ((dirtyFlags & 0x3L) != 0) {

            // The larger default avatar drawable goes to loadImage together with the small_icon
            // URL, which may be null.
            ImageLoader.ImageBindingAdapter.loadImage(this.avatar, listBeanSmallIcon, getDrawableFromResource(avatar, R.drawable.ic_default_avatar_larger), true);
            this.certificateIcon.setVisibility(certificateIconVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.genderIcon, genderIconDrawable);
            // ageText shows whatever DateUtils.yearsSince returns. safeUnbox turns a null birthday
            // into 0 before the call.
            TextViewBindingAdapter.setText(this.ageText, dateUtilsYearsSinceListBeanBirthday);
            // Example: has_greet 1 keeps the button visible with the shape_cccccc_corner_bg
            // background and the already-greeted label. has_greet 2 hides the button. 0 or any
            // other value shows it on shape_blue_radius_bg with the plain label.
            ViewBindingAdapter.setBackground(this.greetButton, greetButtonBackground);
            TextViewBindingAdapter.setText(this.greetButton, greetButtonText);
            this.greetButton.setVisibility(greetButtonVisibility);
            TextViewBindingAdapter.setText(this.nickNameText, listBeanNickName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields to super, so no field change can ever arrive
        // here.
        return false;
    }
}
