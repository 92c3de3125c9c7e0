/*
 * Serves a fixed list of prepared views to a ViewPager. instantiateItem adds the view at a
 * position and returns that same view as the page key, which is why isViewFromObject compares by
 * identity. destroyItem removes that view again so it can be re-added later.
 */
package com.zalnevik.imkotlin.ui.chat.adapter

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

internal class ViewPagerAdapter(// 界面列表
        private val pageViews: List<View>) : PagerAdapter() {
    
    override fun getCount(): Int {
        return pageViews.size
    }
    
    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        return arg0 === arg1
    }
    
    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }
    
    override fun destroyItem(arg0: View, position: Int, arg2: Any) {
        (arg0 as ViewPager).removeView(pageViews[position])
    }
    
    override fun instantiateItem(arg0: View, position: Int): Any {
        (arg0 as ViewPager).addView(pageViews[position])
        return pageViews[position]
    }
}
