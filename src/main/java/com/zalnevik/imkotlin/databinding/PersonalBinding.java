/*
 * Binds the personal page layout to a PersonalViewModel. The constructor looks up the views and
 * the included header binding from the root, and every change marks bits in mDirtyFlags before
 * requestRebind schedules executeBindings. setViewModel, invalidateAll and the model's two
 * observables, personalData and coverPage, each own one bit. executeBindings takes and clears
 * those bits, re-registers listeners on the observables the current model returns, and updates
 * only the views whose inputs changed. The cover list size decides whether ivArrow or tvCount and
 * vpCover are shown, coverPage supplies tvCount's text, and the header binding gets the same model
 * and runs at the end of each pass.
 */
package com.zalnevik.imkotlin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.PersonalBean;
import com.zalnevik.imkotlin.ui.user.vm.PersonalViewModel;

import java.util.List;

public class PersonalBinding extends ViewDataBinding {

    /**
     * Describes the one include in this layout. The include_user_info layout inside the view at
     * binding index 1 (llContainer) becomes the binding stored at index 5, which the constructor
     * casts to headerBinding.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexes;
    static {
        // 14 matches the slot count passed to mapBindings in the constructor, and index 0 is the
        // root view.
        includedLayouts = new IncludedLayouts(14);
        includedLayouts.setIncludes(1, 
            new String[] {"include_user_info"},
            new int[] {5},
            new int[] { com.zalnevik.imkotlin.R.layout.include_user_info});
        // These views are looked up by id and take indexes 6..13, after the tagged views and the
        // include at 0..5.
        viewIdIndexes = new SparseIntArray();
        
        viewIdIndexes.put(R.id.appBarLayout, 6);
        viewIdIndexes.put(R.id.collapsing_toolbar, 7);
        viewIdIndexes.put(R.id.toolbar, 8);
        viewIdIndexes.put(R.id.iv_back, 9);
        viewIdIndexes.put(R.id.tv_title, 10);
        viewIdIndexes.put(R.id.iv_edit, 11);
        viewIdIndexes.put(R.id.tabFriend, 12);
        viewIdIndexes.put(R.id.viewPager, 13);
    }
    
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivEdit;
    @NonNull
    private final android.widget.LinearLayout llContainer;
    @Nullable
    private final com.zalnevik.imkotlin.databinding.PersonalHeaderBinding headerBinding;
    @NonNull
    public final android.support.design.widget.TabLayout tabFriend;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    @NonNull
    public final android.support.v4.view.ViewPager vpCover;
    // variables
    @Nullable
    private PersonalViewModel viewModel;

    public PersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots, matching local ids 0 (personalData) and 1
        // (coverPage) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIdIndexes);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[6];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[7];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The views at indexes 0..4 were found through binding tags and have the tag cleared once
        // cast; the views found by id keep their tags.
        this.coordinatorLayout.setTag(null);
        this.ivArrow = (android.widget.ImageView) bindings[3];
        this.ivArrow.setTag(null);
        this.ivBack = (android.widget.ImageView) bindings[9];
        this.ivEdit = (android.widget.ImageView) bindings[11];
        this.llContainer = (android.widget.LinearLayout) bindings[1];
        this.llContainer.setTag(null);
        this.headerBinding = (com.zalnevik.imkotlin.databinding.PersonalHeaderBinding) bindings[5];
        // Links the included header to this binding as a contained binding; invalidateAll,
        // hasPendingBindings and setLifecycleOwner also forward to it directly.
        setContainedBinding(this.headerBinding);
        this.tabFriend = (android.support.design.widget.TabLayout) bindings[12];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[8];
        this.tvCount = (android.widget.TextView) bindings[4];
        this.tvCount.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[10];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[13];
        this.vpCover = (android.support.v4.view.ViewPager) bindings[2];
        this.vpCover.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x8. Every mask tested
                // in executeBindings (0xf, 0xd, 0xe, 0xc) includes 0x8, so no branch is skipped.
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own dirty flags, so it is invalidated separately; it is then run
        // through executeBindingsOn at the end of this binding's pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, since this binding's pass is what runs the
        // header's bindings.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the id used for the viewModel variable, both here and in notifyPropertyChanged;
        // any other id is ignored and reported as not set by returning false.
        if (24 == variableId) {
            setViewModel((PersonalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PersonalViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask of executeBindings, so the new model's observables are read
            // and registered, and the header receives the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header uses the same lifecycle owner as this binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match updateRegistration: 0 personalData, 1 coverPage.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((ObservableField<com.zalnevik.imkotlin.bean.disvovery.PersonalBean.DataBean>) object, fieldId);
            case 1 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(ObservableField<com.zalnevik.imkotlin.bean.disvovery.PersonalBean.DataBean> ViewModelData, int fieldId) {
        // Field id 0 means the whole observable changed value; any other field id returns false
        // and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 reruns only the cover-size branch (mask 0xd), not the count text or
                    // the header's model.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reruns only the count text (mask 0xe); cover visibility keeps its
                    // last value.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives while views are
        // being updated sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalViewModel viewModel = this.viewModel;
        int arrowVisibility = 0;
        int coversVisibility = 0;
        String countText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<PersonalBean.DataBean> dataField = null;
                if (viewModel != null) {
                    // read viewModel.personalData
                    dataField = viewModel.getPersonalData();
                }
                // Moves slot 0 to the observable the current model returns, or to none when there
                // is no model, so later set calls on that field reach onChangeViewModelData.
                updateRegistration(0, dataField);

                PersonalBean.DataBean data = null;
                if (dataField != null) {
                    // read viewModel.personalData.get()
                    data = dataField.get();
                }

                List<String> coversImg = null;
                if (data != null) {
                    // read viewModel.personalData.get().covers_img
                    coversImg = data.getCovers_img();
                }

                // A null viewModel, data or covers_img list counts as size 0. Size 0 shows ivArrow
                // and hides tvCount and vpCover. With 3 covers it is the reverse.
                int coversImgSize = 0;
                if (coversImg != null) {
                    coversImgSize = coversImg.size();
                }

                boolean coversEmpty = coversImgSize == 0;
                boolean coversNotEmpty = coversImgSize != 0;
                if (coversEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // arrow shows only without covers, count and pager only with covers
                arrowVisibility = coversEmpty ? View.VISIBLE : View.GONE;
                coversVisibility = coversNotEmpty ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (coversNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // 0xe is coverPage (0x2), viewModel and invalidateAll. The ObservableInt from getCoverPage
            // is what tvCount displays.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableInt count = null;
                if (viewModel != null) {
                    // read viewModel.coverPage
                    count = viewModel.getCoverPage();
                }
                // Slot 1 follows the model's current coverPage observable the same way slot 0
                // follows personalData. With no model, count is null and the text becomes "0"; a
                // coverPage of 3 gives "3".
                updateRegistration(1, count);

                // read viewModel.coverPage.get() + ""
                countText = "" + (count != null ? count.get() : 0);
            }
        }
        // 0xc: the header receives the viewModel only when it is replaced or on invalidateAll, not
        // on personalData or coverPage changes.
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tvCount, countText);
        }
        // tvCount's visibility follows the covers size under 0xd, while its text follows coverPage
        // under 0xe, so each can change without the other.
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvCount.setVisibility(coversVisibility);
            this.ivArrow.setVisibility(arrowVisibility);
            this.vpCover.setVisibility(coversVisibility);
        }
        // Runs the header's pending bindings at the end of every pass, after it may have been
        // handed a new model above.
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.personalData
        flag 1 (0x2L): viewModel.coverPage
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewModel.personalData.get().covers_img.size() != 0
        flag 5 (0x20L): viewModel.personalData.get().covers_img.size() == 0
        flag 6 (0x40L): viewModel.personalData.get().covers_img.size() == 0
        flag 7 (0x80L): viewModel.personalData.get().covers_img.size() != 0
    flag mapping end*/

    @Nullable
    public PersonalViewModel getViewModel() {
        // Returns the last model passed to setViewModel, or null until one is set.
        return viewModel;
    }
}
