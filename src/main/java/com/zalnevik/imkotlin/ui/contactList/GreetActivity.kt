package com.zalnevik.imkotlin.ui.contactList

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.DiscoveryTabsBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity

/**
 * The greet box ("我的招呼", the conversation row "100000"): the greetings received and those sent,
 * as two pages under a tab strip. The messages tab opens it for a result and pulls the greet
 * summary again when it closes.
 */
class GreetActivity : IMVVMActivity<DiscoveryTabsBinding>(R.layout.activity_greet, hasToolbar = false) {

    override fun initData() {
        configureToolbar(this, findViewById<ViewGroup>(R.id.toolbar)!!, getString(R.string.greet_box_title), true, null,
                15, R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)
        val pages = listOf<Pair<String, Fragment>>(getString(R.string.greet_received) to GreetListFragment.newInstance(),
                getString(R.string.greet_sent) to GreetSendListFragment())
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = pages[position].second
            override fun getCount(): Int = pages.size
            override fun getPageTitle(position: Int): CharSequence = pages[position].first
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
