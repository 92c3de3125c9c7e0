/*
 * Shows Group rows through the project's BaseAdapter, which is given the item click listener. The
 * adapter supplies one layout for every row and wraps each GroupItemBinding2 in a ViewHolder whose
 * onBind puts the group on the binding.
 */
package com.zalnevik.imkotlin.ui.contactList.adapter

import android.content.Context
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.databinding.GroupItemBinding2
import com.zalnevik.imkotlin.ui.base.adapter.BaseAdapter
import com.zalnevik.imkotlin.ui.base.adapter.BaseViewHolder
import com.zalnevik.imkotlin.ui.base.adapter.ItemClickListener

class GroupRvAdapter(context: Context, mListener: ItemClickListener<Group>) :
    BaseAdapter<Group, GroupItemBinding2>(context, itemListener = mListener) {

    /**
     * Position is not used, so every row gets the same ViewHolder type.
     */
    override fun createViewHolder(root: GroupItemBinding2, position: Int): BaseViewHolder<Group> {
        return ViewHolder(root)
    }

    override fun getLayoutRes(position: Int, data: Group): Int {

        return R.layout.item_rv_group
    }

    class ViewHolder(private val mBinding: GroupItemBinding2) :
        BaseViewHolder<Group>(mBinding) {

        /**
         * Called with the row's Group and delegates to bindGroup.
         */
        override fun onBind(item: Group) {
            bindGroup(item)
        }

        protected fun bindGroup(data: Group) {
            // 16 is the data binding variable id of the item
            mBinding.setVariable(16, data)
        }
    }

}
