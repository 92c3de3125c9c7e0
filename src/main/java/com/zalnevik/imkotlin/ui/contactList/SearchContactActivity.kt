/*
 * Shows a contact search screen: a text field whose keyboard done action sends the trimmed query
 * to ContactViewModel, and a list backed by AddressRvAdapter whose item taps open a chat. initData
 * runs the setup in a fixed order: route injection, binding the layout to ContactViewModel, the
 * toolbar, the search listener, the contact import, then the RecyclerView. Both view models come
 * from getViewModelProvider4, and the activity itself is handed to the adapter as its item click
 * listener.
 */
package com.zalnevik.imkotlin.ui.contactList

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.ex.ViewFinder
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.vm.ContactViewModel
import com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper
import com.zalnevik.imkotlin.databinding.ContactSearchBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListViewModel
import com.zalnevik.imkotlin.ui.main.addresslist.AddressRvAdapter
import android.view.ViewGroup

class SearchContactActivity : IMVVMActivity<ContactSearchBinding>(R.layout.activity_search_contact), BaseBindingAdapter.OnItemClickListener<ContactWrapper> {

    private val etSearch: EditText by ViewFinder.findActivityView(this, R.id.et_search)
    private val rvContent: RecyclerView by ViewFinder.findActivityView(this, R.id.rv_content)

    private val vm by lazy {
        getViewModelProvider4().get(AddressListViewModel::class.java)
    }

    private val mContactVM by lazy {
        getViewModelProvider4().get(ContactViewModel::class.java)
    }


    /**
     * Built lazily, so the adapter is first created when initRecyclerView assigns it to the
     * RecyclerView.
     */
    private val mAdapter by lazy { AddressRvAdapter(this, this) }


    override fun initData() {
        ARouter.getInstance().inject(this)
        // Gives the layout's viewModel variable the same ContactViewModel instance that the search
        // listener later calls.
        binding.viewModel = mContactVM

        configureToolbar(
                findViewById<ViewGroup>(R.id.toolbar),
                "搜索",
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

        initSearchAction()

        // Starts the contact import on AddressListViewModel before the list is attached. In this
        // class, that view model is used only for this call.
        vm.importContacts()

        initRecyclerView()
    }

    private fun initRecyclerView() {

        rvContent.apply {
            val layoutManager = LinearLayoutManager(this@SearchContactActivity)
            this.layoutManager = layoutManager
            adapter = mAdapter
        }

    }

    private fun initSearchAction() {
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // 点击键盘完成键时搜索
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Leading and trailing whitespace is dropped, so a query made only of spaces
                    // reaches searchContact as an empty string.
                    mContactVM.searchContact(etSearch.text.toString().trim())
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs. Action ids other than done trigger no search.
                return false
            }

        })
    }

    /**
     * Opens the chat route for the tapped contact and passes its id as chat_id. The view and
     * position arguments are not used.
     */
    override fun onItemClick(view: View, adapter: BaseBindingAdapter<ContactWrapper, *>, bean: ContactWrapper, position: Int) {
        ARouter.getInstance()
                .build("/chat/user")
                .withString("chat_id", bean.id)
                .navigation()

    }
}
