/*
 * A button that makes itself the framework click listener and passes each click on to whatever
 * listener the caller supplied. It reads a countdown length, label, text colour and background
 * drawable from XML attributes. When the view leaves the window, it disposes the RxJava countdown
 * subscription it holds.
 */
package com.zalnevik.framework.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.zalnevik.framework.widget.R;

import io.reactivex.disposables.Disposable;

public class CountDownTimerButton extends AppCompatButton implements View.OnClickListener {
    private OnClickListener clickListener;
    /**
     * Default countdown when the button is built in code; the XML constructor falls back to 1000
     * instead when the attribute is absent.
     */
    private long countdown = 10;
    private Drawable background;
    private String text;
    private int textColor;
    private Disposable countDownDisposable;

    public CountDownTimerButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimerButton);
        text = a.getString(R.styleable.CountDownTimerButton_text);
        countdown = a.getInt(R.styleable.CountDownTimerButton_countdown,1000);
        textColor = a.getColor(R.styleable.CountDownTimerButton_textColor,Color.GRAY);
        background=a.getDrawable(R.styleable.CountDownTimerButton_bg);
        // Returns the TypedArray to the system pool, so every read from it must happen before this
        // line.
        a.recycle();
        // The button registers itself after super(...) so that clicks reach onClick; any listener
        // set later is only stored in clickListener.
        setOnClickListener(this);
    }

    /**
     * 只有自身作为监听器时才注册到父类，其他监听器由 onClick 转发。
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (l instanceof CountDownTimerButton) {
            super.setOnClickListener(l);
        } else {
            this.clickListener = l;
        }
    }

    /**
     * Every framework click arrives here and is handed to the stored caller listener; with none
     * set, the click does nothing.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a countdown that was never started; isDisposed skips a
        // subscription that has already been disposed.
        if (countDownDisposable!=null&&!countDownDisposable.isDisposed()){
            countDownDisposable.dispose();
        }
    }
}
