/*
 * Shows the profile page of the user whose uin comes from the FRIEND_UIN argument, and renders
 * that user's chat tags as a row of inflated views. bindViews binds PersonalFragmentViewModel,
 * requests the user info and greet status, and registers a list callback that rebuilds the tag
 * row. onDestroyView unregisters that callback. The greet button acts on vm.friendStatus: 0 opens
 * an introduction screen for a result, 1 shows the add-friend dialog, 2 does nothing, and any
 * other value opens a chat.
 */
package com.zalnevik.imkotlin.ui.user

import android.content.Context
import android.databinding.ObservableList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.bindView
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.databinding.PersonalDetailBinding
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.chat.ObservableListCallback
import com.zalnevik.imkotlin.ui.user.vm.PersonalFragmentViewModel
import com.zalnevik.imkotlin.widget.dialog.GreetDialog

class PersonalPageFragment : IMVVMFragment<PersonalDetailBinding>(R.layout.fragment_personal_page, R.id.tv_greet_btn) {

    /**
     * Stays true until bindViews compares friendUin with the logged-in user's id.
     */
    private var isSelf = true
    private var friendUin: Long = 0

    private val vm by lazy { viewModelProvider.get(PersonalFragmentViewModel::class.java) }

    private val llChatTag: LinearLayout by bindView(R.id.ll_tag)

    private var tagsCallback: ObservableListCallback<String>? = null

    /**
     * Builds a fresh fragment carrying FRIEND_UIN in its arguments, which bindViews reads back.
     */
    fun newInstance(friendUin: Long): PersonalPageFragment {
        val args = Bundle()
        args.putLong("FRIEND_UIN", friendUin)
        val fragment = PersonalPageFragment()
        fragment.arguments = args
        return fragment
    }

    override fun bindViews(view: View?, savedInstanceState: Bundle?) {
        val args = arguments

        // getLong returns 0 for a missing key, so a missing bundle or a uin of 0 leaves the page
        // unbound, with no loads and no tag observer.
        if(args != null && args.getLong("FRIEND_UIN") != 0L) {
            friendUin = args.getLong("FRIEND_UIN")
            binding.viewModel = vm
            //是不是我自己
            isSelf = MoClient.getUserId().toLong() == friendUin
            vm.loadUserInfo(friendUin.toInt())
            vm.getGreetStatus(friendUin.toInt())

            observeTags()
        }
    }

    private fun showAddFriendDialog() { // 弹出验证小框
        GreetDialog.create(context!!) {
            vm.addFriend4(friendUin)
        }.show()
    }

    /**
     * Reloads the data and forces notifyChange so bound views refresh even when the values are
     * unchanged.
     */
    fun setupViews() {
        vm.loadUserInfo(friendUin.toInt())
        vm.getGreetStatus(friendUin.toInt())
        vm.friendStatus.notifyChange()
        vm.userData.notifyChange()
    }

    private fun observeTags() {
        // Removes any earlier callback first, so repeated calls never stack listeners on chatTags.
        tagsCallback?.let { vm.chatTags.removeOnListChangedCallback(it) }
        val callback = object : ObservableListCallback<String>() {

            override fun onItemsInserted(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) {

                // Any insert rebuilds the whole row from the full list; inserting 2 tags after 3
                // existing ones yields 5 views.
                llChatTag.removeAllViews()
                for (chatTag in vm.chatTags) {
                    llChatTag.addView(createTagView(chatTag, context!!, llChatTag))
                }
            }

            override fun onItemsRemoved(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) {

            }
        }
        tagsCallback = callback
        vm.chatTags.addOnListChangedCallback(callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback so the view model no longer drives llChatTag after its view is
        // gone.
        tagsCallback?.let { vm.chatTags.removeOnListChangedCallback(it) }
        tagsCallback = null
    }

    private fun createTagView(tag: String, context: Context, parent: ViewGroup) : View {
        // The parent supplies layout params, but attachToRoot is false, so the caller adds the
        // view.
        return LayoutInflater.from(context).inflate(R.layout.chattag_item, parent, false).apply {
            findViewById<TextView>(R.id.tv_tag).text = tag
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {

            R.id.tv_greet_btn -> {
                when(vm.friendStatus.get()) {

                    0 -> {
                        // Launches with request code 272, so the result goes back to the host
                        // activity.
                        ARouter.getInstance().build("/contact/introce")
                                .withLong("AR_BUNDLE_USER_UIN", friendUin)
                                .navigation(activity, 272)

                    }

                    1 -> { // 添加好友
                        showAddFriendDialog()
                    }

                    // Status 2 deliberately does nothing.
                    2 -> {}
                    else -> ARouter.getInstance().build("/chat/user")
                            .withString("chat_id", friendUin.toString())
                            .navigation()
                }
            } // end btn


        }
    }

    companion object
}
