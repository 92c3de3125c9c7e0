package com.zalnevik.framework.main.mvvm.toast

import com.zalnevik.framework.main.mvvm.toast.base.VersionedLiveData

/**
 *<pre>
 * desc   :仅通知信号事件
 *</pre>
 */
class VoidEvent : VersionedLiveData<Any>()
