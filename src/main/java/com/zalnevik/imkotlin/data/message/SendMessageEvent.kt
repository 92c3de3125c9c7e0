package com.zalnevik.imkotlin.data.message

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.reactivex.subjects.Subject

/**
 * Bundles the packet to write with subject, typed by the message payload T.
 */
data class SendMessageEvent<T>(
        val obj : PacketCodec,
        val subject: Subject<Message<T>>
)
