/*
 * Shows a non-swipeable pager with two ways to join a group: a QR code page and an invite link
 * page. ARouter extras fill groupInfo and joinBy. The pager is built from groupInfo first, and
 * then joinBy picks the toolbar title and the visible page. A new intent repeats both steps with
 * fresh extras.
 */
package com.zalnevik.imkotlin.ui.chat

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.bind
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.PagerLayoutBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.customeView.NoScrollViewPager

@Route(path = "/group_manage/group_join")
class JoinGroupActivity : IMVVMActivity<PagerLayoutBinding>(R.layout.activity_group_join) {

    @JvmField
    @Autowired(required = false, name = "join_group")
    var groupInfo: GroupInfo? = null

    @JvmField
    @Autowired(required = false, name = "join_by")
    var joinBy: Int? = 0
    val frgPager by bind<NoScrollViewPager>(R.id.pager)
    private val fragments = mutableListOf<Fragment>()
    private var pagerAdapter: FragmentsPagerAdapter? = null


    override fun shouldInject(): Boolean {
        return false
    }

    override fun initData() {
        // Injection has to come before setupViewPager, because setupViewPager reads groupInfo.
        ARouter.getInstance().inject(this)
        setupViewPager()
        updateToolbarAndPage()
    }

    // joinBy 0 shows the QR code page, anything else the invite link page
    fun updateToolbarAndPage() {
        // A null joinBy also lands on the link page, since only an exact 0 reaches the else
        // branch.
        if (joinBy == null || joinBy != 0) {
            configureToolbar(findViewById<ViewGroup>(R.id.toolbar)!!, "邀请链接", true, null, 15,
                    R.color.text_color_blue, null, 0, null, null,
                    R.color.text_color_blue, 0, null, 0)
            // Index 1 is the link fragment, matching the order setupViewPager adds them in.
            // Passing false jumps to the page without animation.
            frgPager.setCurrentItem(1, false)
        } else {
            configureToolbar(findViewById<ViewGroup>(R.id.toolbar)!!, "群二维码名片", true, null, 15,
                    R.color.text_color_blue, null, 0, null, null,
                    R.color.text_color_blue, 0, null, 0)
            frgPager.setCurrentItem(0, false)
        }
    }

    fun setupViewPager() {
        frgPager.apply {
            setNoScroll(true)
            // With no groupInfo the old fragments and adapter stay as they were, so an intent
            // without the extra keeps the previous group on screen.
            groupInfo?.let {
                fragments.run {
                    // Clearing first keeps the list at exactly two entries when onNewIntent
                    // rebuilds it. The QR page must stay at index 0 and the link page at 1 to
                    // match updateToolbarAndPage.
                    clear()
                    add(QrcodeJoinGroupFragment.newInstance(it))
                    add(LinkJoinGroupFragment.newInstance(it))
                }
                pagerAdapter = FragmentsPagerAdapter(fragments, supportFragmentManager)
                adapter = pagerAdapter
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra reads as 0 here, so such an intent shows the QR page.
        joinBy = intent?.getIntExtra("join_by", 0)
        groupInfo = intent?.getParcelableExtra("join_group") as GroupInfo?
        setupViewPager()
        updateToolbarAndPage()
    }

    private class FragmentsPagerAdapter(private val fragments: List<Fragment>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence = when (position) {
            0 -> ""
            else -> ""
        }

        override fun getCount(): Int = fragments.size
    }
}
