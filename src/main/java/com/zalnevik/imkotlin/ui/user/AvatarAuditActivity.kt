/*
 * Lets the user take a photo, crop it and submit it as an avatar for review, with a list of hint
 * lines shown alongside. A tap on the avatar image asks for storage and camera permission, then
 * starts the camera with request code 100 and keeps the photo path in avatarPath. The camera
 * result opens the clip screen with request code 101, and the clip result's path is written into
 * the view model's avatar field. The submit button checks that field and hands off to
 * submitAvatar. When data is initialised, the view model is bound to the layout and asked to load
 * user info and the certificate.
 */
package com.zalnevik.imkotlin.ui.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.findActivityView
import com.zalnevik.framework.net.permissions.RxPermissions
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.AvatarAuditBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.user.adapter.AuditHintAdapter
import com.zalnevik.imkotlin.ui.user.vm.AvatarAuditViewModel
import com.zalnevik.imkotlin.utils.CameraHelper
import com.trello.rxlifecycle2.android.ActivityEvent
import es.dmoral.toasty.Toasty

/**
 * The two ids passed here are the ones onClick below handles: the submit button and the avatar
 * image.
 */
class AvatarAuditActivity : IMVVMActivity<AvatarAuditBinding>(R.layout.activity_avatar_audit, intArrayOf(R.id.btn_audit, R.id.avatarImg)) {

    override fun initData() {
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(toolbar, getString(R.string.mine_item_auth), true, null, 15, R.color.text_color_blue,
                null, 0, null, null, R.color.text_color_blue, 0, null, 0)
        // Binding is set first, then both loads are started; what they fetch and when it lands is
        // left to the view model.
        binding.viewModel = mAuditVM
        mAuditVM.loadUserInfo()
        mAuditVM.fetchCertificate()
        initHintList()
    }

    private fun initHintList() {
        // The hint text comes from a string array resource and is handed to the adapter as a
        // mutable list.
        val hintArray = resources.getStringArray(R.array.user_audit_hint_array).toMutableList() as ArrayList<String>
        val adapter = AuditHintAdapter(this, hintArray)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mHintRv.layoutManager = linearLayoutManager
        mHintRv.adapter = adapter
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.avatarImg -> {
                // Taps on the image do nothing while submitEnabled is false, so no new photo can
                // be taken in that state.
                if (!mAuditVM.submitEnabled.get()) {
                    return
                }
                // The result stream is bound to the DESTROY event, so the callback stops once the
                // activity is destroyed.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .compose(this.bindUntilEvent<Boolean>(ActivityEvent.DESTROY))
                        .subscribe { granted ->
                            if (granted) {
                                // The returned path is kept so the request-code 100 result can
                                // pass it on to the clip screen.
                                avatarPath = CameraHelper.takePhoto(this, 100)
                            } else {
                                // toast is fixed to NORMAL, so only the first branch below runs,
                                // showing the message with no icon drawable.
                                val toast = IToast.NORMAL
                                val drawable: Drawable? = null
                                when (toast) {
                                    IToast.NORMAL -> Toasty.normal(this, "拒绝权限,无法操作.", Toast.LENGTH_SHORT, drawable, false).show()
                                    IToast.INFO -> Toasty.info(this, "拒绝权限,无法操作.", Toast.LENGTH_SHORT, false).show()
                                    IToast.SUCCESS -> Toasty.success(this, "拒绝权限,无法操作.", Toast.LENGTH_SHORT, false).show()
                                    IToast.WARING -> Toasty.warning(this, "拒绝权限,无法操作.", Toast.LENGTH_SHORT, false).show()
                                    IToast.ERROR -> Toasty.error(this, "拒绝权限,无法操作.", Toast.LENGTH_SHORT).show()
                                    else -> Toast.makeText(this, "拒绝权限,无法操作.", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
            }
            R.id.btn_audit -> {
                val avatar = mAuditVM.avatar.get()
                // Null, empty and whitespace-only values all count as no photo, for example when
                // the crop step never returned a path.
                if (avatar.isNullOrBlank()) {
                    val toast = IToast.NORMAL
                    val drawable: Drawable? = null
                    when (toast) {
                        IToast.NORMAL -> Toasty.normal(this, "请先拍摄照片", Toast.LENGTH_SHORT, drawable, false).show()
                        IToast.INFO -> Toasty.info(this, "请先拍摄照片", Toast.LENGTH_SHORT, false).show()
                        IToast.SUCCESS -> Toasty.success(this, "请先拍摄照片", Toast.LENGTH_SHORT, false).show()
                        IToast.WARING -> Toasty.warning(this, "请先拍摄照片", Toast.LENGTH_SHORT, false).show()
                        IToast.ERROR -> Toasty.error(this, "请先拍摄照片", Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(this, "请先拍摄照片", Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                mAuditVM.submitAvatar()
            }
        }
    }

    private val mHintRv by findActivityView<RecyclerView>(R.id.rv_hint)

    private val mAuditVM by lazy {
        return@lazy getViewModelProvider4().get(AvatarAuditViewModel::class.java)
    }

    private val rxPermissions by lazy { RxPermissions(this) }

    /**
     * Empty until a photo is taken; written in onClick and read when the camera result comes back.
     */
    private var avatarPath: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from either step are ignored, leaving avatar as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Camera result: the photo at avatarPath is sent to the clip screen, whose own
                // result returns under request code 101.
                100 -> {
                    //跳转裁剪
                    ARouter.getInstance().build("/user/image/clip")
                            .withString("bundle_clip_path", avatarPath)
                            .navigation(this, 101)
                }
                101 -> {
                    //裁剪返回
                    if (data != null) {
                        // The cropped file path comes back under the key "path" and is written to
                        // the avatar field, which the submit check reads.
                        val path = data.extras!!.getString("path")
                        mAuditVM.avatar.set(path)
                    }
                }
            }
        }
    }

    companion object

}
