/*
 * Provides a PagerAdapter that builds each page by inflating one data-binding layout and setting a
 * single binding variable to the item at that position. Views of destroyed pages go back into a
 * pool and are reused before any new inflation. layoutId, items, variableId and recycledViews must
 * all be assigned before the pager first asks for its count or a page, because the lateinit fields
 * throw if they are read unset.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.util.Pools
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class CommonPagerAdapter <D> : PagerAdapter()  {

    var layoutId : Int = 0
    lateinit var items : List<D>
    var variableId : Int = 0
    lateinit var recycledViews :Pools.SimplePool<View>

    override fun getCount(): Int {
        return items.size
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity is the right
     * comparison.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return  view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var recycledView : View? = recycledViews.acquire()
        var binding : ViewDataBinding?= null
        // Inflation happens only when the pool is empty. A reused view keeps whatever binding it
        // had and only gets its variable reset below.
        if (recycledView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(container.context), layoutId, container, false)
            recycledView = binding.root
        }

        // Binding the root covers both the fresh and the recycled case, so one path sets the
        // variable.
        binding = DataBindingUtil.bind(recycledView)
        binding!!.setVariable(variableId, items[position])
        container.addView(recycledView)
        return recycledView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view: View = `object` as View
        container.removeView(view)
        // A view released into a full SimplePool is not kept, and later pages inflate a new one.
        recycledViews.release(view)
    }
}
