/*
 * Lets the user fill in personal data: a gender is chosen by toggling two layouts, the birthday
 * field opens a date picker, and the portrait is changed through a full-screen popup. The portrait
 * flow goes from the popup choice to a runtime permission request, then to either the camera
 * (request 160) or the gallery picker (161). Both results are sent to the image clip page with
 * request 162, and the path it returns goes to the view model's uploadAvatar. Between launching
 * the camera and getting its result, the only state kept is cameraPhotoPath. Clicks reach the view
 * model through binding.viewModel, so they do nothing until initData has set it.
 */
package com.zalnevik.imkotlin.ui.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.IBinder
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.framework.net.permissions.RxPermissions
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.PersonalDataBinding
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.utils.CameraHelper
import com.trello.rxlifecycle2.android.ActivityEvent

import es.dmoral.toasty.Toasty

import io.reactivex.functions.Consumer

class PersonalDataActivity : IMVVMActivity<PersonalDataBinding>(
    R.layout.activity_personal_data,
    intArrayOf(R.id.tvBirthday)){

    /**
     * Inflated once on first use; popupWindow and the three option TextViews all share this view.
     */
    private val popView by lazy { View.inflate(this, R.layout.pop_portrait_select, null) }
    companion object

    // Path of the photo taken by the camera, handed to the clip page
    private var cameraPhotoPath = ""

    /**
     * -1 is MATCH_PARENT, so the popup covers the whole screen and the layout decides where the
     * choices appear.
     */
    private val popupWindow by lazy { PopupWindow(popView, -1, -1) }

    override fun initStatusBar() {
        StatusBarHelper.setStatusBar(this, 0, findViewById(R.id.ll_personal))
    }

    private val mTvCancel by lazy { popView.findViewById<TextView>(R.id.tv_cancel_pop_touxiang) }

    private val mTvTakeAPhoto by lazy { popView.findViewById<TextView>(R.id.tv_take_a_photo_touxiang) }

    private val mTvSelectFromPhotoes by lazy { popView.findViewById<TextView>(R.id.tv_select_from_photoes_touxiang) }

    /**
     * This same instance is bound to the layout in initData, and onActivityResult uses it directly
     * for the upload.
     */
    private val viewModule by lazy { viewModelProvider.get(PersonalDataViewModule::class.java) }

    private val rxPermissions by lazy { RxPermissions(this) }

    override fun initData() {
        binding.run {
            viewModel = viewModule
            // The view model keeps this activity so it can open UI such as the birthday picker.
            viewModule.setActivity(this@PersonalDataActivity)
        }
    }

    /**
     * Any view other than learLayout counts as the second option, and gender becomes 1 or 2. For
     * example, a tap on learLayout turns it blue and greys out amLayout.
     */
    fun changeGender(v: View) {
        if (v == binding.learLayout) {
            binding.learImage.setImageResource(R.drawable.man)

            binding.learLabel.setTextColor(resources.getColor(R.color.blue))

            binding.amImage.setImageResource(R.drawable.woman_gray)
            binding.amLabel.setTextColor(resources.getColor(R.color.text_color_c7))

            binding.learLayout.setBackgroundResource(R.drawable.shape_blue_bg_line)
            binding.amLayout.setBackgroundResource(R.drawable.shape_gray_bg_line)
            // With safe calls, nothing is stored if the view model or its user info is still null.
            binding.viewModel?.getUserInfoContent()?.get()?.gender = 1
        } else {
            binding.learImage.setImageResource(R.drawable.man_gray)
            binding.learLabel.setTextColor(resources.getColor(R.color.text_color_c7))

            binding.amImage.setImageResource(R.drawable.woman)
            binding.amLabel.setTextColor(resources.getColor(R.color.blue))

            binding.learLayout.setBackgroundResource(R.drawable.shape_gray_bg_line)
            binding.amLayout.setBackgroundResource(R.drawable.shape_blue_bg_line)
            binding.viewModel?.getUserInfoContent()?.get()?.gender = 2
        }
    }


    /**
     * The popup TextViews are compared by identity, so reading them here inflates popView if no
     * popup has been shown yet.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.ivPortrait -> {
                showPopup(v)
            }
            mTvCancel -> {
                popupWindow.dismiss()
            }
            mTvTakeAPhoto -> {
                //拍照
                requestCameraPermission()
                // The popup closes right away; the permission result arrives later on the
                // subscription.
                popupWindow.dismiss()
            }
            mTvSelectFromPhotoes -> {
                requestStoragePermission()
                popupWindow.dismiss()
            }
            binding.tvBirthday -> {
                // The keyboard is hidden first so it does not cover the picker.
                hideSoftInput(this, binding.tvBirthday.windowToken)
                binding.viewModel?.showTimePicker(v)
            }
        }
    }

    /**
     * The settings are applied again on every show. The option listeners are set only here, so the
     * popup buttons respond only after the first showPopup.
     */
    private fun showPopup(view: View) {
        popupWindow.isFocusable = true
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = android.R.style.Animation_Toast
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        // With a non-null background, the popup can react to touches outside it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true

        // Touches outside the popup's content dismiss it; see PopupDismissListener.
        popupWindow.setTouchInterceptor(
            PopupDismissListener(
                popupWindow
            )
        )
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)

        mTvCancel.setOnClickListener(this)
        mTvTakeAPhoto.setOnClickListener(this)
        mTvSelectFromPhotoes.setOnClickListener(this)
    }

    /**
     * Results other than RESULT_OK are dropped, so a cancelled camera or clip leaves
     * cameraPhotoPath and the avatar unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                160/*拍照*/ -> {

                    // The camera result carries no path, so the path saved when takePhoto was
                    // called is sent instead.
                    ARouter.getInstance().build("/user/image/clip")
                        .withString("bundle_clip_path", cameraPhotoPath)
                        .navigation(this@PersonalDataActivity, 162)

                }
                161/*从相册选择*/ -> {

                    if (data != null) {
                        val uri = data.data

                        val proj = arrayOf<String>(MediaStore.Images.Media.DATA)

                        // Queries the picked content URI for its DATA column, which holds the
                        // image's file path on disk.
                        val cursor = managedQuery(uri, proj, null, null, null)

                        //获得图片路径所在列的索引值

                        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                        //将光标移至开头 ，这个很重要，不小心很容易引起越界

                        cursor.moveToFirst()

                        //最后根据索引值获取图片路径

                        val path = cursor.getString(column_index)

                        ARouter.getInstance().build("/user/image/clip")
                            .withString("bundle_clip_path", path)
                            .navigation(this@PersonalDataActivity, 162)
                    }
                }
                162/*裁剪结果*/ -> {
                    if (data == null)
                        return
                    val bundle = data.extras

                    // The clip page returns the cropped image's path under the extras key "path".
                    val path = bundle.getString("path")
                    viewModule.uploadAvatar(path)
                }
            }
        }
    }

    /**
     * Asks for storage write and camera access together, and handles the single Boolean result.
     * bindUntilEvent drops the subscription when the activity is destroyed.
     */
    private fun requestCameraPermission() {
        rxPermissions
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .compose(bindUntilEvent<Boolean>(ActivityEvent.DESTROY))
            .subscribe(Consumer<Boolean> { aBoolean ->
                if (aBoolean) {
                    // Saves the path returned for this shot so the 160 result can pass it on.
                    cameraPhotoPath = CameraHelper.takePhoto(this, 160)
                } else {
                    // toast is fixed to NORMAL, so the denial message is shown through
                    // Toasty.normal with no icon.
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
            })
    }

    /**
     * Only read access is needed to pick an existing image.
     */
    private fun requestStoragePermission() {
        rxPermissions
            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
            .compose(bindUntilEvent<Boolean>(ActivityEvent.DESTROY))
            .subscribe(Consumer<Boolean> { aBoolean ->
                if (aBoolean) {
                    openGallery()
                } else {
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
            })
    }

    /**
     * ACTION_PICK on the external images collection, limited to image types; the chosen URI comes
     * back under request 161.
     */
    private fun openGallery() {
        val i = Intent(Intent.ACTION_PICK, null)
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(i, 161)
    }

    /**
     * Hides the soft keyboard unless the window's soft input state is already hidden.
     *
     * @param context This Activity.
     * @param token   IBinder.
     */
    fun hideSoftInput(context: Activity, token: IBinder) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val win = context.window
        // Skips the call when the window's soft input state is already HIDDEN; HIDE_NOT_ALWAYS
        // keeps a keyboard that was shown with force.
        if (win.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            imm.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}
