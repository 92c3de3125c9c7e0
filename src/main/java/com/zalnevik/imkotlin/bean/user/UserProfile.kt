package com.zalnevik.imkotlin.bean.user

/**
 * Describe 用户资料的实体
 */
class UserProfile(
    val avatar: String = "",
    val nick: String = "",
    val desc: String = "",
    val age: String = "",
    val praise: Int = 10
)
