/*
 * A full-screen image viewer that receives a semicolon-separated URL string and a start index as
 * ARouter extras. It builds one zoomable PhotoView page per URL inside a ViewPager and keeps a
 * page counter in the view model. initData injects the extras, parses them into imageUrls, sets
 * the counter and then builds the pages, so the injection has to come first. Tapping a picture or
 * the back button closes the activity.
 */
package com.zalnevik.imkotlin.ui.discovery.activity

import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.signature.ObjectKey
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.data.glide.GlideManagers
import com.zalnevik.imkotlin.databinding.ImgsShowBinding
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.chat.adapter.ViewPagerAdapter
import com.zalnevik.imkotlin.ui.discovery.DiscoveryConstants
import com.zalnevik.imkotlin.ui.discovery.viewmodel.ImgsShowlViewModel
import com.zalnevik.imkotlin.widget.Image.OnPhotoTapListener
import com.zalnevik.imkotlin.widget.Image.PhotoView
import java.util.Arrays

/**
 * 图片查看
 */
class ImgsShowActivity : IMVVMActivity<ImgsShowBinding>(R.layout.activity_imgs_show_layout, intArrayOf(R.id.iv_back)) {

    /**
     * Index of the picture shown first. It stays -1 when the extra is absent, which makes the
     * counter start at 0.
     */
    @JvmField
    @Autowired(name = DiscoveryConstants.KEY_IMGS_SHOW, required = false)
    var position = -1
    /**
     * All picture URLs joined by ';'. It stays empty when the extra is absent, which yields no
     * pages at all.
     */
    @JvmField
    @Autowired(name = DiscoveryConstants.KEY_IMG_LIST, required = false)
    var imageList = ""

    /**
     * 放图片的View
     */
    private val viewList = ArrayList<View>()
    /**
     * Filled once by parseImageList, and its order is the page order.
     */
    private val imageUrls = ArrayList<String>()

    private val vm: ImgsShowlViewModel by lazy { viewModelProvider[ImgsShowlViewModel::class.java] }

    override fun initStatusBar() {
        StatusBarHelper.setStatusBar(this@ImgsShowActivity, null)
    }

    override fun initData() {
        ARouter.getInstance().inject(this)
        parseImageList(imageList)
        binding.setViewModel(vm)
        // The counter is 1-based: position 2 with five URLs gives setSize(3, 5).
        vm.setSize(position+1,imageUrls.size)
        initViewPager()
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
    }

    private fun parseImageList(imageList: String) {
        // Only trailing empty pieces are dropped: "a;b;" gives two entries, while "a;;b" gives
        // three, with an empty middle one.
        val url = imageList.split(Regex(";")).dropLastWhile { it.isEmpty() }.toTypedArray()
        imageUrls.addAll(Arrays.asList(*url))
    }


    private fun initViewPager() {
        for (pic in imageUrls) {
            val photoView = PhotoView(this)
            photoView.setOnViewTapListener(object : OnPhotoTapListener {
                override fun onPhotoTap(view: View, v: Float, v2: Float) {
                    finish()
                }
            })
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            // The ObjectKey signature is a constant, so it is the same for every picture loaded
            // here.
            GlideManagers.with(this).load(pic).dontAnimate()
                    .signature(ObjectKey("01")).into(photoView)
            params.gravity = Gravity.CENTER_VERTICAL
            photoView.scaleType = ImageView.ScaleType.FIT_CENTER
            photoView.layoutParams = params
            viewList.add(photoView)
        }
        binding.vpImg.adapter = ViewPagerAdapter(viewList)
        // Set after the adapter is attached so the pager already has pages to move to.
        binding.vpImg.currentItem = position
        binding.vpImg.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the counter in step with swiping, using the same 1-based index as in initData.
            override fun onPageSelected(position: Int) {
                vm.setSize(position+1, imageUrls.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * iv_back, which is also passed to the base constructor, closes the viewer.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when(view.id){
            R.id.iv_back -> finish()
        }
        
    }

}
