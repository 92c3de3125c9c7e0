/*
 * A ViewPager whose swiping can be switched off, and is off by default. While noScroll is true,
 * both touch handlers return false, so the pager neither intercepts nor consumes touches and pages
 * change only through setCurrentItem. setNoScroll(false) hands touches back to the standard
 * ViewPager handling.
 */
package com.zalnevik.imkotlin.ui.customeView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts true, so a newly built pager ignores swipes until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否禁止滑动，true代表禁止滑动，false代表允许滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (!noScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!noScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * 设置ViewPager中显示的页面，smoothScroll代表页面切换的时候是否有动画，true代表有切换动画，false代表没有
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces no animation, so setCurrentItem(2) jumps straight to page 2.
        super.setCurrentItem(item, false);
    }

}
