/*
 * Runs the screen where a group's name and avatar are set, either to create a group from chosen
 * members or to edit an existing one. initData injects the intent extras and binds
 * CreateGroupNextViewModule. It also wires the toolbar's right action to create or update the
 * group. Tapping the portrait opens a bottom popup with camera, gallery and cancel entries, each
 * checked for runtime permission first. A photo comes back on request code 160 and a gallery pick
 * on 161. Both paths go to the clip route, whose result returns on 162 and is handed to the view
 * model for upload.
 */
package com.zalnevik.imkotlin.ui.main.message

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.net.permissions.RxPermissions
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.CreateGroupNextBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.message.viewmodel.CreateGroupNextViewModule
import com.zalnevik.imkotlin.utils.CameraHelper
import com.trello.rxlifecycle2.android.ActivityEvent

import es.dmoral.toasty.Toasty

class CreateGroupNextActivity : IMVVMActivity<CreateGroupNextBinding>(R.layout.activity_create_group_next, intArrayOf(R.id.iv_portrait), false) {


    /**
     * Create mode hides the toolbar back button and swallows the hardware back key.
     */
    @JvmField
    var isCreateMode = false

    @JvmField
    var selectedUins: ArrayList<String>? = null

    /**
     * Holds the file path returned by CameraHelper.takePhoto. It is read later when result 160
     * arrives, so it must survive until then.
     */
    private var cameraPath = ""

    /**
     * Edit mode is chosen only when this equals the literal "AR_BUNDLE_FROM_GROUP", the same text
     * as the extra's key.
     */
    @JvmField
    var fromGroup: String? = ""

    @JvmField
    var chatId: String? = ""

    @JvmField
    var nickname: String? = ""

    @JvmField
    var imgUrl: String? = ""


    private val popView by lazy { View.inflate(this, R.layout.pop_portrait_select, null) }
    /**
     * The popup fills the whole window, so touches on the dimmed area fall inside it rather than
     * outside.
     */
    private val popupWindow by lazy {
        PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * These three views come from popView, so reading any of them also inflates the popup layout.
     */
    private val mTvCancel: TextView by lazy { popView.findViewById<TextView>(R.id.tv_cancel_pop_touxiang)!! }
    private val mTvTakeAPhoto: TextView by lazy { popView.findViewById<TextView>(R.id.tv_take_a_photo_touxiang)!! }
    private val mTvSelectFromPhotoes: TextView by lazy { popView.findViewById<TextView>(R.id.tv_select_from_photoes_touxiang)!! }

    private val vm by lazy { viewModelProvider.get(CreateGroupNextViewModule::class.java) }

    private val rxPermissions by lazy { RxPermissions(this) }

    /**
     * Injection must run first, because both the toolbar setup and the edit-mode prefill below
     * read the injected fields.
     */
    override fun initData() {
        ARouter.getInstance().inject(this)
        binding.setViewModel(vm)
        configureToolbar(toolbar = findViewById<ViewGroup>(R.id.toolbar)!!,
                title = getString(R.string.group_info_edit),
                showBack = !isCreateMode,
                leftText = null, leftTextSize = 15, leftTextColor = R.color.text_color_blue, leftClickListener = null,
                rightImageRes = 0,
                rightText = getString(R.string.complete),
                rightTextColor = R.color.text_color_blue,
                rightLastIconRes = 0, lastRightClickListener = null, titleImageRes = 0,
                rightImageClickListener = View.OnClickListener {
                    // Edit mode needs chatId and create mode needs selectedUins. Whichever one is
                    // used must be non-null, or the !! throws.
                    if (fromGroup == "AR_BUNDLE_FROM_GROUP") {
                        vm.updateGroup(chatId!!)
                    } else {
                        vm.createGroup(selectedUins!!)
                    }
                })
        // Only in edit mode are the existing nickname and image URL copied into the view model's
        // observable fields, so the form starts filled.
        if (fromGroup == "AR_BUNDLE_FROM_GROUP") {
            vm.getNick().set(nickname)
            vm.getAvatar().set(imgUrl)
        }

    }


    /**
     * Portrait taps are matched by id. Popup entries are matched by instance, since their
     * listeners are attached in showPopup.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when {
            v.id == R.id.iv_portrait -> showPopup(v)
            v == mTvCancel -> popupWindow.dismiss()
            // The popup closes right away, while the permission result arrives later and
            // asynchronously.
            v == mTvTakeAPhoto -> {
                requestCameraPermission()
                popupWindow.dismiss()
            }
            v == mTvSelectFromPhotoes -> {
                requestGalleryPermission()
                popupWindow.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any cancelled or failed result is ignored, so the avatar stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
            //拍照
                160 -> {
                    // The clip screen is started for result 162, which leads to the upload branch
                    // below.
                    ARouter.getInstance().build("/user/image/clip").withString("bundle_clip_path", cameraPath).navigation(this, 162)
                }
            //相册
                161 -> {
                    intent?.run {
                        // This resolves the picked content URI to a file path via the "_data"
                        // column. getColumnIndexOrThrow throws if the column is absent.
                        managedQuery(data, arrayOf("_data"), null, null, null)
                                .apply {
                                    val column_index = getColumnIndexOrThrow("_data")
                                    moveToFirst()
                                    val path = getString(column_index)
                                    ARouter.getInstance().build("/user/image/clip").withString("bundle_clip_path", path).navigation(this@CreateGroupNextActivity, 162)
                                }
                    }
                }
                // The clip screen must return the cropped image's path under the "path" extra. A
                // missing bundle or path throws.
                162 -> {
                    intent?.run {
                        val path = extras!!.getString("path")
                        vm.uploadAvatar(path!!)
                    }
                }
            }

        }
    }

    /**
     * The window settings are reapplied on every show. The interceptor dismisses the popup on
     * ACTION_OUTSIDE and consumes that event, while other events pass through.
     */
    private fun showPopup(view: View) {
        with(popupWindow) {
            isFocusable = true
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            isOutsideTouchable = true
            animationStyle = android.R.style.Animation_Toast
            isTouchable = true
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            setTouchInterceptor(popui@ { v, event ->
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss()
                    return@popui true
                }
                return@popui false
            })
        }

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        // The listeners are attached only after the first show, since that is when these lazy
        // views are first needed.
        mTvCancel.setOnClickListener(this)
        mTvTakeAPhoto.setOnClickListener(this)
        mTvSelectFromPhotoes.setOnClickListener(this)
    }




    /**
     * Storage write and camera are requested together, and the observable emits true only when
     * both are granted.
     */
    private fun requestCameraPermission() {
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe { granted ->
                    if (granted) {
                        // The 160 request code here must match the camera branch in
                        // onActivityResult.
                        cameraPath = CameraHelper.takePhoto(this@CreateGroupNextActivity, 160)
                    } else {
                        val activity = this@CreateGroupNextActivity
                        val message = "拒绝权限,无法操作."
                        // Because type is fixed to IToast.NORMAL, the denial message always shows
                        // in Toasty's normal style.
                        val type = IToast.NORMAL
                        when (type) {
                            IToast.NORMAL -> Toasty.normal(activity, message, Toast.LENGTH_SHORT, null, false).show()
                            IToast.INFO -> Toasty.info(activity, message, Toast.LENGTH_SHORT, false).show()
                            IToast.SUCCESS -> Toasty.success(activity, message, Toast.LENGTH_SHORT, false).show()
                            IToast.WARING -> Toasty.warning(activity, message, Toast.LENGTH_SHORT, false).show()
                            IToast.ERROR -> Toasty.error(activity, message, Toast.LENGTH_SHORT).show()
                            else -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
    }

    /**
     * Only read access is needed, because the picked image is read by path and never written.
     */
    private fun requestGalleryPermission() {
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe { granted ->
                    if (granted) {
                        launchImagePicker()
                    } else {
                        val activity = this@CreateGroupNextActivity
                        val message = "拒绝权限,无法操作."
                        val type = IToast.NORMAL
                        when (type) {
                            IToast.NORMAL -> Toasty.normal(activity, message, Toast.LENGTH_SHORT, null, false).show()
                            IToast.INFO -> Toasty.info(activity, message, Toast.LENGTH_SHORT, false).show()
                            IToast.SUCCESS -> Toasty.success(activity, message, Toast.LENGTH_SHORT, false).show()
                            IToast.WARING -> Toasty.warning(activity, message, Toast.LENGTH_SHORT, false).show()
                            IToast.ERROR -> Toasty.error(activity, message, Toast.LENGTH_SHORT).show()
                            else -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
    }

    /** 开启相册 */
    private fun launchImagePicker() {
        // The pick intent targets external image media. Its result returns on request code 161
        // with the chosen item's URI as data.
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 161)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key in create mode, so the activity is not finished by
        // it.
        if (isCreateMode && keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }
}
