/*
 * Builds a FlowLayout's child views from a FlowAdapter: setAdapter stores the adapter, removes
 * every existing child, then adds one view per position in order, each built by getView from that
 * position's item.
 */
package com.zalnevik.imkotlin.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link FlowLayout} whose children come from a {@link FlowAdapter}; setting the adapter
 * replaces the tags.
 */
public class TagFlowLayout extends FlowLayout {
    private FlowAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowAdapter<?> getAdapter() {
        return adapter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        // Clearing before the null check means a null adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
