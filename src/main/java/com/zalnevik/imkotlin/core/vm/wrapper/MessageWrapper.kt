package com.zalnevik.imkotlin.core.vm.wrapper

import com.zalnevik.imkotlin.core.db.Message

/**
 * A chat row: a copy of the stored [message] (so it can stand where a Message is expected) plus
 * the display flags the adapters set. clone() keeps the wrapper type.
 */
class MessageWrapper(val message: Message) : Message(message.localId, message.id, message.msgType,
        message.content, message.receiverId, message.senderId, message.belongToId, message.chatType,
        message.status, message.msgSendTime, message.attribute, message.nickName, message.smallAvatarUrl) {

    var showAvatar: Boolean = false

    var showTime: Boolean = false
}
