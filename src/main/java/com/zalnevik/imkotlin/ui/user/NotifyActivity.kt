/*
 * Shows a settings screen with five checkboxes for new-message notifications and passes each
 * toggle to NotifyViewModel. initData sets up the toolbar, binds the view model to the layout,
 * asks it to load the stored settings, and only then attaches the checkbox listeners.
 * onCheckedChanged maps each checkbox to a fixed index from 0 to 4. Indices 0 to 2 go to
 * applySetting, and indices 3 and 4 go to saveSetting.
 */
package com.zalnevik.imkotlin.ui.user

import android.widget.CompoundButton
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.NotifySettingsBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.user.vm.NotifyViewModel

/**
 * 新消息的通知
 */
class NotifyActivity : IMVVMActivity<NotifySettingsBinding>(R.layout.activity_notify),CompoundButton.OnCheckedChangeListener {

    /**
     * The view model is created lazily, on its first use in initData.
     */
    private val viewModel by lazy { viewModelProvider.get(NotifyViewModel::class.java) }

    override fun initData() {
        // Passes the toolbar, the localized title and blue text colors; the remaining positional
        // arguments are null or zero.
        configureToolbar(findViewById(R.id.toolbar), getString(R.string.notify_new_msg), true, null, 15,
                R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)
        binding.notifyViewModel = viewModel
        viewModel.loadSettings()
        setListeners()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        // Views are matched by reference against the binding's checkboxes, so a button that
        // matches none of them is ignored.
        if(buttonView == binding.notifyCheckBox) {
            //消息通知
            viewModel.applySetting(0, isChecked)
        } else if(buttonView == binding.messageCheckBox) {
            //新消息内容通知
            viewModel.applySetting(1, isChecked)
        } else if(buttonView == binding.voiceCheckBox) {
            //声音
            viewModel.applySetting(2, isChecked)
        } else if(buttonView == binding.sendInfoCheckBox) {
            // The index must match the slot the view model expects for this box.
            viewModel.saveSetting(3, isChecked)
        } else if(buttonView == binding.shakeCheckBox) {
            //摇一摇
            viewModel.saveSetting(4, isChecked)
        }
    }

    private fun setListeners() {
        binding.notifyCheckBox.setOnCheckedChangeListener(this)
        binding.messageCheckBox.setOnCheckedChangeListener(this)
        binding.voiceCheckBox.setOnCheckedChangeListener(this)
        binding.sendInfoCheckBox.setOnCheckedChangeListener(this)
        binding.shakeCheckBox.setOnCheckedChangeListener(this)
    }
}
