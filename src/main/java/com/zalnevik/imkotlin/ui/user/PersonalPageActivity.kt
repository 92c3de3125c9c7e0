/*
 * Shows a user's profile page: a collapsing app bar over a swipeable cover-image pager, with two
 * tabs for profile info and feed posts, each backed by a fragment. initData injects the routed
 * arguments and decides whether the page belongs to the signed-in user. It then asks
 * PersonalViewModel to load the profile and registers observers, so the cover adapter and the feed
 * tab's count follow the view model's observable fields. Public handlers take clicks on feed items
 * to play video or voice, toggle likes, or open location and detail screens, and onActivityResult
 * refreshes the matching fragment or reloads the profile. Voice playback is tracked by isPlaying
 * together with the media manager, which is released in onPause and onDestroy.
 */
package com.zalnevik.imkotlin.ui.user

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.Observable
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.LatLonPoint
import com.zalnevik.framework.autolayout.utils.PixelUtils
import com.zalnevik.framework.main.activity.BaseFragment
import com.zalnevik.framework.main.ex.bindView
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.bind.image.ImageBindingAdapter
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.databinding.PersonalBinding
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleDetailActivity
import com.zalnevik.imkotlin.ui.user.vm.PersonalViewModel
import com.zalnevik.imkotlin.utils.AppBarStateChangeEvent
import com.zalnevik.imkotlin.utils.MediaManager2

/**
 * The two ids passed to the base class are the back and edit icons, which onClick handles.
 */
class PersonalPageActivity : MVVMActivity<PersonalBinding>(R.layout.activity_personal_page, intArrayOf(R.id.iv_back, R.id.iv_edit)) {

    /**
     * Stays 0 until ARouter.inject runs in initData. It is compared with the signed-in user's id
     * and passed to both fragments and to loadPersonalInfo.
     */
    @JvmField
    @Autowired(name = "AR_BUNDLE_USER_UIN")
    var userUin = 0L
    @JvmField
    @Autowired(name = "AR_BUNDLE_HAS_GREET")
    var hasGreet: Int = 0
    /**
     * Flipped on each voice tap in toggleVoice, and cleared when playback completes or a video is
     * opened.
     */
    private var isPlaying: Boolean = false
    private val tabFriend: TabLayout by bindView(R.id.tabFriend)
    private val mViewPager: ViewPager by bindView(R.id.viewPager)

    /**
     * Wraps the same fragments list, so addFragments must fill it before setupTabs first touches
     * this adapter.
     */
    private val mPagerAdapter: PersonalPagerAdapter by lazy {
        PersonalPagerAdapter(fragments, supportFragmentManager)
    }
    private val vm: PersonalViewModel by lazy {
        getViewModelProvider2().get(PersonalViewModel::class.java)
    }
    private lateinit var mMediaManager: MediaManager2
    private val fragments: ArrayList<BaseFragment> = ArrayList()
    /**
     * The !! needs personalData to hold a value; the personalData callback only touches this after
     * checking that the value is non-null. The covers list is captured once, at creation.
     */
    private val mCoverAdapter: CoverPagerAdapter by lazy {
        CoverPagerAdapter(vm.personalData.get()!!.covers_img)
    }
    /**
     * Stays true until initData compares the ids.
     */
    private var isOwnPage = true

    /**
     * The order matters: inject must fill userUin before the ownership check, the load and the
     * fragment creation. setupAppBar needs isOwnPage, and setupTabs needs the fragments.
     */
    override fun initData() {
        ARouter.getInstance().inject(this)
        // For example, a signed-in id of "42" and a userUin of 42 make this the own page, which
        // shows the edit icon.
        isOwnPage = MoClient.getUserId().toLong() == userUin
        binding.viewModel = vm
        vm.loadPersonalInfo(userUin.toInt())
        setupAppBar()
        addFragments()
        setupTabs()
        // instance is used with !!, so init has to run first.
        MediaManager2.init(applicationContext)
        mMediaManager = MediaManager2.instance!!
        StatusBarHelper.setTranslucent(this, 125)
        setupListeners()
        // Tab index 1 is the feed tab, so a count of 5 relabels it "动态(5)".
        vm.circleFriendNum.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                if (observable != null) {
                    val tab = tabFriend.getTabAt(1)
                    tab?.text = "动态(${vm.circleFriendNum.get()})"
                }
            }
        })
    }

    private fun setupListeners() {
        binding.vpCover.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                // coverPage holds a 1-based page number: page 0 sets 1, page 2 sets 3.
                vm.coverPage.set(position + 1)
            }

        })
        // Fires whenever personalData changes, including the explicit notifyChange after an edit.
        vm.personalData.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                val data = vm.personalData.get()
                data?.let {
                    // An empty covers list leaves vpCover without an adapter.
                    if (it.covers_img.size > 0) {
                        //设置封面 vpCover 的adapter
                        if (binding.vpCover.adapter == null) {
                            // Only the first non-empty profile sets the adapter; the null check
                            // stops later changes from replacing it.
                            binding.vpCover.adapter = mCoverAdapter
                        }

                    }
                }
            }

        })

    }


    /**
     * The insertion order fixes the tab positions: index 0 is the profile and index 1 is the feed.
     * onActivityResult and the tab relabel rely on these indices.
     */
    private fun addFragments() {
        fragments += PersonalPageFragment().newInstance(userUin)
        fragments += FriendCircleFragment().newInstance(userUin, "personalPage")
    }

    /**
     * The edit icon appears only on the signed-in user's own page. The title and icon colours
     * change with the collapse state reported by AppBarStateChangeEvent.
     */
    private fun setupAppBar() {
        binding.ivEdit.visibility = if (isOwnPage) View.VISIBLE else View.GONE
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeEvent() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State, verticalOffset: Int) {
                if (state == State.EXPANDED) {
                    //展开状态
                    binding.collapsingToolbar.title = ""
                    binding.tvTitle.setTextColor(Color.WHITE)
                    binding.ivBack.setColorFilter(Color.WHITE)
                    binding.ivEdit.setColorFilter(Color.WHITE)
                } else if (state == State.COLLAPSED) {
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.tvTitle.setTextColor(resources.getColor(R.color.black))
                    binding.collapsingToolbar.title = ""
                    binding.ivBack.setColorFilter(resources.getColor(R.color.default_app_main_color))
                    binding.ivEdit.setColorFilter(resources.getColor(R.color.default_app_main_color))
                } else {
                    //中间状态
                    binding.collapsingToolbar.title = ""
                    binding.tvTitle.setTextColor(resources.getColor(R.color.white_99))
                    binding.ivBack.setColorFilter(resources.getColor(R.color.blue_55))
                    binding.ivEdit.setColorFilter(resources.getColor(R.color.blue_55))
                }
            }
        })

    }

    /**
     * setupWithViewPager builds the tabs from the adapter's page titles.
     */
    private fun setupTabs() {
        mViewPager.adapter = mPagerAdapter
        tabFriend.setupWithViewPager(mViewPager, true)
    }

    /**
     * Dispatches on the id of the clicked child view inside a feed item; the adapter and position
     * are used only to redraw that row after a like.
     */
    fun onItemChildClick(view: View, adapter: BaseBindingAdapter<DataBean, *>, bean: DataBean, position: Int) {
        when (view.id) {
            R.id.fl_video -> {
                //播放视频
                isPlaying = false
                mMediaManager.stop()
                val video = bean.content.video
                // Only the first video is played, and an empty list does nothing.
                if (video.isNotEmpty()) {
                    val videoUrl = bean.content.video[0].fileName
                    ARouter.getInstance().build("/play_video/index")
                            .withString("AR_BUNDLE_PLAY_URL", videoUrl)
                            .navigation()
                }
            }
            R.id.likes_detail -> {
                // The callback flips the state locally. An is_like of 0 becomes 1 and raises like
                // from 3 to 4. Any other value counts as liked: it becomes 0 and like drops by
                // one.
                vm.toggleLike(bean) {
                    if (bean.is_like == 0) {
                        bean.is_like = 1
                        bean.like += 1
                        adapter.notifyItemChanged(position)
                    } else {
                        bean.is_like = 0
                        bean.like -= 1
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            R.id.ll_record -> {
                //播放语音
                toggleVoice(view, bean)
            }
            R.id.friend_location_targeting -> {
                //定位位置
                bean.location ?: return
                val latLonPoint = LatLonPoint(bean.location.latitude.toDouble(), bean.location.longitude.toDouble())
                val addressBean = AddressBean(bean.location.address, bean.location.address, latLonPoint, true)
                ARouter.getInstance()
                        .build("/location_detail/index")
                        .withParcelable("AR_BUNDLE_LOCATION", addressBean)
                        .navigation()
            }
        }
    }

    fun openFriendCircleDetail(view: View, bean: DataBean) {
        val intent = Intent(this, FriendsCircleDetailActivity::class.java)
        intent.putExtra("AR_BUNDLE_FRIEND_CIRCLE_ID", bean.id)
        // Request code 163 makes onActivityResult refresh the feed fragment when the detail screen
        // returns OK.
        startActivityForResult(intent, 163)
    }

    /**
     * The icon is taken as the first child of the clicked view when that child is an ImageView;
     * otherwise the icon updates are skipped. Each call flips isPlaying: flipping on plays the
     * first voice file, flipping off restores the static icon and stops playback.
     */
    fun toggleVoice(view: View, bean: DataBean) {
        var voiceIcon: ImageView? = if (view is ViewGroup) {
            if (view.getChildAt(0) is ImageView)
                view.getChildAt(0) as ImageView else null
        } else null
        isPlaying = !isPlaying
        if (isPlaying) {
            val voice = bean.content.voice
            if (voice.isNotEmpty()) {
                val voicUrl = bean.content.voice[0].fileName
                // On completion the player is reset, the static icon comes back and isPlaying is
                // cleared, so the next tap plays again. Once the clip is prepared, the animated
                // voice drawable replaces the icon and starts.
                mMediaManager.play(voicUrl, MediaPlayer.OnCompletionListener {
                    it?.reset()
                    voiceIcon?.setImageResource(R.drawable.friend_voice01)
                    isPlaying = false
                }, MediaPlayer.OnPreparedListener {
                    voiceIcon?.setImageDrawable(resources.getDrawable(R.drawable.voice_anim_drawable))
                    (voiceIcon?.drawable as? AnimationDrawable)?.start()
                })
            }
        } else {
            voiceIcon?.setImageResource(R.drawable.friend_voice01)
            mMediaManager.stop()
        }
    }

    /**
     * Only RESULT_OK results are handled. 163 comes from openFriendCircleDetail and 33 from the
     * edit route in onClick. Any unlisted code reloads the profile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                163 -> {
                    val friendFragment = fragments[1] as FriendCircleFragment
                    //跳转加载动态数据
                    friendFragment.setupViews()
                }
                33 -> {
                    //用户资料页 编辑返回
                    vm.loadPersonalInfo(userUin.toInt())
                    // Calls the personalData callbacks with the current value right away, without
                    // waiting for the reload started above.
                    vm.personalData.notifyChange()
                    (fragments[0] as PersonalPageFragment).setupViews()

                }
                // Reruns the profile fragment's setup without reloading the profile.
                272 -> {
                    (fragments[0] as PersonalPageFragment).setupViews()

                }
                else -> {
                    vm.loadPersonalInfo(userUin.toInt())

                }
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_edit -> {
                // The edit icon is hidden on others' pages, but this check also stops editing
                // there. Nothing happens until the profile has loaded.
                if (!isOwnPage) return
                val data = vm.personalData.get() ?: return
                ARouter.getInstance().build("/user/edit")
                        .withInt("AR_BUNDLE_USER", data.uin)
                        .navigation(this, 33)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        // The manager is released on pause as well as on destroy, so playback does not go on in
        // the background.
        mMediaManager.release()

    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        mMediaManager.release()

    }

    /**
     * Titles depend only on position: 0 is "资料" and any other position is "动态". initData later
     * relabels tab 1 with the post count.
     */
    class PersonalPagerAdapter(private val fragments: List<BaseFragment>,
                               fm: FragmentManager
    ) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return getFragment(position)
        }

        fun getFragment(position: Int): BaseFragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) "资料" else "动态"
        }

    }

    /**
     * Each page is a fresh ImageView that serves as its own key object, so isViewFromObject
     * compares identity and destroyItem removes that same view.
     */
    class CoverPagerAdapter(
            private val covers: List<String>
    ) : PagerAdapter() {
        override fun getCount(): Int {
            return covers.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val cover = createCoverView(context, covers[position])
            container.addView(cover)
            return cover
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        fun createCoverView(context: Context, url: String): View {
            // Both sides request 750, scaled separately through PixelUtils' width and height
            // helpers; CENTER_CROP fills that box.
            val lp = ViewGroup.LayoutParams(PixelUtils.scaleWidth(750), PixelUtils.scaleHeight(750))
            return ImageView(context).apply {
                this.layoutParams = lp
                this.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageBindingAdapter.loadImage(this, url, context.resources.getDrawable(R.drawable.ic_friends_circle_bg))
            }
        }
    }

}
