/*
 * Scans QR codes with the camera. initData sets up the toolbar and asks for CAMERA permission
 * through RxPermissions, with the subscription bound until DESTROY. If permission is granted, the
 * capture fragment gets its layout and is placed into fl_my_container. If it is denied, a toast is
 * shown. Scan results that contain "group_info" open the group join dialog route with the raw text
 * and close this activity, and other results show a toast.
 */
package com.zalnevik.imkotlin.ui.main.message.activity

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.net.permissions.RxPermissions
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.FrameContainerBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMBaseActivity
import com.trello.rxlifecycle2.android.ActivityEvent
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import es.dmoral.toasty.Toasty

class ZxingActivity: IMBaseActivity<FrameContainerBinding>(R.layout.activity_zxing) {
    private val rxPermission by lazy {
        RxPermissions(this)
    }
    /**
     * Built lazily, so the fragment and its callback exist only once permission is granted and
     * showCaptureFragment first reads it.
     */
    private val captureFragment by lazy { CaptureFragment().apply {
        setAnalyzeCallback(object : CodeUtils.AnalyzeCallback {
            override fun onAnalyzeFailed() {
                toast(toastType = IToast.NORMAL, text = "error")
            }

            override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
                // A plain substring test, so "group_info" anywhere in the decoded text counts as a
                // group code.
                if (result.contains("group_info")){
                    openGroupJoinDialog(result)
                } else {
                    toast(toastType = IToast.NORMAL, text = this@ZxingActivity.getString(R.string.unknown_qrcode))
                }
            }
        })
    } }

    override fun initData() {
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)!!
        configureToolbar(this, toolbar, "扫一扫", true, null, 15,
                R.color.text_color_blue, null, 0, null, null,
                R.color.text_color_blue, 0, null, 0)
        requestCameraPermission()
    }

    private fun showCaptureFragment() {
        // The layout arguments are set before the fragment is committed, so they are in place when
        // it starts.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)

        // 替换扫描控件
        supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit()
    }

    @SuppressLint("CheckResult")
    private fun requestCameraPermission() {
        rxPermission
            .request(Manifest.permission.CAMERA)
            .compose(this@ZxingActivity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe {
                onPermissionResult(it)
            }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (!granted) {
            toast(toastType = IToast.NORMAL, text = "二维码扫描，权限被拒绝~")
        } else {
            showCaptureFragment()
        }
    }

    // 按类型显示提示
    private fun toast(toastType: IToast, text: CharSequence) {
        val icon: Drawable? = null
        // Each IToast value maps to the matching Toasty style. Any value not listed falls back to
        // a plain Android Toast.
        when (toastType) {
            IToast.NORMAL -> Toasty.normal(this, text, Toast.LENGTH_SHORT, icon, false).show()
            IToast.INFO -> Toasty.info(this, text, Toast.LENGTH_SHORT, false).show()
            IToast.SUCCESS -> Toasty.success(this, text, Toast.LENGTH_SHORT, false).show()
            IToast.WARING -> Toasty.warning(this, text, Toast.LENGTH_SHORT, false).show()
            IToast.ERROR -> Toasty.error(this, text, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
    }

    private fun openGroupJoinDialog(qrCode: String) {
        // 通过阿里路由传参给弹窗
        ARouter.getInstance().build("/group_manage/group_join_dialog").withString("AR_BUNDLE_QR_CODE", qrCode)
            .navigation()
        // Closes the scanner after the dialog route is launched, so it does not stay open under
        // the dialog.
        finish()
    }

}
