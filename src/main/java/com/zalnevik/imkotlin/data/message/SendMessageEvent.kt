package com.zalnevik.imkotlin.data.message

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.reactivex.subjects.Subject

/**
 * Bundles the packet to write with subject, typed by what the subject carries (the reply
 * Message or Any); the writer casts it when the reply arrives.
 */
data class SendMessageEvent<T>(
        val obj : PacketCodec,
        val subject: Subject<T>
)
