/*
 * Lets the user enter an id or phone number and look a user up through AddFriendViewModel. The
 * toolbar's right-side text and the keyboard's done action share one click handler. That handler
 * trims the input and either queries the view model or shows a short toast. A text watcher shows
 * the right-side text only while the field has content, and onResume clears the field, which hides
 * it again.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.zalnevik.framework.main.ex.bindView
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.AddFriendBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.viewmodel.AddFriendViewModel

import es.dmoral.toasty.Toasty

class AddFriendActivity : IMVVMActivity<AddFriendBinding>(R.layout.activity_add_friend, intArrayOf()) {

    private val etSearch by bindView<EditText>(R.id.et_search)
    private val mRightText by bindView<TextView>(R.id.tv_right)

    /**
     * Created on first access, which happens in initData when it is bound to the layout.
     */
    private val vm by lazy {
        viewModelProvider.get(AddFriendViewModel::class.java)
    }

    override fun initData() {
        binding.viewModel = vm

        val title = getString(R.string.title_add_friend)
        // The check uses the trimmed text: "  " counts as empty and shows the toast, while " 123 "
        // sends "123" to queryUserByUin.
        val rightTextOnClick = View.OnClickListener {
            val uin = etSearch.text.toString()
            if (uin.trim().isNotEmpty()) {
                vm.queryUserByUin(etSearch.text.toString().trim())
            } else {
                val message = "请输入手机号或id号"
                // type is fixed to NORMAL, so the when below always takes its first branch.
                val type = IToast.NORMAL
                val icon: Drawable? = null
                when (type) {
                    IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, icon, false).show()
                    IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Toolbar with a back button and a confirm text on the right
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(toolbar, title, true, null, 15, R.color.text_color_blue,
                null, 0, rightTextOnClick, "确定", R.color.text_color_blue, 0, null, 0)

        // The keyboard's done action also starts the search
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done reuses the toolbar handler, so both paths apply the same trim check.
                rightTextOnClick.onClick(v)
            }
            // Returning true consumes every editor action, done or not.
            true
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Visibility follows the raw text, so whitespace alone shows the right text even
                // though clicking it then only shows the toast.
                if (s.isNullOrEmpty()) mRightText.visibility = View.GONE
                else mRightText.visibility = View.VISIBLE

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // Clearing the field fires afterTextChanged with empty text, which hides the right text
        // until the user types again.
        etSearch.setText(null)
    }

}
