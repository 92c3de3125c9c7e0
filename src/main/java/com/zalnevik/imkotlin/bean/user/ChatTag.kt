package com.zalnevik.imkotlin.bean.user

import android.databinding.ObservableField

/**
 * Describe 聊天的标签
 */
data class ChatTag(var choose: ObservableField<Boolean>, var tag: String)
