/*
 * Turns an outgoing Message into bytes on a Netty channel: a 14-byte little-endian header, a body
 * and a one-byte tail. Handshake bodies are written as they are, with the size already in their
 * header. Any other PacketCodec body is first serialized into a pooled scratch buffer and AES-CBC
 * encrypted with the key and IV held by ECCUtils. It is then written with a size computed from the
 * ciphertext.
 */
package com.zalnevik.imkotlin.utils

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.im.callback.OnChannelEncoderListener
import com.zalnevik.framework.im.utils.ECCUtils
import com.zalnevik.framework.im.utils.EncryptUtils
import com.zalnevik.imkotlin.data.packet.ConfirmHandShakeReq
import com.zalnevik.imkotlin.data.packet.HandShakeReq
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufUtil
import io.netty.channel.ChannelHandlerContext

class EncoderListener : OnChannelEncoderListener {


    /**
     * 写包头到缓冲区
     * @param out           输出缓冲区
     * @param message       消息对象
     * @param pDataSize     包长度
     */
    private fun writeHeader(out: ByteBuf, message: Message<*>, pDataSize: Int) {
        // The layout is stx and pad as one byte each, then size, crc and cmdID as little-endian
        // 32-bit ints: 1 + 1 + 4 + 4 + 4 = 14 bytes.
        val header = message.header
        out.writeByte(header.stx.toInt())
        out.writeByte(header.pad.toInt())
        out.writeIntLE(pDataSize)
        out.writeIntLE(header.crc)
        out.writeIntLE(header.cmdID)

    }

    /**
     * 对原始包体数据进行加密并写缓冲区
     * @param out          输出缓冲区
     * @param message      消息对象
     * @param originalBody 原始包体
     */
    private fun writeEncryptedBody(out: ByteBuf, message: Message<*>, originalBody: ByteBuf) {
        //加密包体
        val originalData = ByteBufUtil.getBytes(originalBody, 0, originalBody.readableBytes())
        val aesKey = ECCUtils.aesKey.toByteArray()
        val aesIV= ECCUtils.aesIV.toByteArray()
        // PKCS7 padding gives a whole number of 16-byte blocks. The size written next is 15 plus
        // the ciphertext length: the 14 header bytes plus the tail byte from encode. So a 32-byte
        // ciphertext gives 47, the full packet length.
        val encryptAES = EncryptUtils.encryptAES(originalData, aesKey, "AES/CBC/PKCS7Padding",aesIV)
        //写包头
        writeHeader(out, message, 15 + encryptAES.size)
        //写包体
        val buffer=encryptAES
        out.writeBytes(buffer)
    }

    override fun encode(channelHandlerContext: ChannelHandlerContext, baseMessage: Message<*>, byteBuf: ByteBuf) {
        // A scratch buffer is taken from the channel's allocator on every call, even for handshake
        // bodies that never use it. The finally block releases it on every path, including the
        // exception thrown for an unknown body type.
        val buffer = channelHandlerContext.alloc().ioBuffer()
        val body: Any? = baseMessage.baseBody
        try {
            // The two handshake types are tested before PacketCodec, so they go out unencrypted
            // and keep the dataSize set when the message was built.
            if (body is HandShakeReq) {
                val header = baseMessage.header
                writeHeader(byteBuf, baseMessage, header.dataSize)
                body.write(byteBuf)
            } else if (body is ConfirmHandShakeReq) {
                val header = baseMessage.header
                writeHeader(byteBuf, baseMessage, header.dataSize)
                body.write(byteBuf)
            } else if (body is PacketCodec) {
                body.write(buffer)
                writeEncryptedBody(byteBuf, baseMessage, buffer)
            } else {
                // For any other body nothing is written to byteBuf, not even the header or tail.
                throw RuntimeException("请继承BaseReq进行包请求")
            }
        } finally {
            buffer.release()
        }
        // The tail byte follows the body in each branch that did not throw.
        byteBuf.writeByte(baseMessage.tail.ext.toInt())
    }
}
