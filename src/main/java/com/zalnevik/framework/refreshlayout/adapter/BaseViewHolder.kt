package com.zalnevik.framework.refreshlayout.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

/** 普通（不带 DataBinding）条目的 ViewHolder */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
