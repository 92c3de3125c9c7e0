/*
 * Shows a note's key and value in a row, and shows either the value text or a hint icon depending
 * on whether the value is empty. The note is a plain bean with no observables, so setNote (bit
 * 0x1) or invalidateAll (bit 0x2) is what triggers executeBindings. That pass reads both strings
 * and sets the two texts and both visibilities together. The thumbnail image and divider are found
 * by resource id and exposed as fields, but the binding never writes to them.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.message.NoteBean;

public class NoteItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView3 fills array slot 4 (thumbnailImage) and view2 slot 5 (divider); slots 1 to 3
        // are the tagged key text, value text and hint icon.
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.view2, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView thumbnailImage;
    @NonNull
    private final android.widget.ImageView hintIcon;
    @NonNull
    public final android.widget.TextView keyText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.view.View divider;
    // variables
    @Nullable
    private NoteBean note;

    public NoteItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.thumbnailImage = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintIcon = (android.widget.ImageView) bindings[3];
        this.hintIcon.setTag(null);
        this.keyText = (android.widget.TextView) bindings[1];
        this.keyText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[2];
        this.valueText.setTag(null);
        this.divider = (android.view.View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 and the note bit 0x1 both fall inside the single 0x3 mask, so any pending
                // change rewrites all four outputs.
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
        // 16: id of the layout's bound variable
        if (16 == variableId) {
            setNote((NoteBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNote(@Nullable NoteBean note) {
        this.note = note;
        synchronized(this) {
            // Example: after a pass cleared the flags, this leaves 0x1; 0x1 & 0x3 is nonzero, so
            // the next pass re-reads key and value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field callbacks are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyNote = null;
        boolean valueNoteAndNoteValueEmpty = false;
        int valueNoteAndNoteValueEmptyViewGONEViewVISIBLE = 0;
        java.lang.String valueNote = null;
        com.zalnevik.imkotlin.bean.message.NoteBean note = this.note;
        int valueNoteAndNoteValueEmptyNoteValueEmpty = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null note leaves key and value null, so both texts are set to null, and the
                // value counts as non-empty for the visibility choice.
                if (note != null) {
                    // read note.key
                    keyNote = note.getKey();
                    // read note.value
                    valueNote = note.getValue();
                }
                // read note.value.empty
                valueNoteAndNoteValueEmpty = "".equals(valueNote);
            if((dirtyFlags & 0x3L) != 0) {
                if(valueNoteAndNoteValueEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // Only the exact empty string counts as empty: "".equals(null) is false, so a null
                // value is treated as non-empty, and so is a single space. Example: value "" gives
                // valueText GONE and hintIcon VISIBLE; value "x" or null gives valueText VISIBLE
                // and hintIcon GONE.
                valueNoteAndNoteValueEmptyViewGONEViewVISIBLE = ((valueNoteAndNoteValueEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // The hint icon's visibility is always the opposite of the value text's, so
                // exactly one of the two is shown.
                valueNoteAndNoteValueEmptyNoteValueEmpty = ((valueNoteAndNoteValueEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Texts and visibilities are written under the same 0x3 mask, so a rebind cannot
            // change the value text without also updating its visibility.
            this.hintIcon.setVisibility(valueNoteAndNoteValueEmptyNoteValueEmpty);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.keyText, keyNote);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueNote);
            this.valueText.setVisibility(valueNoteAndNoteValueEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): null
        flag 2 (0x4L): note.value empty ? View.GONE : View.VISIBLE
        flag 3 (0x8L): note.value empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): note.value empty ? View.VISIBLE : View.GONE
        flag 5 (0x20L): note.value empty ? View.VISIBLE : View.GONE
    flag mapping end*/
}
