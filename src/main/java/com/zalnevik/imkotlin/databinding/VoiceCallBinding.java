/*
 * Gives typed fields for thirteen views of a layout and binds no data. mapBindings fills thirteen
 * slots, the root at 0 and twelve views found by id at 1 to 12, and the constructor casts each
 * slot to its field. The binding cycle runs with a single invalidate-all bit and writes nothing,
 * so these views show only what the layout or callers set.
 */
package com.zalnevik.imkotlin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;

public class VoiceCallBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is a slot index in the array from mapBindings. The casts in the constructor
        // must match the view types at those ids, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.tv_channel_room, 1);
        sViewsWithIds.put(R.id.sv_display, 2);
        sViewsWithIds.put(R.id.tv_info_display, 3);
        sViewsWithIds.put(R.id.ll_online, 4);
        sViewsWithIds.put(R.id.iv_mute, 5);
        sViewsWithIds.put(R.id.iv_hung_up, 6);
        sViewsWithIds.put(R.id.iv_speaker, 7);
        sViewsWithIds.put(R.id.ll_reciver, 8);
        sViewsWithIds.put(R.id.iv_reject, 9);
        sViewsWithIds.put(R.id.iv_answer, 10);
        sViewsWithIds.put(R.id.ll_sender, 11);
        sViewsWithIds.put(R.id.iv_cancle, 12);
    }
    // views
    @NonNull
    public final ImageView answerIcon;
    @NonNull
    public final ImageView cancelIcon;
    @NonNull
    public final LinearLayout onlineLayout;
    @NonNull
    public final LinearLayout receiverLayout;
    @NonNull
    public final ImageView rejectIcon;
    @NonNull
    public final LinearLayout senderLayout;

    private  long dirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView hangUpIcon;
    @NonNull
    public final ImageView muteIcon;
    @NonNull
    public final ScrollView displayScroll;
    @NonNull
    public final ImageView speakerIcon;
    @NonNull
    public final TextView channelText;
    @NonNull
    public final TextView infoText;

    public VoiceCallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since nothing here is registered.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.answerIcon = (ImageView) bindings[10];
        this.cancelIcon = (ImageView) bindings[12];
        this.hangUpIcon = (ImageView) bindings[6];
        this.muteIcon = (ImageView) bindings[5];
        this.onlineLayout = (LinearLayout) bindings[4];
        this.receiverLayout = (LinearLayout) bindings[8];
        this.rejectIcon = (ImageView) bindings[9];
        this.senderLayout = (LinearLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root has its tag cleared; the other views were found by id.
        this.rootLayout.setTag(null);
        this.displayScroll = (ScrollView) bindings[2];
        this.speakerIcon = (ImageView) bindings[7];
        this.channelText = (TextView) bindings[1];
        this.infoText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit. It makes hasPendingBindings report work until the
                // first pass runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, since no view reads a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is no local id to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // A pass only clears the flags.
            this.dirtyFlags = 0;
        }
    }
}
