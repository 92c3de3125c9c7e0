/*
 * Shows the About screen. It configures the toolbar with the about title and blue text colour,
 * then displays the versionName of the app's own installed package after a fixed label.
 */
package com.zalnevik.imkotlin.ui.user

import android.view.ViewGroup
import android.widget.TextView
import com.zalnevik.framework.main.activity.BaseActivity
import com.zalnevik.framework.main.ex.bindView
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.extensions.configureToolbar

class AboutActivity : BaseActivity(R.layout.activity_about) {

    private val tvVersion: TextView by bindView(R.id.tv_version)


    override fun initData() {
        val title = getString(R.string.title_about)
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(toolbar, title, true, null, 15, R.color.text_color_blue,
            null, 0, null, null, R.color.text_color_blue, 0, null, 0)
        // If the package declares no version name, string concatenation shows the text "null".
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        tvVersion.text = "版本号：" + versionName
    }


}
