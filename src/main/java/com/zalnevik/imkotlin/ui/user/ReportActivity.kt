/*
 * Lets the user report another user by picking a reason. The base class inflates activity_report
 * and routes taps on tv_report to onClick. initData binds ReportViewModel, injects userUin, sets
 * up the toolbar, and shows the view model's reason list, which is refreshed once the reasons
 * load. The report button sends userUin with the adapter's selected type.
 */
package com.zalnevik.imkotlin.ui.user

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ReportBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.user.adapter.ReportReasonAdapter
import com.zalnevik.imkotlin.ui.user.vm.ReportViewModel

class ReportActivity : IMVVMActivity<ReportBinding>(R.layout.activity_report, intArrayOf(R.id.tv_report)) {
    private lateinit var mAdapter: ReportReasonAdapter
    @JvmField
    var userUin: Long = 0
    private val vm: ReportViewModel by lazy {
        viewModelProvider.get(ReportViewModel::class.java)
    }

    override fun initData() {
        binding.setViewModel(vm)
        ARouter.getInstance().inject(this)

        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(this, toolbar!!, getString(R.string.report_user), true, null, 15, R.color.text_color_blue,
                null, 0, null, null, R.color.text_color_blue, 0, null, 0)

        // The adapter receives vm.reasons itself, and the load callback only calls
        // notifyDataSetChanged, so the loaded reasons reach the list through that shared object.
        mAdapter = ReportReasonAdapter(this, vm.reasons)
        binding.rvContent.adapter = mAdapter
        binding.rvContent.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }

        vm.loadReasons { mAdapter.notifyDataSetChanged() }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tv_report) {
            // Sends whatever type the adapter reports as selected at the time of the tap.
            vm.submitReport(userUin, mAdapter.getSelectedType())
        }
    }
}
