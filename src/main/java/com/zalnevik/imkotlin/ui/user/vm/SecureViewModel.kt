/*
 * Asks the IM server whether a password is set and switches between two layouts through their
 * visibility fields.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.app.Application
import android.databinding.ObservableInt
import android.view.View

import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.packet.IsPasswdSetReq
import com.zalnevik.imkotlin.data.packet.IsPasswdSetResp
import com.zalnevik.imkotlin.extensions.sendImData

class SecureViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Before any response the normal layout shows. A status of 0 keeps it, and any other status
     * shows the secure layout instead, so exactly one of the two is visible.
     */
    val normalVisibility = ObservableInt(View.VISIBLE)
    val secureVisibility = ObservableInt(View.GONE)

    fun initData() {

        // 根据返回状态切换显示的布局
        sendImData<IsPasswdSetResp>(IsPasswdSetReq(MoClient.getClientPkg()), {
            if (it.baseBody.status == 0) {
                normalVisibility.set(View.VISIBLE)
                secureVisibility.set(View.GONE)
            } else {
                normalVisibility.set(View.GONE)
                secureVisibility.set(View.VISIBLE)
            }
        })
    }
}
