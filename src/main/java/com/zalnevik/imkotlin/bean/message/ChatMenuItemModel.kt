package com.zalnevik.imkotlin.bean.message

/**
 * Describe 聊天菜单item的实体
 */
data class ChatMenuItemModel(var name: String, var image: Int, var itemId: String)
