/*
 * Shows user records in a vertical RecyclerView, with one row per UserInfo, and lays out each
 * row's chat tags in a flow layout. The init block inflates the layout, and initView then attaches
 * the lazily created adapter. The adapter is handed the dialog's context before it is bound,
 * because each tag view is inflated from that context.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.databinding.UserInfoItemBinding
import com.zalnevik.imkotlin.utils.JsonUtil
import com.zalnevik.imkotlin.widget.flowlayout.FlowAdapter
import com.zalnevik.imkotlin.widget.flowlayout.FlowLayout

class GreetInfoDialog(context: Context) : ModifyBaseDialog(context) {
    private var rvGreet : RecyclerView? = null
    private var rootView: View? = null

    /**
     * Created on first access inside initView, so one adapter serves the dialog for its whole
     * lifetime.
     */
    private val mAdapter: GreetRvAdapter by lazy { GreetRvAdapter() }


    init {
        rootView = View.inflate(context, R.layout.dialog_greetinfo_layout, null)
        setView(rootView)
        initView()

    }

    companion object


    private fun initView() {
        rvGreet = rootView?.findViewById(R.id.rv_greet)
        rvGreet?.layoutManager = LinearLayoutManager(context)
        // Must be set before any row binds, because getView passes this context to
        // LayoutInflater.from.
        mAdapter.context = context
        mAdapter.bindToRecyclerView(rvGreet!!)

    }




    class GreetRvAdapter : BaseBindingAdapter<UserInfo, UserInfoItemBinding>(null, R.layout.greet_dialog_item_layout) {

        var context : Context? = null

        override fun bindItem(holder: BaseBindingViewHolder<UserInfoItemBinding>, bean: UserInfo, i: Int) {
            holder.binding.setVariable(16, bean)
            bean.chatTag?.let {
                // tags are stored as a JSON array string
                if (it != "" && it.startsWith("[") && it.endsWith("]")) {
                    val tags = JsonUtil.fromJsonList(it, String::class.java)
                    tags?.let {
                        // A new FlowAdapter is built on each bind and holds the parsed list.
                        // getView turns each entry into a chattag_item view.
                        holder.binding.llTag.adapter = object :FlowAdapter<String>(it){
                            override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                                // Passing parent with attachToRoot false resolves the item's
                                // layout params against parent without attaching the view here.
                                val tagView = LayoutInflater.from(context).inflate(R.layout.chattag_item, parent, false)
                                // A null tag entry is shown as empty text.
                                tagView.findViewById<TextView>(R.id.tv_tag).text = t?:""
                                return tagView
                            }

                        }
                    }

                }
            }


        }
    }




}
