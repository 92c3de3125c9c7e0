/*
 * Lays out children as packed tiles. onMeasure measures every child, after auto-sizing them
 * outside the editor preview. onLayout then walks the children in order and drops each visible one
 * into the free horizontal span (Slot) with the smallest top. Each placement shrinks the used span
 * from the left and adds a new span under the child, so the slots list is the shared state that
 * carries the packing from one child to the next. initSlots resets it at the start of every layout
 * pass. Gaps between tiles come from the divider attribute.
 */
package com.zalnevik.framework.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevik.framework.autolayout.AutoLayoutInfo;
import com.zalnevik.framework.autolayout.R;
import com.zalnevik.framework.autolayout.utils.AutoLayoutHelper;
import com.zalnevik.framework.autolayout.utils.PixelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MetroLayout extends ViewGroup {

    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    private List<Slot> slots = new ArrayList<>();
    /**
     * Gap in pixels added to the right of and below each tile, read from metro_divider (default 0)
     * and then passed through PixelUtils.scaleSize.
     */
    private int divider;

    /**
     * Ensures children inflated from XML get MetroLayout.LayoutParams, which carry the
     * AutoLayoutInfo parsed from the same attributes.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    public MetroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MetroLayout);
        divider = a.getDimensionPixelOffset(R.styleable.MetroLayout_metro_divider, 0);
        divider= PixelUtils.scaleSize(divider);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fixed seed makes the colour sequence repeat, so each child keeps the same
        // translucent tint on every measure pass as long as the child order stays the same.
        randomizeBackgrounds();

        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void randomizeBackgrounds() {
        Random random = new Random(255);

        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View view = getChildAt(i);
            view.setBackgroundColor(Color.argb(100, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Starts from a single slot spanning the measured width at the padded top-left; the l, t,
        // r, b bounds are not used.
        initSlots();

        int childLeft, childTop, holderWidth, holderHeight;

        int divider = this.divider;
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View view = getChildAt(i);

            if (view.getVisibility() == View.GONE) {
                continue;
            }

            // Place the child into the highest free slot
            Slot slot = findTopSlot(view);

            childLeft = slot.left;
            childTop = slot.top;
            holderWidth = view.getMeasuredWidth();
            holderHeight = view.getMeasuredHeight();

            view.layout(childLeft, childTop, childLeft + holderWidth, childTop + holderHeight);
            // Example: a 300-pixel-wide child in a slot at left 0, width 1080, with divider 10
            // needs 310, so the slot becomes left 310, width 770; if the need equals or exceeds
            // the slot width, the slot is dropped instead.
            int needWidth = holderWidth + divider;

            if (needWidth < slot.width) {
                slot.left = slot.left + needWidth;
                slot.width = slot.width - needWidth;
            } else {
                slots.remove(slot);
            }

            // The space below the placed child becomes a new slot
            Slot newSlot = new Slot();
            newSlot.left = childLeft;
            // The new slot starts one divider below the child's bottom and is exactly as wide as
            // the child.
            newSlot.top = childTop + holderHeight + divider;
            newSlot.width = holderWidth;
            slots.add(newSlot);
            
            mergeAdjacentSlots();
        }
    }

    /**
     * Merges neighbouring slots that share the same top.
     */
    private void mergeAdjacentSlots() {
        if (slots.size() <= 1) {
            return;
        }

        // Removals are collected and applied after the loop so the indexes passed to get stay
        // valid during the walk.
        List<Slot> remove = new ArrayList<>();
        Slot slot = slots.get(0);
        Slot next = slots.get(1);
        int size = slots.size();

        for (int i = 1; i < size - 1; i++) {
            // When two consecutive slots share a top, the later one absorbs the earlier one's
            // width and takes its left edge, forming one wider span.
            if (slot.top == next.top) {
                next.width += slot.width;
                remove.add(slot);
                next.left = slot.left;
                next = slots.get(i + 1);
            } else {
                slot = slots.get(i);
                next = slots.get(i + 1);
            }
        }
        slots.removeAll(remove);
    }

    private void initSlots() {
        slots.clear();
        Slot slot = new Slot();
        slot.left = getPaddingLeft();
        slot.top = getPaddingTop();
        slot.width = getMeasuredWidth();
        slots.add(slot);
    }

    /**
     * Returns the slot with the smallest top, the earliest in the list on ties since the
     * comparison is strict.
     */
    private Slot findTopSlot(View view) {
        Slot result = new Slot();

        // With no slots, a fresh full-width slot is returned that is not in the list, so later
        // edits to it in onLayout are not kept.
        if (slots.size() == 0) {
            result.left = getPaddingLeft();
            result.top = getPaddingTop();
            result.width = getMeasuredWidth();
            return result;
        }

        int top = slots.get(0).top;

        result = slots.get(0);

        for (Slot slot : slots) {
            if (slot.top < top) {
                result = slot;
                top = slot.top;
            }
        }

        return result;
    }

    public MetroLayout.LayoutParams createLayoutParams(AttributeSet attrs) {
        return new MetroLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Layout params that keep margins and expose the parsed AutoLayoutInfo through
     * AutoLayoutHelper.AutoLayoutProvider.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams implements AutoLayoutHelper.AutoLayoutProvider {

        private AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            autoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return autoLayoutInfo;
        }
    }

    /**
     * Free horizontal span starting at the given top.
     */
    private static class Slot {
        /**
         * Pixel coordinates inside this layout; width is the free span in pixels.
         */
        int left, top;
        int width;
    }
}
