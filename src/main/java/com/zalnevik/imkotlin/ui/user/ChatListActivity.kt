/*
 * Shows a checkable list of friends, which the view model builds from conversations, and lets the
 * user clear stored records for the checked ones. The adapter, this activity and the view model
 * share each Friend's checked flag. A row tap flips that flag, and the select-all button flips
 * every flag. After either change the view model recomputes its aggregate state. Deletion only
 * runs from the confirm callback of a dialog.
 */
package com.zalnevik.imkotlin.ui.user

import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.message.Friend
import com.zalnevik.imkotlin.databinding.ChatListBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.viewmodel.ChatListViewModel
import com.zalnevik.imkotlin.ui.user.adapter.ChatListAdapter
import com.zalnevik.imkotlin.widget.dialog.DeleteMsgDialog
import com.xm.xlog.XLog
import es.dmoral.toasty.Toasty

class ChatListActivity : IMVVMActivity<ChatListBinding>(R.layout.activity_chat_list, R.id.all_check, R.id.delete),
        BaseBindingAdapter.OnItemClickListener<Friend> {

    /**
     * Created lazily on first access, which happens when initData binds it to the layout.
     */
    private val vm: ChatListViewModel by lazy {
        viewModelProvider.get(ChatListViewModel::class.java)
    }

    /**
     * Registers this activity as the item click listener, so every row tap arrives in onItemClick.
     */
    val adapter: ChatListAdapter by lazy {
        ChatListAdapter(this).apply {
            setOnItemClickListener(this@ChatListActivity)
        }
    }

    /**
     * Mutates the tapped Friend in place and redraws only that position, then has the view model
     * recompute select-all; tapping row 2 refreshes row 2 alone.
     */
    override fun onItemClick(view: View, adapter: BaseBindingAdapter<Friend, *>, bean: Friend, i: Int) {
        bean.checked = !bean.checked
        XLog.log("点击了item" + i)
        adapter.notifyItemChanged(i)
        vm.updateAllChecked()
    }


    /**
     * The view model is bound first, and the layout manager and adapter are attached before
     * loadFriendsFromConversations, so loaded rows have a list to appear in.
     */
    override fun initData() {
        binding.setViewModel(vm)
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)!!
        configureToolbar(toolbar, getString(R.string.user_setting_cache), true, null, 15, R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)

        binding.chatList.layoutManager = LinearLayoutManager(this)
        binding.chatList.adapter = adapter

        vm.loadFriendsFromConversations(this)

    }

    /**
     * 点击事件监听
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.all_check -> {
                // Select-all can change every row, so the whole adapter is refreshed instead of
                // single positions.
                vm.toggleAllChecked()
                adapter.notifyDataSetChanged()
            }
            R.id.delete -> {
                // A false result from deleteCheckedFriends shows a short toast asking the user to
                // choose entries.
                DeleteMsgDialog.create(this, "确定清空选定对象的缓存记录", "") {
                    if (!vm.deleteCheckedFriends()) {
                        val toastType = IToast.NORMAL
                        val icon: Drawable? = null
                        val message = "请选择要删除的对象"
                        // Maps the toast type to the matching Toasty style, with a plain Toast for
                        // any other value.
                        when (toastType) {
                            IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, icon, false).show()
                            IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                            IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                            IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                            IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                            else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }.show()
            }
        }
    }

}
