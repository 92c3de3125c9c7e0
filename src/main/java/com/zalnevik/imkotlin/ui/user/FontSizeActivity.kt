/*
 * Lets the user choose a font size step on a FontSizeView, previews it on two sample text views,
 * and saves it to SharedPreferences. initData sets up the toolbar and its save action, binds the
 * view model, loads the stored step into fontSize and the slider, and then sizes the preview.
 * Slider callbacks update fontSize and resize the preview. Saving stores the step and reopens
 * "/main/index". The getResources override pins fontScale to 1.0, so the system font scale does
 * not change these sizes.
 */
package com.zalnevik.imkotlin.ui.user

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.findActivityView
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.FontSizeBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.customeView.FontSizeView
import com.zalnevik.imkotlin.ui.user.vm.FontSizeViewModel

class FontSizeActivity : IMVVMActivity<FontSizeBinding>(R.layout.activity_setting_font_size, intArrayOf()) , FontSizeView.OnPointResultListener {

    private val fontSizeView by findActivityView<FontSizeView>(R.id.font_size_view)

    /**
     * Step index shared by the slider, the preview and the save action; 1 maps to
     * default_text_size and is also the default read back from storage.
     */
    private var fontSize = 1

    override fun initData() {

        val title = getString(R.string.user_setting_font)
        val rightTextStr = getString(R.string.user_setting_save)
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(toolbar, title, true, null, 15, R.color.text_color_blue, null, 0, View.OnClickListener {
            // The file name and key must match those in loadFontSize, or the saved step will not
            // be read back.
            val editor = getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
            editor.putInt("FONT_SIZE_SCALE", fontSize)
            editor.apply()
            //重启app
            ARouter.getInstance().build("/main/index")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this)
            finish()
        }, rightTextStr, R.color.text_color_blue, 0, null, 0)

        bindViewModel();
        // Must run before applyTextSize, which reads fontSize, so the first preview matches the
        // stored step.
        loadFontSize()
        applyTextSize()
    }

    private fun applyTextSize() {
        var size = 0f
        // Maps the step to a dimension, for example step 3 gives text_size_32 converted to whole
        // pixels.
        when (fontSize) {
            0 -> size = resources.getDimensionPixelSize(R.dimen.text_size_20).toFloat()
            1 -> size = resources.getDimensionPixelSize(R.dimen.default_text_size).toFloat()
            2 -> size = resources.getDimensionPixelSize(R.dimen.text_size_28).toFloat()
            3 -> size = resources.getDimensionPixelSize(R.dimen.text_size_32).toFloat()
            4 -> size = resources.getDimensionPixelSize(R.dimen.text_size_36).toFloat()
            5 -> size = resources.getDimensionPixelSize(R.dimen.text_size_40).toFloat()
            6 -> size = resources.getDimensionPixelSize(R.dimen.text_size_44).toFloat()
            else -> resources.getDimensionPixelSize(R.dimen.text_size_24)
        }

        // 应用到示例文本视图中
        binding.tvSender.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        binding.tvReceiver.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private fun loadFontSize() {
        // 从 SharedPreferences 中读取字体大小设置值
        fontSize = getSharedPreferences("Shared_Preferences_FILE_NAME",
            Context.MODE_PRIVATE).getInt("FONT_SIZE_SCALE",1)

        fontSizeView.setCurrentPosition(fontSize)
        fontSizeView.setOnPointResultListener(this)

    }

    private fun bindViewModel() {
        binding.viewModel = viewModelProvider.get(FontSizeViewModel::class.java)
    }

    /**
     * The preview updates at once, but nothing is saved until the toolbar save action runs.
     */
    override fun onPointResult(point: Int) {
        fontSize = point
        applyTextSize()
    }

    /**
     * Every resource lookup resets fontScale to 1.0, so dimensions read in applyTextSize ignore
     * the system font size setting.
     */
    override fun getResources(): Resources {
        val resources  = super.getResources()
        val configuration: Configuration = resources.configuration
        configuration.fontScale = 1.0f
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }
}
