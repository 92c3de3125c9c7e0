/*
 * Wraps a PacketCodec request in a new Message whose header takes the request's command code and
 * length, with crc 0 and a default tail.
 */
package com.zalnevik.imkotlin.utils

import com.zalnevik.framework.im.bean.Header
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.im.bean.Tail
import com.zalnevik.imkotlin.data.packet.base.PacketCodec

class MessageConverter {

    companion object {
        fun <T : PacketCodec> createMessage(baseReq: T): Message<T> {
            val message = Message<T>()
            val header = Header()
            val tail = Tail()
            header.cmdID = baseReq.getCode()
            header.crc = 0
            // EncoderListener writes this dataSize only for handshake bodies; other bodies get a
            // size computed from their ciphertext.
            header.dataSize = baseReq.getLength()
            message.setHeader(header)
            message.setBaseBody(baseReq)
            message.setTail(tail)
            return message
        }
    }
}
