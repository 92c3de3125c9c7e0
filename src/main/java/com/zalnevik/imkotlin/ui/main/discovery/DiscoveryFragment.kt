package com.zalnevik.imkotlin.ui.main.discovery

import android.app.Activity
import android.content.Intent
import android.databinding.Observable
import android.media.MediaPlayer
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.LatLonPoint
import com.zalnevik.framework.main.activity.BaseFragment
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.databinding.DiscoveryFragmentBinding
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.discovery.DiscoveryUtils
import com.zalnevik.imkotlin.ui.discovery.NoticeActivity
import com.zalnevik.imkotlin.ui.discovery.SquareListFragment
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleDetailActivity
import com.zalnevik.imkotlin.ui.discovery.adapter.MyPagerAdapter
import com.zalnevik.imkotlin.ui.user.FriendCircleFragment
import com.zalnevik.imkotlin.utils.MediaManager2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoveryFragment : IMVVMFragment<DiscoveryFragmentBinding>(
    R.layout.fragment_discovery,
    R.id.iv_add_friend_circle,
    R.id.iv_right_image
) {
    private val vm by lazy {
        viewModelProvider3.get(DiscoveryViewModel::class.java)
    }

    lateinit var mToolbar: ViewGroup

    lateinit var tabFriend: TabLayout
    lateinit var mViewPager: ViewPager
    lateinit var mPagerAdapter: MyPagerAdapter
    private var playingPosition = -1
    private lateinit var mMediaManager: MediaManager2


    lateinit var mTvTitle: TextView
    lateinit var mRightImageView: ImageView

    private val fragments = ArrayList<BaseFragment>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so events are only delivered while the view
        // exists. EventBus throws if the same subscriber is registered twice, so the two calls
        // must stay matched.
        EventBus.getDefault().register(this)
    }

    override fun bindViews(root: View?, savedInstanceState: Bundle?) {
        root?.apply {
            mToolbar = findViewById(R.id.toolbar)
            tabFriend = findViewById(R.id.tabFriend)
            mViewPager = findViewById(R.id.viewPager)
            mTvTitle = findViewById(R.id.tv_actionbar_title)
            mRightImageView = findViewById(R.id.iv_right_image)
        }

        initToolbar()

        // init must run before instance; the !! throws if instance is null.
        MediaManager2.init(requireContext())
        mMediaManager = MediaManager2.instance!!

        initTabs()

        vm.loadNoReadCount()
        vm.loadNoReadAccessCount()
    }

    private fun initToolbar() {
        StatusBarHelper.fitToolbar(activity!!, mToolbar)
        StatusBarHelper.setup(activity!!)

        mTvTitle.text = "发现"

        vm.noReadAccessCount.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val noReadAccessCount = vm.noReadAccessCount.get()
                // Zero unread shows the plain icon; any other value shows the red one.
                if (noReadAccessCount == 0) {
                    mRightImageView.setImageResource(R.drawable.icon_discovery_notice)
                } else {
                    mRightImageView.setImageResource(R.drawable.icon_discovery_notice_red)
                }

            }
        })
    }

    /**
     * Runs at construction, before any view exists. The list order is fixed: index 0 must stay the
     * FriendCircleFragment and index 1 the SquareListFragment, because onActivityResult and
     * noticeRefresh cast by index, and the titles in initTabs follow the same order.
     */
    init {
        fragments.add(
            FriendCircleFragment().newInstance(
                MoClient.getUserId().toLong(),
                "discovery"
            )
        )

        fragments.add(
            SquareListFragment().newInstance(
                MoClient.getUserId().toLong()
            )
        )
    }

    private fun initTabs() {
        val titles =
                ArrayList<String>().apply {
                    add("Cooing")
                    add("广场")
                }

        mPagerAdapter =
            MyPagerAdapter(requireContext(), childFragmentManager, fragments, titles)

        mViewPager.adapter = mPagerAdapter

        titles.forEachIndexed { index, _ ->
            tabFriend.newTab().run {
                customView =
                    mPagerAdapter.createTabView(index)
                tabFriend.addTab(this)
            }
        }

        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabFriend))
        tabFriend.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting the first tab hides its unread badge.
                if (tab.position == 0) {
                    tab.customView?.findViewById<TextView>(R.id.tv_icon)?.run {
                        visibility = View.GONE
                    }
                }
                mViewPager.currentItem = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

        vm.noReadCount.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                tabFriend.getTabAt(0)?.customView?.run {
                    findViewById<TextView>(R.id.tv_icon)?.apply {
                        text = vm.noReadCount.get().toString()
                        // The badge shows the count and is hidden when it is zero.
                        visibility = if (vm.noReadCount.get() == 0) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
            }
        })

        // Runs after the listener is attached, so selecting tab 1 also moves the pager to the
        // square page.
        val tab = tabFriend.getTabAt(1)
        tab?.select()
    }

    override fun onVisible() {
        mPagerAdapter.notifyDataSetChanged()
    }


    /**
     * playingPosition is -1 when nothing has played yet, and otherwise holds the last item
     * started.
     */
    private fun playVoice(view: View, adapter: BaseBindingAdapter<DataBean, *>, t: DataBean, i: Int) {
        // Tapping the item that is currently playing stops playback
        if (playingPosition >= 0 && i == playingPosition) {
            // If the same item is tapped but no longer playing, this block is skipped and the item
            // plays again from the start.
            if (mMediaManager.isPlaying()) {
                mMediaManager.stop()
                mMediaManager.release()
                adapter.items[playingPosition].isPlaying =
                    false
                adapter.notifyItemChanged(playingPosition)
                return
            }
        }
        // Reset the previously playing item
        if (playingPosition >= 0) {
            adapter.items[playingPosition].isPlaying =
                false
            adapter.notifyItemChanged(playingPosition)
        }
        t.isPlaying = true
        adapter.notifyItemChanged(i)
        if (t.content.voice.isNotEmpty()) {
            mMediaManager.play(t.content.voice[0].fileName, MediaPlayer.OnCompletionListener {
                t.isPlaying = false
                adapter.notifyItemChanged(i)
                it?.reset()
            }, MediaPlayer.OnPreparedListener {
            })
        } else {
            // An item with no voice entry is flagged and then unflagged at once, yet
            // playingPosition still moves to it.
            t.isPlaying = false
            adapter.notifyItemChanged(i)
        }
        playingPosition = i
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_right_image -> {
                // Request code 164 reloads the unread access count in onActivityResult whatever
                // the result code.
                startActivityForResult(
                    Intent(activity, NoticeActivity::class.java)
                    , 164
                )
            }

            R.id.iv_add_friend_circle ->
                ARouter.getInstance().build("/friends_circle/edit")
                    .navigation()
        }
    }

    fun openCircleDetail(view: View, bean: DataBean) {
        val intent = Intent(activity, FriendsCircleDetailActivity::class.java)
        intent.putExtra(
            "AR_BUNDLE_FRIEND_CIRCLE_ID",
            bean.id
        )
        // Request code 163 refreshes both lists, but only when the detail screen returns
        // RESULT_OK.
        startActivityForResult(intent, 163)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 163) {
            (fragments[0] as FriendCircleFragment).setupViews()
            (fragments[1] as SquareListFragment).setupViews()
        } else if (requestCode == 164) {
            vm.loadNoReadAccessCount()
        }
    }

    fun onItemChildClick(
        view: View,
        adapter: BaseBindingAdapter<DataBean, *>,
        bean: DataBean, position: Int
    ) {
        when (view.id) {
            // Each branch that leaves the list clears the item's playing flag and stops playback
            // first, so audio does not keep playing behind the next screen.
            R.id.fl_avator, R.id.tv_name -> {
                bean.isPlaying = false
                adapter.notifyItemChanged(position)
                mMediaManager.stop()
                ARouter.getInstance().build("/user/profile")
                    .withLong("AR_BUNDLE_USER_UIN", bean.uin.toLong())
                    .navigation()
            }

            R.id.fl_video -> {
                bean.isPlaying = false
                adapter.notifyItemChanged(position)
                mMediaManager.stop()
                if (bean.content.video.isNotEmpty()) {
                    ARouter.getInstance().build("/play_video/index")
                        .withString("AR_BUNDLE_PLAY_URL", bean.content.video[0].fileName)
                        .navigation()
                }
            }
            R.id.ll_record -> playVoice(view, adapter, bean, position)

            R.id.friend_location_targeting -> {
                // With no location, this returns before playback is stopped.
                val friendLocation = bean.location ?: return
                bean.isPlaying = false
                adapter.notifyItemChanged(position)
                mMediaManager.stop()
                // The address is passed as both text fields.
                val addressBean = AddressBean(
                    friendLocation.address,
                    friendLocation.address,
                    LatLonPoint(
                        friendLocation.latitude.toDouble(),
                        friendLocation.longitude.toDouble()
                    ),
                    true
                )
                ARouter.getInstance().build("/location_detail/index")
                    .withParcelable("AR_BUNDLE_LOCATION", addressBean)
                    .navigation()
            }

            R.id.likes_detail -> {
                // The local flip runs in the toggleLike callback. is_like switches between 0 and
                // 1, and like moves by one to match, so a count of 5 with is_like 0 becomes 6 with
                // is_like 1.
                vm.toggleLike(bean) {
                    if (bean.is_like == 0) {
                        bean.is_like = 1
                        bean.like++
                        adapter.notifyItemChanged(position)
                    } else {
                        bean.is_like = 0
                        bean.like--
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread because the handler changes views. Only the first fragment is
     * refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noticeRefresh(event: DiscoveryUtils) {
        mRightImageView.setImageResource(R.drawable.icon_discovery_notice_red)

        (fragments[0] as FriendCircleFragment).setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
