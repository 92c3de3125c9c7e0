/*
 * Shows the signed-in user's profile summary and a set of menu rows, with its layout data-bound to
 * a MineViewModel. When the views are bound it switches off both pull gestures of the refresh
 * layout and starts the password-status check and a network refresh of the user info. On every
 * resume it reloads the user info, but only while a user is logged in. A tap on any registered row
 * is routed by view id to an ARouter path; two of these paths also carry the current user id.
 */
package com.zalnevik.imkotlin.ui.main.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.databinding.MineFragmentBinding
import com.zalnevik.imkotlin.ui.base.IMVVMFragment

/**
 * The ids passed after the layout are the same ones handled in onClick.
 */
class MineFragment : IMVVMFragment<MineFragmentBinding>(R.layout.fragment_mine, R.id.user_profile_layout, R.id.ll_auth,
    R.id.ll_jinzhu,
    R.id.ll_msg,
    R.id.ll_safe,
    R.id.ll_setting,
    R.id.ll_profile) {

    /**
     * Built lazily on first access, so bindViews, onViewCreated and onResume all work with this
     * one instance.
     */
    private val mineViewModel by lazy { getViewModelProvider3()[MineViewModel::class.java] }

    companion object {
        fun create(): MineFragment {
            return MineFragment()
        }
    }

    override fun bindViews(view: View?, savedInstanceState: Bundle?) {
        // Both directions are disabled, so the refresh layout never starts a refresh or load-more
        // from a user gesture.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)
        // Both requests are sent again each time the views are bound, not only on the first
        // creation.
        mineViewModel.checkPasswdSet()
        mineViewModel.refreshUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's binding expressions read the view model's observable fields through this
        // assignment.
        binding.viewModel = mineViewModel
    }


    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // While no user is logged in, the displayed fields keep whatever values they last held.
        if (!MoClient.clientManager.isLogin) {
            return
        }
        mineViewModel.loadUserInfo()
    }

    /**
     * The base handler runs first; ids not listed below fall into the empty branch and do nothing.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The id goes to the profile page as a Long under AR_BUNDLE_USER_UIN.
            R.id.user_profile_layout -> {
                //点击用户头像或者昵称，则进入[用户界面]。
                ARouter.getInstance().build("/user/profile")
                    .withLong("AR_BUNDLE_USER_UIN", MoClient.getUserId().toLong()).navigation()
            }
            R.id.ll_safe -> {
                ARouter.getInstance().build("/user/secure").navigation()
            }
            R.id.ll_auth -> {
                ARouter.getInstance().build("/user/avatar_auth").navigation()
            }
            R.id.ll_jinzhu -> {
                ARouter.getInstance().build("/user/jinzhu").navigation()
            }
            R.id.ll_msg -> {
                ARouter.getInstance().build("/user/notify").navigation()
            }
            R.id.ll_setting -> {
                ARouter.getInstance().build("/user/setting").navigation()
            }
            R.id.ll_profile -> {
                // Unlike the profile header, this route gets the same id converted with toInt()
                // and stored under AR_BUNDLE_USER.
                ARouter.getInstance().build("/user/edit").withInt("AR_BUNDLE_USER", MoClient.getUserId().toInt()).navigation()
            }
            else -> {
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
