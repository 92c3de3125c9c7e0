/*
 * Shows the notices held by NoticeViewModel in a RecyclerView, with pull-to-refresh, paged
 * load-more and a toolbar menu for bulk actions. page is the state shared by every load path: each
 * completed load advances it, a refresh first resets it to 1, and load-more sends its current
 * value along with pageSize. Tapping a row updates that row in place and opens the detail route.
 * Each of the two menu actions asks for confirmation before calling the view model, or shows a
 * toast when there are no notices.
 */
package com.zalnevik.imkotlin.ui.discovery

import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zalnevik.framework.main.ex.bindView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.NoticeBean
import com.zalnevik.imkotlin.databinding.NoticeListBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.discovery.adapter.FriendsCircleNoticeAdapter
import com.zalnevik.imkotlin.ui.discovery.viewmodel.NoticeViewModel
import com.zalnevik.imkotlin.widget.dialog.CommenShowDialog
import es.dmoral.toasty.Toasty

/**
 * 消息列表
 */
class NoticeActivity : IMVVMActivity<NoticeListBinding>(R.layout.activity_notice,
        intArrayOf(R.id.tv_msg_read, R.id.tv_msg_delete, R.id.menu_layout)) {
    private val noticeRv: RecyclerView by bindView(R.id.rv_notice)
    private val vm: NoticeViewModel by lazy {
        viewModelProvider.get(NoticeViewModel::class.java)
    }
    /**
     * This is the next page number to request: it is 1 before any load and 2 after the first load
     * completes.
     */
    private var page: Int = 1
    /**
     * Only load-more sends this; the first load and refresh call loadNotices without paging
     * arguments.
     */
    private var pageSize: Int = 20

    private val mNoticeAdapter: FriendsCircleNoticeAdapter by lazy {
        FriendsCircleNoticeAdapter(this).apply {
            setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<NoticeBean.DataBean.ListBean> {
                override fun onItemClick(view: View, adapter: BaseBindingAdapter<NoticeBean.DataBean.ListBean, *>,
                                         bean: NoticeBean.DataBean.ListBean, position: Int) {
                    // The bean is changed in place and only this row is redrawn before navigation
                    // leaves the screen. The route receives the notice id and the circle id as int
                    // extras.
                    bean.status = 1
                    adapter.notifyItemChanged(position)
                    ARouter.getInstance().build("/friends_circle/detail")
                            .withInt("AR_BUNDLE_NOTICE_ID", bean.id)
                            .withInt("AR_BUNDLE_FRIEND_CIRCLE_ID", bean.circle_friend_id)
                            .navigation()
                }
            })
        }
    }

    override fun initData() {
        configureToolbar(this,
                findViewById(R.id.toolbar)!!,
                "消息", true, null, 15, R.color.text_color_blue, null,
                R.drawable.ic_menu_more,
                View.OnClickListener {
                    toggleMenuVisibility()
                },
                null, R.color.text_color_blue, 0, null, 0)

        // Hands the view model to the layout's data binding.
        binding.noticeViewModel = vm

        // This first load is issued before setupList attaches the adapter and listeners; its
        // callback only advances page and sets load-more.
        vm.loadNotices { onListLoaded(it) }

        setupList()

    }
    private fun onListLoaded(response: List<NoticeBean.DataBean.ListBean>) {
        // page advances after every response, even an empty one. For example, the first load
        // leaves it at 2, and a load-more then asks for page 2 and leaves it at 3. Load-more stays
        // enabled only while the last response had items, and a later non-empty refresh turns it
        // back on.
        page++
        binding.refreshLayout.setEnableLoadMore(!response.isEmpty())

    }

    private fun setupList() {
        noticeRv.apply {
            layoutManager = LinearLayoutManager(this@NoticeActivity)
            adapter = mNoticeAdapter
        }

        binding.refreshLayout.apply {

            setOnRefreshListener(OnRefreshListener { refreshLayout ->
                page = 1
                vm.loadNotices { response ->
                    onListLoaded(response)
                    // The refresh indicator is finished only inside the callback, after
                    // onListLoaded has updated the paging state.
                    refreshLayout.finishRefresh(true)
                }
            })

            setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener { refreshLayout ->
                vm.loadNotices(page, pageSize) { response ->
                    onListLoaded(response)
                    refreshLayout.finishLoadMore(true)
                }
            })
        }
    }
    /**
     * Handles the two bulk actions; any other view id reaches only the menu toggle at the end.
     */
    override fun onClick(v: View) {

        when (v.id) {


            R.id.tv_msg_read -> {
                // With no notices, a toast is shown and the early return skips the toggle, so the
                // menu stays open.
                if (vm.notices.size == 0) {
                    val toast = IToast.NORMAL
                    val drawable: Drawable? = null
                    when (toast) {
                        IToast.NORMAL -> Toasty.normal(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT, drawable, false).show()
                        IToast.INFO -> Toasty.info(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT, false).show()
                        IToast.SUCCESS -> Toasty.success(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT, false).show()
                        IToast.WARING -> Toasty.warning(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT, false).show()
                        IToast.ERROR -> Toasty.error(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT).show()
                    }
                    return
                } else {
                    // markAllRead runs only if the user confirms, but the menu is toggled as soon
                    // as the dialog is shown, not after the choice.
                    CommenShowDialog.create(this@NoticeActivity,
                            getString(R.string.dialog_tip),
                            getString(R.string.msg_sure_to_read_all),
                            getString(R.string.cancel),
                            getString(R.string.btn_confirm)) {
                        vm.markAllRead()
                    }.show()
                }
            }
            R.id.tv_msg_delete -> {
                if (vm.notices.size == 0) {
                    val toast = IToast.NORMAL
                    val drawable: Drawable? = null
                    when (toast) {
                        IToast.NORMAL -> Toasty.normal(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT, drawable, false).show()
                        IToast.INFO -> Toasty.info(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT, false).show()
                        IToast.SUCCESS -> Toasty.success(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT, false).show()
                        IToast.WARING -> Toasty.warning(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT, false).show()
                        IToast.ERROR -> Toasty.error(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(this@NoticeActivity, "没有消息", Toast.LENGTH_SHORT).show()
                    }
                    return
                } else {
                    CommenShowDialog.create(this@NoticeActivity,
                            getString(R.string.dialog_tip),
                            getString(R.string.msg_sure_to_delete_all),
                            getString(R.string.cancel),
                            getString(R.string.btn_confirm)) {
                        vm.clearAll()
                    }.show()
                }
            }

        }
        toggleMenuVisibility()

    }

    private fun toggleMenuVisibility() {
        // This flips between VISIBLE and GONE, so any other state, such as INVISIBLE, becomes
        // VISIBLE. The !! throws if the binding's menuLayout is null.
        binding.menuLayout!!.visibility = if (binding.menuLayout!!.visibility == View.VISIBLE)
            View.GONE
        else
            View.VISIBLE
    }

    companion object
}
