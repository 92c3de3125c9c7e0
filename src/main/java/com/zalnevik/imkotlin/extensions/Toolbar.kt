/*
 * Fills in a shared toolbar layout on an activity. setupToolbar looks up R.id.toolbar, while the
 * Activity overload takes a toolbar already found; both pass every option to configureToolbar.
 * That function only changes child views by id: the title text and image, the left back-or-text
 * bar, an extra right icon, and a right bar holding an image or text. Views it does not touch keep
 * their earlier state, so a second call does not undo choices made by the first.
 */
package com.zalnevik.imkotlin.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalnevik.framework.autolayout.utils.PixelUtils
import com.zalnevik.imkotlin.R

/**
 * Most options have no default, so callers pass null or 0 to leave a part off. leftTextSize is in
 * scaled pixels, since it ends up in TextView.textSize.
 */
fun AppCompatActivity.setupToolbar(title: String?,
                                   showBack: Boolean = true,
                                   leftText: String?,
                                   leftTextSize: Int = 15,
                                   @ColorRes leftTextColor: Int = R.color.c_ffffff,
                                   leftClickListener: View.OnClickListener?,
                                   @DrawableRes rightImageRes: Int,
                                   rightImageClickListener: View.OnClickListener?,
                                   @DrawableRes rightLastIconRes: Int,
                                   lastRightClickListener: View.OnClickListener?,
                                   rightText: String?,
                                   @ColorRes rightTextColor: Int = R.color.c_ffffff,
                                   @DrawableRes titleImageRes: Int) {
    val toolbar = findViewById<ViewGroup>(R.id.toolbar)!!
    // Arguments follow configureToolbar's order, where rightText and rightTextColor come before
    // rightLastIconRes, unlike this signature.
    configureToolbar(this, toolbar, title, showBack, leftText, leftTextSize, leftTextColor, leftClickListener, rightImageRes, rightImageClickListener, rightText, rightTextColor, rightLastIconRes, lastRightClickListener,titleImageRes)
}

/**
 * The same, called from inside an activity (most screens pass no activity) with the toolbar as
 * findViewById gives it. Its JVM name differs, since an extension's receiver is the same first
 * parameter as the activity above.
 */
@JvmName("configureActivityToolbar")
internal fun Activity.configureToolbar(toolbar: ViewGroup?,
                                       title: String?,
                                       showBack: Boolean = true,
                                       leftText: String?,
                                       leftTextSize: Int,
                                       @ColorRes leftTextColor: Int,
                                       leftClickListener: View.OnClickListener?,
                                       @DrawableRes rightImageRes: Int,
                                       rightImageClickListener: View.OnClickListener?,
                                       rightText: String?,
                                       @ColorRes rightTextColor: Int,
                                       @DrawableRes rightLastIconRes: Int,
                                       lastRightClickListener: View.OnClickListener?,
                                       @DrawableRes titleImageRes: Int) =
        configureToolbar(this, toolbar!!, title, showBack, leftText, leftTextSize, leftTextColor, leftClickListener, rightImageRes,
                rightImageClickListener, rightText, rightTextColor, rightLastIconRes, lastRightClickListener, titleImageRes)

/**
 * Every id looked up must exist in the toolbar, since each lookup is asserted non-null and a
 * missing view throws a NullPointerException.
 */
@SuppressLint("ResourceType")
internal fun configureToolbar(activity: Activity,
                              toolbar: ViewGroup,
                              title: String?,
                              showBack: Boolean = true,
                              leftText: String?,
                              leftTextSize: Int,
                              @ColorRes leftTextColor: Int,
                              leftClickListener: View.OnClickListener?,
                              @DrawableRes rightImageRes: Int,
                              rightImageClickListener: View.OnClickListener?,
                              rightText: String?,
                              @ColorRes rightTextColor: Int,
                              @DrawableRes rightLastIconRes: Int,
                              lastRightClickListener: View.OnClickListener?,
                              @DrawableRes titleImageRes: Int) {

    // A null title leaves the existing text in place.
    if (title != null) {
        val titleView = toolbar.findViewById<TextView>(R.id.tv_actionbar_title)!!
        titleView.text = title
    }
    // Only a positive resource id shows the title image, and this function never hides it again.
    if (titleImageRes > 0) {
        val titleImage = toolbar.findViewById<ImageView>(R.id.title_image)!!
        titleImage.visibility = View.VISIBLE
        titleImage.setImageResource(titleImageRes)
    }
    // showBack defaults to true, so callers must pass false to get a left bar with text only.
    if (showBack || leftText != null) {
        val leftBar = toolbar.findViewById<View>(R.id.ll_left_bar)!!
        leftBar.visibility = View.VISIBLE
        if (showBack) {
            val leftView = toolbar.findViewById<ImageView>(R.id.iv_left)!!
            leftView.visibility = View.VISIBLE
            leftView.setImageResource(R.drawable.ic_left_out)
        }
        val leftBarView = (toolbar.findViewById<LinearLayout>(R.id.ll_left_bar)!!)
        // The choice is fixed when the listener is set. With showBack, a click finishes the
        // activity and leftClickListener is ignored; otherwise the click goes to that listener, if
        // any.
        leftBarView.setOnClickListener{
            if(showBack) activity.finish()
            else leftClickListener?.onClick(it)
        }
        // The label is shown even when only the back arrow is wanted, and it is given leftText,
        // which may be null.
        val leftTextView = toolbar.findViewById<TextView>(R.id.tv_left)!!
        leftTextView.visibility = View.VISIBLE
        leftTextView.setTextColor(leftTextView.context.resources.getColor(leftTextColor))
        leftTextView.text = leftText
        leftTextView.textSize = leftTextSize.toFloat()
        PixelUtils.autoSize(leftTextView)
    }
    // This icon is independent of the right bar and is drawn as the TextView's left compound
    // drawable.
    if (rightLastIconRes != 0) {
        val rightLast = toolbar.findViewById<TextView>(R.id.iv_right_last)!!
        rightLast.visibility = View.VISIBLE
        rightLast.setCompoundDrawablesWithIntrinsicBounds(rightLastIconRes, 0, 0, 0)
        if (lastRightClickListener != null) {
            rightLast.setOnClickListener(lastRightClickListener)
        }
    }
    // The whole right bar is gone only when both rightImageRes is 0 and rightText is null. An
    // image wins over text, so rightText is ignored whenever an image id is given.
    if (rightImageRes == 0 && rightText == null) {
        val rightView = toolbar.findViewById<View>(R.id.ll_right_bar)!!
        rightView.visibility = View.GONE
    } else {
        val rightView = toolbar.findViewById<View>(R.id.ll_right_bar)!!
        rightView.visibility = View.VISIBLE
        if (rightImageRes != 0) {
            val rightImage = toolbar.findViewById<ImageView>(R.id.iv_right_image)!!
            rightImage.visibility = View.VISIBLE
            rightImage.setImageResource(rightImageRes)
        } else {
            // For example, rightImageRes 0 with rightText "Save" shows "Save" in the chosen color.
            val rightTextView = toolbar.findViewById<TextView>(R.id.tv_right)!!
            rightTextView.visibility = View.VISIBLE
            rightTextView.setTextColor(rightTextView.context.resources.getColor(rightTextColor))
            rightTextView.text = rightText
        }
        // The listener sits on the whole bar, so it serves the text case too. A null listener
        // leaves any earlier one attached.
        if (rightImageClickListener != null) {
            toolbar.findViewById<View>(R.id.ll_right_bar)!!.setOnClickListener(rightImageClickListener)
        }
    }


}
