/*
 * Previews an image chosen as the new background; its URI arrives as the ARouter string extra
 * "imageUri". initData injects the extra and sets up the toolbar. It then binds a
 * ConfirmBgViewModel tied to this activity and decodes the URI into the preview image view.
 */
package com.zalnevik.imkotlin.ui.user

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ConfirmBgBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.user.vm.ConfirmBgViewModel

/**
 * 修改背景图片界面
 */
class ConfirmBgActivity : IMVVMActivity<ConfirmBgBinding>(R.layout.activity_confirm_bg) {

    @JvmField
    @Autowired(name = "imageUri")
    var imageUri: String = ""


    override fun initData() {

        // Injection comes first so that imageUri is filled before loadBackground parses it.
        ARouter.getInstance().inject(this)
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(toolbar, getString(R.string.user_setting_background),
                true, null, 15, R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)


        setupViewModel()
        loadBackground()
    }

    private fun setupViewModel() {
        val modelItem = viewModelProvider4.get(ConfirmBgViewModel::class.java)
        modelItem.bindActivity(this)
        binding.viewModel = modelItem
    }


    /**
     * The stream is closed by use after decoding; a null stream or undecodable data gives a null
     * bitmap.
     */
    private fun loadBackground() {
        val uriImg = Uri.parse(imageUri)
        val inputStream = contentResolver.openInputStream(uriImg)
        val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
        binding.confirmIcon.setImageBitmap(bitmap)
    }

}
