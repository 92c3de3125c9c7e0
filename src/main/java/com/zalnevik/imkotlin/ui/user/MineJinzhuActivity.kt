/*
 * Shows the activity_mine_jinzhu screen and, in initData, sets up its toolbar with the
 * mine_item_jinzhu string as the title and the blue text colour.
 */
package com.zalnevik.imkotlin.ui.user

import android.view.ViewGroup
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ModuleBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity

class MineJinzhuActivity : IMVVMActivity<ModuleBinding>(R.layout.activity_mine_jinzhu, intArrayOf()) {
    override fun initData() {
        val title = getString(R.string.mine_item_jinzhu)
        // The layout must contain a view with the id toolbar, since it is looked up here without a
        // null check.
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(
            toolbar,
            title,
            true,
            null,
            15,
            R.color.text_color_blue,
            null,
            0,
            null,
            null,
            R.color.text_color_blue,
            0,
            null,
            0
        )
    }
}
