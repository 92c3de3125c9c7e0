/*
 * Bottom sheet for picking one string from a list. The constructor inflates the layout, binds the
 * views and builds the adapter over the still-empty mData. The factory then adds the items, sets
 * the callback and applies the title. Tapping a row hands its i and text to the callback and
 * closes the dialog, while cancel only closes it. createFromArrayRes reads a string-array resource
 * and then goes through create.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.annotation.ArrayRes
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.zalnevik.framework.refreshlayout.adapter.BaseAdapter
import com.zalnevik.framework.refreshlayout.adapter.BaseViewHolder
import com.zalnevik.imkotlin.R

class BottomMultiChooseDialog(context: Context) : BottomDialog(context) ,BaseAdapter.OnItemClickListener<String> {

    //弹窗的布局为固定
    private lateinit var mContentView : View

    private var recyclerView : RecyclerView? = null
    private var cancelView : TextView? = null
    private var titleView : TextView? = null

    /**
     * Built in setupRecyclerView over mData, with this dialog as the click listener.
     */
    private var adapter : MultiChooseAdapter? = null

    //回调
    private var callback : ((Int,String)->Unit)? = null

    //资源数据(字符串数组
    private val mData : ArrayList<String> by lazy { ArrayList<String>() }

    //标题
    private var title : String = ""

    init {
        val view = View.inflate(context, R.layout.dialog_bottom_multi_choose_layout, null)
        setView(view)

        //弹窗初始化,完成View绑定功能
        initView(view)
    }

    /**
     * A non-empty title shows both the title and its divider line. An empty one leaves their
     * visibility as the layout sets it, but the text is still set.
     */
    private fun updateTitle(s: String) {
        if(titleView != null){
            if(!s.isNullOrEmpty()){
                mContentView.findViewById<View>(R.id.line)!!.visibility = View.VISIBLE
                titleView!!.visibility = View.VISIBLE
            }
            titleView!!.text = s
        }
    }


    /**
     * The callback fires before dismiss, using the i and bean that the adapter supplies.
     */
    override fun onItemClick(view: View, adapter: BaseAdapter<String>, bean: String, i: Int) {
        callback?.invoke(i,bean)
        dismiss()
    }

    /**
     * 获取视图并且完成绑定
     */
    private fun initView(view: View) {
        // Kept so updateTitle can find the divider line later. It is assigned in init, so the
        // lateinit is set before create calls updateTitle.
        mContentView = view
        recyclerView = view.findViewById(R.id.chooseRv)
        cancelView = view.findViewById(R.id.tv_cancel)
        titleView = view.findViewById(R.id.tv_title)

        //recyclerview设置内容部分的显示
        setupRecyclerView()

        cancelView!!.setOnClickListener { dismiss() }

    }

    /**
     * 进行recyclerView的设置
     */
    private fun setupRecyclerView() {
        // At this point mData is empty, because the factory adds the items only after the
        // constructor finishes.
        adapter = MultiChooseAdapter(mData, this)
        recyclerView?.layoutManager = LinearLayoutManager(context!!)
        recyclerView?.setAdapter(adapter)
        //设置分割线
        val decoration = DividerItemDecoration(context!!, LinearLayoutManager.VERTICAL)
        val lineColor = context!!.resources.getColor(R.color.line_color)
        decoration.setDrawable(ColorDrawable(lineColor))
        recyclerView?.addItemDecoration(decoration)
    }


    /**
     * Inflates item_mutli_choose_layout for each row and writes the row's string into tv_item.
     */
    class MultiChooseAdapter(mData: ArrayList<String>, listener: BaseAdapter.OnItemClickListener<String>?) :
        BaseAdapter<String>(R.layout.item_mutli_choose_layout, mData, listener) {

        override fun bindItem(holder: BaseViewHolder, bean: String, i: Int) {
            val tvChoose = holder.itemView.findViewById<TextView>(R.id.tv_item)
            tvChoose!!.text = bean
        }

    }

    companion object Factory {
        /**
         * @return 根据不同的参数统一化的创建
         */
        fun create (context: Context,data : List<String>,callback : (Int,String)->Unit,title : String=""
        ) : BottomMultiChooseDialog {
            val dialog = BottomMultiChooseDialog(context)
            // Copies the caller's list into mData, the same list object the adapter was built
            // over.
            dialog.mData.addAll(data.toList())
            dialog.callback = callback
            // Safe to call here because init has already bound titleView and mContentView.
            dialog.updateTitle(title)
            return dialog
        }


        /**
         * For example, a three-entry string-array becomes a three-item list and then follows the
         * same path as create.
         */
        fun createFromArrayRes (context: Context,@ArrayRes resId : Int,callback : (Int,String)->Unit,title : String=""
        ) : BottomMultiChooseDialog {
            val data = context.resources.getStringArray(resId)
            return create(context,data.toList(),callback,title)
        }
    }

}
