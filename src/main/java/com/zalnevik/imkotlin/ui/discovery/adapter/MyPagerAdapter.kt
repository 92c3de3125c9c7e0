/*
 * Backs a tabbed pager with parallel lists of fragments and titles. The page count comes from
 * fragments alone, so titles must hold at least that many entries, or getPageTitle and
 * createTabView throw for the missing positions.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalnevik.framework.main.activity.BaseFragment
import com.zalnevik.imkotlin.R

class MyPagerAdapter(private val context: Context,
                     fm: FragmentManager,
                     private val fragments: List<BaseFragment>,
                     private val titles: List<String>) : FragmentPagerAdapter(fm) {


    override fun getItem(position: Int): Fragment {
        return getFragment(position)
    }


    /**
     * Returns the stored instance, so getItem hands the FragmentPagerAdapter the same fragment
     * each time it asks.
     */
    fun getFragment(position: Int) : BaseFragment {
        return fragments[position]
    }


    override fun getCount(): Int {
        return  fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }


    /**
     * Inflating without a parent means the tab root's own layout parameters are not applied.
     * Whoever attaches the view supplies them.
     */
    fun createTabView(position: Int) : View {
        val view : View = LayoutInflater.from(context).inflate(R.layout.custom_tab_item, null)
        val title = view.findViewById<TextView>(R.id.tv_title)
        title.setText(titles[position])
        return view
    }
}
