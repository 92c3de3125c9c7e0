package com.zalnevik.imkotlin.ui.contactList

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.vm.ContactViewModel
import com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper
import com.zalnevik.imkotlin.databinding.AddressHeaderBinding
import com.zalnevik.imkotlin.databinding.ContactFragmentBinding
import com.zalnevik.imkotlin.databinding.TextItemBinding2
import com.zalnevik.imkotlin.ui.base.IMVVMFragment
import com.zalnevik.imkotlin.ui.main.addresslist.AddressRvAdapter
import com.zalnevik.imkotlin.utils.ClickFilter
import com.zalnevik.imkotlin.widget.indexbar.SuspensionDecoration

/**
 * The friends page of the contacts tab: the "New friends" and "Group chats" entries on top, then
 * the friends A–Z under letter headers, then the count. The rows come from the local store, which
 * ContactViewModel fills from the server while SHARED_NEED_LOAD_CONTACT is set; a tap opens the
 * chat.
 */
class FriendListFragment : IMVVMFragment<ContactFragmentBinding>(R.layout.fragment_friend_list),
        BaseBindingAdapter.OnItemClickListener<ContactWrapper> {

    private val contactVm: ContactViewModel by lazy { viewModelProvider.get(ContactViewModel::class.java) }

    private val mAdapter by lazy { AddressRvAdapter(requireContext(), this) }

    private lateinit var header: AddressHeaderBinding
    private lateinit var footer: TextItemBinding2

    override fun bindViews(root: View?, savedInstanceState: Bundle?) {
        // Set first: rows inflated against the list take their layout params from its manager.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        header = DataBindingUtil.inflate(layoutInflater, R.layout.item_rv_friend_top, binding.recyclerView, false)
        footer = DataBindingUtil.inflate(layoutInflater, R.layout.item_rv_address_bottom, binding.recyclerView, false)
        // The two entries are screens of the contacts area opened by class, as they have no route.
        header.newFriendLayout.setOnClickListener {
            if (ClickFilter.isClickAllowed(it)) startActivity(Intent().setClassName(requireContext(), "com.zalnevik.imkotlin.ui.contactList.NewFriendActivity"))
        }
        header.groupLayout.setOnClickListener {
            if (ClickFilter.isClickAllowed(it)) startActivity(Intent().setClassName(requireContext(), "com.zalnevik.imkotlin.ui.contactList.GroupListActivity"))
        }
        mAdapter.addHeaderView(header.root)
        mAdapter.setFooterView(footer.root)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(SuspensionDecoration(requireContext(), contactVm.dataList, mAdapter.headerCount()))
        binding.setViewModel(contactVm)
        contactVm.count.addOnPropertyChangedCallback(object : android.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: android.databinding.Observable?, propertyId: Int) {
                footer.setText(getString(R.string.address_friend_count, contactVm.count.get()))
            }
        })
        contactVm.loadContacts()
    }

    override fun onItemClick(view: View, adapter: BaseBindingAdapter<ContactWrapper, *>, bean: ContactWrapper, position: Int) {
        if (!ClickFilter.isClickAllowed(view)) return
        ARouter.getInstance().build("/chat/user").withString("chat_id", bean.id).navigation()
    }
}
