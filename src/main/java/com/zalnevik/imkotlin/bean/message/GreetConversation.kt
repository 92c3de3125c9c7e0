package com.zalnevik.imkotlin.bean.message

import com.zalnevik.imkotlin.core.db.Greet

/**
 * Describe 打招呼会话的实体
 */
data class GreetConversation(val unReadCount: Int, val greet: Greet)
