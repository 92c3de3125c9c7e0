/*
 * Shows a paged list of visitors from VisitorViewModel, with pull-to-refresh, load-more, and a
 * footer row that displays the visitor count. init looks up the empty-state views, wires the list
 * and refresh callbacks, requests page 1, then sets the empty-state image and text. Tapping a row
 * opens that visitor's profile. Tapping its greet button first asks the view model for the greet
 * status, and that callback shows a dialog whose confirm action calls addFriend3. Every load is
 * given a callback that ends the matching refresh or load-more animation.
 */
package com.zalnevik.imkotlin.ui.contactList

import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.address.AccessLogBean
import com.zalnevik.imkotlin.databinding.VisitorBinding
import com.zalnevik.imkotlin.databinding.TextItemBinding2
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.contactList.adapter.VisitorRvAdapter
import com.zalnevik.imkotlin.ui.contactList.vm.VisitorViewModel
import com.zalnevik.imkotlin.widget.dialog.GreetDialog

class VisitorListFragment : IMVVMFragment<VisitorBinding>(R.layout.fragment_visitor_list),
        BaseBindingAdapter.OnItemChildClickListener<AccessLogBean.DataBean.ListBean>,
        BaseBindingAdapter.OnItemClickListener<AccessLogBean.DataBean.ListBean> {
    private val mContactVM by lazy {
        getViewModelProvider3().get(VisitorViewModel::class.java)
    }

    /**
     * Inflated with no parent and not attached, because the adapter adds its root as a footer. Its
     * text is rewritten whenever visitorCount changes.
     */
    private val bottomLayout by lazy {
        val layoutBinding = DataBindingUtil.inflate<TextItemBinding2>(
                layoutInflater,
                R.layout.item_rv_address_bottom,
                null,
                false)

        return@lazy layoutBinding
    }

    private val mAdapter by lazy {
        // The spread int array passes tv_greet_btn as a child view id, which onItemChildClick
        // matches against. The fragment is registered as both the item click listener and the
        // child click listener.
        VisitorRvAdapter(requireContext(), this, *intArrayOf(R.id.tv_greet_btn)).apply {
            setOnItemClickListener(this@VisitorListFragment)
            setOnItemChildClickListener(this@VisitorListFragment)
            // Attaches the footer only when the adapter has none, so the count row cannot be added
            // twice.
            if (footerCount() == 0) {
                setFooterView(bottomLayout.root)
            }
        }
    }

    lateinit var mEmptyImageView: ImageView
    lateinit var mEmptyTextView: TextView
    lateinit var emptyLayout: RelativeLayout

    override fun init(view: View?, savedInstanceState: Bundle?) {
        // initEmptyView reads these lateinit fields, so view must be non-null when init is called.
        view?.let {
            mEmptyImageView = it.findViewById(R.id.arr_empty_iv_content)
            mEmptyTextView = it.findViewById(R.id.arr_empty_tv_title)
            emptyLayout = it.findViewById(R.id.arr_rl_empty)
        }
        // initList runs before the first load, so the visitorCount callback that updates the
        // footer is already registered when page 1 is requested.
        initList()
        // Page 1 is requested with an empty callback, because no refresh or load-more animation is
        // running that would need to be stopped.
        mContactVM.loadVisitors(1) {}
        initEmptyView()
    }

    private fun initEmptyView() {
        mEmptyImageView.setImageResource(R.drawable.contact_no_msg)
        mEmptyTextView.text = getString(R.string.no_visitor_msg)
        // The state is checked once, at this call. Centering applies only if the layout is already
        // in the EMPTY state at that moment.
        if (binding.stateLayout.stateLayout == IStateLayout.EMPTY) {
            mEmptyTextView.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    private fun initList() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        binding.refreshLayout.apply {
            /**
             * 下拉刷新
             */
            setOnRefreshListener {
                // Refresh calls loadVisitors with the method's default page and stops the refresh
                // animation in the callback.
                mContactVM.loadVisitors {
                    binding.refreshLayout.finishRefresh()
                }
            }

            /**
             * 滑动到底
             */
            setOnLoadMoreListener {
                // The requested page is whatever nextPage holds when the user reaches the bottom,
                // so it depends on the view model advancing it after each load.
                mContactVM.loadVisitors(mContactVM.nextPage.get()) {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }

        mContactVM.visitorCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // For example, a count of 12 is shown in the footer as 12个访客.
                bottomLayout.text = "${mContactVM.visitorCount.get()}个访客"
            }

        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the binding's viewModel to the same VisitorViewModel instance used for loading, so
        // the layout and the fragment share its state.
        binding.viewModel = mContactVM
    }

    override fun onItemClick(
            view: View,
            adapter: BaseBindingAdapter<AccessLogBean.DataBean.ListBean, *>,
            bean: AccessLogBean.DataBean.ListBean,
            position: Int
    ) {
        // from_uin is converted with toLong because the profile route receives the user id as a
        // Long extra named AR_BUNDLE_USER_UIN.
        ARouter.getInstance().build("/user/profile").withLong(
                "AR_BUNDLE_USER_UIN",
                bean.from_uin.toLong()
        ).navigation()

    }

    override fun onItemChildClick(
            view: View,
            adapter: BaseBindingAdapter<AccessLogBean.DataBean.ListBean, *>,
            bean: AccessLogBean.DataBean.ListBean,
            position: Int
    ) {
        when (view.id) {
            R.id.tv_greet_btn -> {
                // The dialog opens only when getGreetStatus invokes this callback. from_uin is
                // passed unchanged here but as a Long to the dialog.
                mContactVM.getGreetStatus(bean.from_uin) {
                    showAddFriendDialog(bean.from_uin.toLong())
                }
            }
        }
    }

    private fun showAddFriendDialog(userId: Long) {
        // Confirming the dialog calls addFriend3 with the same user id. The dialog is shown right
        // after it is created.
        GreetDialog.create(requireContext()) {
            mContactVM.addFriend3(userId)
        }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
