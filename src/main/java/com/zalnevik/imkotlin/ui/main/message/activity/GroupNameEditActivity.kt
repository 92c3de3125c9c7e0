/*
 * Edits either a group's name or the user's own nickname in that group, depending on the routed
 * fromEdit flag. initData injects the routed extras, binds the view model and then runs
 * setupToolbar. setupToolbar picks the title, hint and save action, fills the edit box with
 * introInfo and attaches NameTextWatcher. The watcher strips spaces and enables or greys out the
 * toolbar's right-hand button depending on whether the text is empty. A save click passes chatId
 * and the current text to the view model.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.LinearLayout
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.GroupNameEditBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.viewmodel.GroupNameEditViewModel
import com.zalnevik.imkotlin.widget.ClearEditTextView

class GroupNameEditActivity : IMVVMActivity<GroupNameEditBinding>(R.layout.activity_group_name_edit, intArrayOf()) {

    /**
     * Filled by ARouter.inject from the launching route, and each field keeps its default if its
     * extra is absent.
     */
    @JvmField @Autowired(name = "AR_BUNDLE_INTRO_INFO")
    var introInfo: String = ""

    @JvmField @Autowired(name = "AR_BUNDLE_FROM_EDIT")
    var fromEdit: String = ""

    @JvmField @Autowired(name = "AR_BUNDLE_CHAT_ID")
    var chatId: Long = 0

    private val vm by lazy { viewModelProvider.get(GroupNameEditViewModel::class.java) }
    override fun initData() {
        // 注入路由参数
        ARouter.getInstance().inject(this)
        binding.setViewModel(vm)
        // Must run after inject, because it reads fromEdit, introInfo and chatId.
        setupToolbar()
    }

    private fun setupToolbar() {
        // Only the exact value "from_group_name_edit" selects group-name mode. Any other value,
        // including the empty default, falls to nickname mode.
        if (fromEdit == "from_group_name_edit") { // 更新群名称
            vm.saveEnabled.set(true)
            val toolbar = findViewById<ViewGroup>(R.id.toolbar)!!
            // The click listener reads the edit box when tapped, so it always sends the text as it
            // is at save time.
            configureToolbar(this, toolbar, getString(R.string.group_name_modify), true, null, 15,
                    R.color.text_color_blue, null, 0,
                    View.OnClickListener { vm.updateGroupName(chatId, binding.nameEdit.text.toString()) },
                    getString(R.string.complete), R.color.text_color_blue, 0, null, 0)
        } else {// 群成员自己更新群昵称
            vm.saveEnabled.set(false)
            val toolbar = findViewById<ViewGroup>(R.id.toolbar)!!
            configureToolbar(this, toolbar, getString(R.string.group_my_nickname_modify), true, null, 15,
                    R.color.text_color_blue, null, 0,
                    View.OnClickListener { vm.updateMyNickname(chatId, binding.nameEdit.text.toString()) },
                    getString(R.string.complete), R.color.text_color_blue, 0, null, 0)
        }
        // 设置编辑框信息
        vm.name.set(introInfo)
        with(binding.nameEdit){
            hint = if (fromEdit == "from_group_name_edit") getString(R.string.input_group_name)
            else getString(R.string.input_my_group_nickname)
            setText(introInfo)
            setSelection(text!!.length)// 这个必须放在setText 后面写
            // Added after setText, so filling in introInfo does not fire the watcher, and the
            // button's first state is not set by it.
            addTextChangedListener(NameTextWatcher(this, this@GroupNameEditActivity))
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity's views only through the
     * activity passed in.
     */
    class NameTextWatcher(
            private val editText: ClearEditTextView,
            private val activity: GroupNameEditActivity
    ): TextWatcher{
        override fun afterTextChanged(p0: Editable?) {}

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // 限制输入空格
            if (editText.text.toString().contains(" ")){
                // Calling setText here fires onTextChanged again. The second pass finds no spaces
                // and stops. Example: "a b" becomes "ab", and the caret moves to index 2.
                editText.setText(editText.text.toString().replace(" ", ""))
                editText.setSelection(editText.text!!.length)
            }
            // Empty text makes the toolbar's right-hand bar unclickable and grey, and any other
            // text makes it clickable and blue.
            if (editText.text.toString().isEmpty()){
                activity.findViewById<LinearLayout>(R.id.ll_right_bar)!!.isClickable = false
                activity.findViewById<TextView>(R.id.tv_right)!!.setTextColor(editText.resources.getColor(R.color.color_9b9b9b))
            } else {
                activity.findViewById<LinearLayout>(R.id.ll_right_bar)!!.isClickable= true
                activity.findViewById<TextView>(R.id.tv_right)!!.setTextColor(editText.resources.getColor(R.color.blue))
            }
        }
    }
}
