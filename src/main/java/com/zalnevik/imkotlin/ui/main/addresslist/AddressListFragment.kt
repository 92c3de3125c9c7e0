/*
 * Builds the contacts tab as a three-page pager. The page list is made lazily from MainTab
 * entries, each naming a fragment class and a title. bindViews hands the list to a
 * FragmentPagerAdapter on the child fragment manager, then ties the tab strip to the pager.
 */
package com.zalnevik.imkotlin.ui.main.addresslist

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.widget.TextView
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.main.MainTab
import com.zalnevik.imkotlin.databinding.FriendTabBinding
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.contactList.FriendListFragment
import com.zalnevik.imkotlin.ui.contactList.GroupListFragment
import com.zalnevik.imkotlin.ui.contactList.VisitorListFragment

/**
 * The contacts tab: friends, group chats and visitors as pages under a tab strip.
 */
class AddressListFragment : IMVVMFragment<FriendTabBinding>(R.layout.fragment_address_list) {

    private val pages: List<MainTab> by lazy {
        listOf(MainTab(FriendListFragment::class.java, getString(R.string.address_friend), 0),
                MainTab(GroupListFragment::class.java, getString(R.string.contact_group), 0),
                MainTab(VisitorListFragment::class.java, getString(R.string.address_visitor), 0))
    }

    override fun bindViews(root: View?, savedInstanceState: Bundle?) {
        root?.findViewById<TextView>(R.id.tv_actionbar_title)?.text = getString(R.string.main_tab_address)
        // With three pages the limit is 2, so every page stays alive off screen.
        binding.viewPager.offscreenPageLimit = pages.size - 1
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // Each page is created by reflection through its class's no-argument constructor. The
            // adapter asks only for positions it holds no fragment for.
            override fun getItem(position: Int): Fragment = pages[position].fragmentClass.newInstance() as Fragment
            override fun getCount(): Int = pages.size
            override fun getPageTitle(position: Int): CharSequence = pages[position].text
        }
        binding.tabFriend.setupWithViewPager(binding.viewPager)
    }
}
