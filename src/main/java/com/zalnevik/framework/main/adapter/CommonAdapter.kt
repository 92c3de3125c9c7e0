package com.zalnevik.framework.main.adapter

import android.support.v7.widget.RecyclerView
import com.zalnevik.framework.refreshlayout.adapter.BaseViewHolder

/**
 *<pre>
 * desc   :base 基础RecyclerView.Adapter
 *</pre>
 */
abstract class CommonAdapter<T> : RecyclerView.Adapter<BaseViewHolder>()
