/*
 * A text view that reports itself as always focused and ignores window focus changes. On its first
 * draw it pads its text with trailing spaces so the line is at least as wide as the view. The
 * needsPadding flag limits this rebuild to a single draw pass.
 */
package com.zalnevik.framework.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

public class MarqueTextView extends AppCompatTextView {
    private StringBuilder textBuffer = new StringBuilder();

    public MarqueTextView(Context context) {
        super(context);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 忽略窗口焦点变化。
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {
    }

    /**
     * Returns true regardless of real focus, so any TextView logic that depends on focus treats
     * this view as focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Public switch that makes the next onDraw rebuild the padded text; onDraw clears it after one
     * pass.
     */
    public boolean needsPadding = true;

    @Override
    protected void onDraw(Canvas canvas) {
        StringBuilder tempBuilder = textBuffer;
        if (needsPadding) {
            int leftBuilderSize = tempBuilder.length();
            if(leftBuilderSize>0){
                // The shared buffer is reused across passes, so old contents are cleared before
                // the current text is appended.
                tempBuilder.delete(0,leftBuilderSize);
            }
            TextPaint paint = getPaint();
            float lineWidth;
            tempBuilder.append(getText());
            lineWidth = paint.measureText(tempBuilder.toString());

            // 文本不足一行时用空格补满宽度
            float distance = getWidth() - lineWidth;
            if (distance >= 0) {
                // The count is the gap divided by one space's width, rounded to nearest. For
                // example, a width of 300 and text of 200 with a 5-pixel space gives
                // 100/5+0.5=20.5, so 20 spaces, and the loop adds 22.
                int ellipsisPartWidth = (int) (distance / paint.measureText(" ") + 0.5f);
                for (int i = 0; i < ellipsisPartWidth + 2; i++) {
                    tempBuilder.append(" ");
                }
                setText(tempBuilder.toString());
            }
            // Cleared even when the text is wider than the view. setText triggers another draw,
            // and without this each draw would append more spaces.
            needsPadding = false;
        }
        super.onDraw(canvas);
    }

}
