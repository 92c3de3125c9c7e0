package com.zalnevik.imkotlin.core.build

/**
 * des : 服务器验证消息 收到消息时通过状态码再标识成系统的类型消息
 */
object SGMessageAsk {
    //修改用户昵称 cmd
    const val UPDATE_USER_NICKNAME = "update_user_nickname"

    ////添加好友 （没有用）  msg收 cmd收
    const val GreetAddFriendAsk = "add_friend"

    //有新的招呼，把NewGreetActivity置顶 cmd收
    const val HasNewGreetAsk = "has_new_greet"
}
